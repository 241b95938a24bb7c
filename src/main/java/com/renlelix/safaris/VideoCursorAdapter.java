package com.renlelix.safaris;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;

/**
 * Rows of the moments stored on the device. Tapping a row offers to edit or delete that moment.
 */
class VideoCursorAdapter extends SimpleCursorAdapter {

	VideoCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		view.setOnClickListener(new VideoRowClickListener(this, context,
				cursor.getLong(cursor.getColumnIndex("videoRequestRef")),
				cursor.getString(cursor.getColumnIndex("title")),
				cursor.getString(cursor.getColumnIndex("caption"))));
	}
}
