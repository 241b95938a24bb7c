/*
 * Adapter for a list of DestinationItem cards. Each getView call inflates a card and loads the
 * item's image through AQuery, downsampled to a width read from resources. It fills in the name,
 * the distance text and the average rating. Distance is hidden when it is null and the rating when
 * it is zero. getCount and getItem read the list passed to the constructor directly.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class EventCardAdapter extends BaseAdapter {
	/**
	 * Raw list: getView casts each element to DestinationItem, so any other type throws
	 * ClassCastException there.
	 */
	private List events = new ArrayList();
	private Context context;
	/**
	 * The 300 default is replaced in the constructor by the down_sample_headline_image_width
	 * resource.
	 */
	private int imageWidth = 300;
	private AQuery imageLoader;
	
	public EventCardAdapter(Context context,List events) {
		this.context = context;
		this.events = events;
		imageWidth = context.getResources().getInteger(R.integer.down_sample_headline_image_width);
		imageLoader = new AQuery(context);
		
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// convertView is not reused: each call inflates a new card and builds a new holder, and
		// the tag set below is not read back here.
		View v = LayoutInflater.from(context).inflate(R.layout.card_layout, parent, false);
		 
        EventCardViewHolder holder = new EventCardViewHolder(this);
 
        holder.image = (ImageView) v.findViewById(R.id.event_image);
        holder.title = (TextView) v.findViewById(R.id.event_title);
        holder.distance = (TextView) v.findViewById(R.id.event_distance);
        holder.ratingBar = (RatingBar) v.findViewById(R.id.rating_bar);
 
        v.setTag(holder);
 
        DestinationItem d = (DestinationItem) events.get(position);
        // The image URL is taken from getDateText(). Both caching flags are on and the bitmap is
        // downsampled to imageWidth.
        imageLoader.id(holder.image)
        .image(d.getDateText(), true, true, imageWidth, 0, null, -1);
        holder.title.setText(d.getName());
        
        String distanceString = ImageUtils.getDistanceText(d, context);
        
        if (distanceString != null) {
        	holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(distanceString);
        } else {
        	holder.distance.setVisibility(View.GONE);
        }
        
        double rating = ImageUtils.getAverageRating(d);

        // A zero average is treated as unrated. INVISIBLE, unlike the GONE used for distance,
        // keeps the bar's space in the card.
        if(rating != 0.0) {
        	holder.ratingBar.setVisibility(View.VISIBLE);
        	holder.ratingBar.setRating((float)rating);
        } else {
        	holder.ratingBar.setVisibility(View.INVISIBLE);
        }
 
        return v;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}

}
