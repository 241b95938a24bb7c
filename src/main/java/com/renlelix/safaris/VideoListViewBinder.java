/*
 * Binds cursor columns for a video list. The video_image view gets a bitmap decoded from the
 * column's file path, sampled to the fragment's thumbnail width and height. The date view gets the
 * column's date rendered as relative time.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoListViewBinder implements SimpleCursorAdapter.ViewBinder {

    final DatabaseVideosListFragment fragment;

    public VideoListViewBinder(DatabaseVideosListFragment videosListFragment) {
        fragment = videosListFragment;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

        boolean result = true;

        if (view.getId() == R.id.video_image) {
            ImageView imageView = (ImageView) view;
            String imagePath = cursor.getString(columnIndex);
            Bitmap bitmap = ImageUtils.loadSampledBitmap(imagePath, fragment.thumbnailWidth, fragment.thumbnailHeight);
            imageView.setImageBitmap(bitmap);
        } else if (view.getId() == R.id.date) {

            TextView textView = (TextView) view;
            String date = cursor.getString(columnIndex);
            textView.setText(ImageUtils.toRelativeTime(date));
        } else {
            // Returning false lets SimpleCursorAdapter bind this view its default way.
            result = false;
        }

        return result;

    }
}
