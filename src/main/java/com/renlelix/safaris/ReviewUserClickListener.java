package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class ReviewUserClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // Signed out, nothing opens: the profiles need a signed-in account. The signed-in user's
        // own review opens their profile, any other opens the friend's profile
        if(adapter.activity.application.getSession() == null)
            return;
        if(review.getName().trim().equals(adapter.activity.application.getSession().getCode().trim()))
        {
            Intent intent = new Intent(adapter.context, ProfileActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT is added only when the profile was not
            // opened from the main screen.
            if(!ProfileActivity.fromMain)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Set before starting, so the profile screen already sees it.
            ProfileActivity.exitOnBack = true;
            adapter.context.startActivity(intent);
            return;
        } else
        {
            // The reviewer's user id is handed over through a static field.
            FriendListFragment.selectedUserId = review.getUserId();
            Intent intent1 = new Intent(adapter.context, FriendProfileActivity.class);
            adapter.context.startActivity(intent1);
            return;
        }
    }

    final ReviewsAdapter adapter;
    private final DestinationReview review;
    ReviewUserClickListener(ReviewsAdapter reviewsadapter, DestinationReview destinationreview)
    {
        adapter = reviewsadapter;
        review = destinationreview;
    }
}
