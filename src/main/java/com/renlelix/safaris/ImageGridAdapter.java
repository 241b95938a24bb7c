/*
 * Grid adapter over the activity's fixed-size array of image slots. Each slot becomes a
 * photo_layout cell. A filled slot shows its image, cropped square, with its caption. A null slot
 * only hides the transition icon. Image clicks go to ImageSlotClickListener with the slot's item
 * and index; transition-icon clicks go to TransitionOpenListener with the index.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelix.views.SquareImageView;

public class ImageGridAdapter extends BaseAdapter {
    final CreateActivity activity;
    private final String baseUrl;
    private Context context;
    ImageItem[] items;

    public ImageGridAdapter(CreateActivity createactivity, Context context,
            ImageItem aimageitem[]) {
        super();
        activity = createactivity;
        baseUrl = "http://client.example";
        this.context = context;
        items = aimageitem;
    }

    @Override
    public int getCount() {
        // The count is the array length, null slots included, so empty slots still get cells. The
        // array itself must not be null.
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    private ViewGroup inflateItemView(View view, ViewGroup viewgroup) {
        return (ViewGroup) LayoutInflater.from(
                viewgroup.getContext()).inflate(R.layout.photo_layout, null);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new cell is inflated on every call and the recycled view is ignored, so nothing from
        // an earlier slot carries over.
        ViewGroup viewgroup1 = inflateItemView(view, viewgroup);
        TextView textview = (TextView) viewgroup1
                .findViewById(R.id.gridview_item_title);
        ImageItem imageitem = items[i];
        SquareImageView squareimageview = (SquareImageView) viewgroup1
                .findViewById(R.id.gridview_item_image);
        ImageView imageview = (ImageView) viewgroup1
                .findViewById(R.id.gridview_item_transition);
        if (imageitem != null) {
            // Padding is reset to zero only for filled slots. An empty slot keeps the layout's own
            // padding and caption.
            squareimageview.setPadding(0, 0, 0, 0);
            textview.setTextColor(activity.resources.getColor(
                    R.color.create_image_caption));
            textview.setText(imageitem.getTitle());
            textview.setVisibility(View.VISIBLE);
            squareimageview.setImageBitmap(imageitem.getImage());
            squareimageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageview.setVisibility(View.VISIBLE);
        } else {
            // For a null slot only the transition icon is hidden; the image and caption stay as
            // inflated.
            imageview.setVisibility(View.GONE);
        }
        // The listener gets the item, which is null for an empty slot, together with its index.
        squareimageview.setOnClickListener(new ImageSlotClickListener(this,
                imageitem, i));
        imageview.setOnClickListener(new TransitionOpenListener(this, i));
        return viewgroup1;
    }
}
