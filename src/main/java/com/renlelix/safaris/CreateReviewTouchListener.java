/*
 * Touch handler that opens the review editor in CREATE mode with id 0 once, when the finger lifts.
 * This is the same call CreateReviewClickListener makes on a click.
 */
package com.renlelix.safaris;

import android.view.MotionEvent;
import android.view.View;

class CreateReviewTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning true consumes every event, so no click also fires.
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            activity.showEditReviewDialog("CREATE", 0L);
        return true;
    }

    final DestinationDetailsActivity activity;
    CreateReviewTouchListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
