/*
 * Click handler that starts DestinationImagesActivity from the details activity with a plain
 * intent. It adds no extras, so the images screen gets no data from this intent.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class OpenImagesClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, DestinationImagesActivity.class);
        activity.startActivity(intent);
    }

    final DestinationDetailsActivity activity;
    OpenImagesClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
