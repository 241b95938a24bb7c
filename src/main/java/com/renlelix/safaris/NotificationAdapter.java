/*
 * Renders notification rows, each with the sender's image loaded asynchronously through AQuery,
 * the message and the date. Tapping the image opens that sender's profile through
 * NotificationClickListener. Items arrive in batches through addItems, which appends them to
 * ArrayAdapter's own storage and refreshes the list.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.List;

/**
 * Notification rows stored in ArrayAdapter's own list, and items are NotificationItem objects.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationItem> 
{
	/**
	 * These defaults are replaced from integer resources in the constructor before any row is
	 * drawn.
	 */
	private int itemWidth = 80;
	private int itemHeight = 300;
	private LayoutInflater inflater = null;
	private AQuery imageLoader;
	
    public NotificationAdapter(Context context) 
    {
        super(context, R.layout.notification_layout);
        imageLoader = new AQuery(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = context.getResources();
        itemWidth = resources.getInteger(R.integer.notification_user_image_width);
        itemHeight = resources.getInteger(R.integer.notification_user_image_width);
    }
     
    @Override
	public View getView(int position, View convertView, ViewGroup parent) 
    {
    	// Recycled rows are reused, so every field below is rebound for the current position.
    	if(convertView == null)
    	{
    		convertView = inflater.inflate(R.layout.notification_layout, parent, false);
        }
        
        NotificationItem notification = getItem(position);
        ImageView userImage = (ImageView) convertView.findViewById(R.id.user_image);
        // Loaded with memory and file caching and scaled to itemWidth; every notification must
        // carry a non-null user.
        this.imageLoader.id(userImage).image(notification.getUser().getImageUrl(), true, true, this.itemWidth, 0, null, -1);
        TextView notificationMessage = (TextView) convertView.findViewById(R.id.notification_message);
        notificationMessage.setText(notification.getMessage());
        TextView notificationDate = (TextView) convertView.findViewById(R.id.notification_date);
        notificationDate.setText(notification.getDate());
        
        // A new listener is attached on each bind, so a recycled row opens the current
        // notification's user and not the previous one.
        userImage.setOnClickListener(new NotificationClickListener(this, notification));
        
        return convertView;
    }
    
	@SuppressWarnings("unchecked")
	public void addItems(List notifications) 
    {
		// A null list adds nothing but still notifies. Items are only appended and never cleared
		// here.
		if(notifications != null)
		{
			for(int i = 0 ; i < notifications.size() ; i++)
			{
				// Each element must be a NotificationItem, or this cast throws.
				NotificationItem notification = (NotificationItem) notifications.get(i);
				this.add(notification);
			}
		}
		
		notifyDataSetChanged();
    }
}
