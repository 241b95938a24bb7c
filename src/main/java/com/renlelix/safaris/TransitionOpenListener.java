/*
 * Click handler that stores the tapped slot in photoIndex, publishes that slot's subtitle and
 * image through static fields, and opens TransitionsActivity for a result with request code 3.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class TransitionOpenListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    TransitionOpenListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.photoIndex = position;
        try {
            // If items[position] is null, both statics keep their old values and the activity
            // still opens.
            CreateActivity.selectedTransitionId = adapter.items[position].getSubtitle();
            TransitionsActivity.backgroundBitmap = adapter.items[position].getImage();
        } catch (Exception e) {
            // Ignore
        }
        Intent i = new Intent(adapter.activity, TransitionsActivity.class);
        adapter.activity.startActivityForResult(i, 3);
    }
}
