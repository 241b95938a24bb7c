/*
 * Click handler that opens the full description only when the activity's description text is
 * actually cut off.
 */
package com.renlelix.safaris;

import android.text.Layout;
import android.view.View;

class ReadMoreClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Layout layout = activity.descriptionText.getLayout();
        if(layout == null)
            return;
        int i = layout.getLineCount();
        if(i > 0)
        {
            // only expand when the last line is ellipsized
            int j = i - 1;
            // Example: text needing 5 lines in a 3-line view has an ellipsis on line index 2.
            if(layout.getEllipsisCount(j) > 0)
                activity.showDescription();
        }
    }

    final DestinationDetailsActivity activity;
    ReadMoreClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
