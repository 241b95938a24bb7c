/*
 * Binds a caller-supplied list of DestinationReview objects to review_layout rows. Each getView
 * call inflates a fresh row, fills a ReviewViewHolder, and sets the picture, name, date, rating
 * and message. It also attaches two click listeners: the picture opens the reviewer's profile and
 * the row opens the review options. Item ids are list positions.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a destination's reviews: the reviewer's picture and name, the message, the date and the
 * rating.
 */
class ReviewsAdapter extends BaseAdapter
{

    final DestinationDetailsActivity activity;
    Context context;
    private List reviews;

    @Override
    public int getCount()
    {
        return reviews.size();
    }

    @Override
    public Object getItem(int i)
    {
        return reviews.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Ids are positions, so an id points to a different review once the list changes order or
        // size.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        DestinationReview destinationreview = (DestinationReview)reviews.get(i);
        // The recycled view argument is not used, so every call inflates and looks up views anew.
        // The holder is stored as the tag but is not read back here.
        View view1 = layoutinflater.inflate(com.renlelix.safaris.R.layout.review_layout, viewgroup, false);
        ReviewViewHolder viewholder = new ReviewViewHolder(activity);
        viewholder.container = (LinearLayout)view1.findViewById(com.renlelix.safaris.R.id.review_holder);
        viewholder.messageView = (TextView)view1.findViewById(com.renlelix.safaris.R.id.review_message);
        viewholder.dateView = (TextView)view1.findViewById(com.renlelix.safaris.R.id.review_date);
        viewholder.userNameView = (TextView)view1.findViewById(com.renlelix.safaris.R.id.review_user);
        viewholder.imageView = (ImageView)view1.findViewById(com.renlelix.safaris.R.id.user_image);
        viewholder.ratingBar = (RatingBar)view1.findViewById(com.renlelix.safaris.R.id.rating_bar);
        // A picture loads only for a non-empty URL, sized by the activity's commentImageWidth;
        // otherwise the image view keeps its layout default.
        if(!destinationreview.getUserImageUrl().equals(""))
            activity.imageLoader.id(viewholder.imageView).image(destinationreview.getUserImageUrl(), true, true, activity.commentImageWidth, 0, null, -1);
        viewholder.userNameView.setText(destinationreview.getName());
        viewholder.dateView.setText(destinationreview.getDate());
        viewholder.ratingBar.setRating(destinationreview.getRating());
        // A null or empty message hides the message view; otherwise it is shown.
        if(destinationreview.getMessage() != null && !destinationreview.getMessage().equals(""))
        {
            viewholder.messageView.setText(destinationreview.getMessage());
            viewholder.messageView.setVisibility(View.VISIBLE);
        } else
        {
            viewholder.messageView.setVisibility(View.GONE);
        }
        viewholder.imageView.setOnClickListener(new ReviewUserClickListener(this, destinationreview));
        viewholder.container.setOnClickListener(new ReviewOptionsClickListener(this, destinationreview));
        view1.setTag(viewholder);
        return view1;
    }

    public ReviewsAdapter(DestinationDetailsActivity destinationdetailsactivity, Context context1, List list)
    {
        activity = destinationdetailsactivity;
        // The empty list is replaced at once by the caller's list, so the adapter shares it. Later
        // changes to that list show up after notifyDataSetChanged.
        reviews = new ArrayList();
        context = context1;
        reviews = list;
    }
}
