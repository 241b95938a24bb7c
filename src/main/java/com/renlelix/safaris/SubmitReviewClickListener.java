/*
 * Click handler in the review dialog that starts a ReviewSubmitTask. It passes the static
 * destination's id, the typed text, the activity's current rating, and the mode and review id
 * fixed at construction: CREATE with 0, or EDIT with the review's id.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class SubmitReviewClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The text is sent as typed, without trimming, and an empty message is still submitted.
        String s = input.getText().toString();
        (new ReviewSubmitTask(activity, DestinationDetailsActivity.destination.getId(), s, activity.rating, mode, reviewId)).execute(new Long[0]);
    }

    final DestinationDetailsActivity activity;
    private final EditText input;
    private final String mode;
    private final long reviewId;
    SubmitReviewClickListener(DestinationDetailsActivity destinationdetailsactivity, EditText edittext, String s, long l)
    {
        activity = destinationdetailsactivity;
        input = edittext;
        mode = s;
        reviewId = l;
    }
}
