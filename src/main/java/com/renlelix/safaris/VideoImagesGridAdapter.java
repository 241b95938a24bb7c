/*
 * Fills the image grid of a video, one cell per image. The cell count is fixed at construction.
 * Each cell reads its image from VideoImagesActivity's static lists, chosen by hasCaptured, and a
 * tap opens the full-screen pager at that position through ImageClickListener.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;

public class VideoImagesGridAdapter extends BaseAdapter {
	
	Context context;
	private AQuery imageLoader;
	private int thumbSize = 300;
	private int count = 0;
	
	public VideoImagesGridAdapter(Context context, int count) {
		this.context = context;
		Resources res = context.getResources();
		this.count = count;
		// The height resource is used as both decode width and height for captured images.
		thumbSize = res.getInteger(R.integer.down_sample_video_image_height);
		
		imageLoader = new AQuery(context);
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return count;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View vi = mInflater.inflate(R.layout.image_card_layout, parent, false);
		// Creates a ViewHolder and stores a reference to the image view
		ImageViewHolder holder = new ImageViewHolder(this);
		
		holder.imageView = (ImageView) vi.findViewById(R.id.image_view);
		vi.setTag(holder);
		
		String imageUrl = "";
		Bitmap bm = null;
		NamedPair listItem = null;
		// Captured items hold a local path in their extra and become a bitmap through
		// ImageUtils.showPicture before the cell is returned. Saved items hold a URL in their key
		// and load through AQuery only when the device is online and the URL is non-empty.
		if(VideoImagesActivity.hasCaptured) {
			listItem = (NamedPair) VideoImagesActivity.capturedImages.get(position);
			imageUrl = listItem.getExtra();
			bm = ImageUtils.showPicture(imageUrl, thumbSize, thumbSize, holder.imageView);
			holder.imageView.setImageBitmap(bm);
		}
		else {
			listItem = (NamedPair) VideoImagesActivity.savedImages.get(position);
			imageUrl = listItem.getKey();
			if(ImageUtils.isNetworkConnected(context) && !imageUrl.equals("")) {
				imageLoader.id(holder.imageView).image(imageUrl, true, true, 0, -2, null, -1);
	        }
		}
		
		vi.setOnClickListener(new ImageClickListener(this, position));
		
		return vi;
	}
	
}
