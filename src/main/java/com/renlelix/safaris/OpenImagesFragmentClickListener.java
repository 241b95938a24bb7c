/*
 * Click handler on an image page that starts DestinationImagesActivity through the fragment. The
 * fragment's host activity is the intent's context, and the intent carries no extras.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class OpenImagesFragmentClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), DestinationImagesActivity.class);
        fragment.startActivity(intent);
    }

    final DestinationImageFragment fragment;
    OpenImagesFragmentClickListener(DestinationImageFragment destinationimagefragment)
    {
        fragment = destinationimagefragment;
    }
}
