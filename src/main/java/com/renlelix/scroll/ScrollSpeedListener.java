package com.renlelix.scroll;

import android.os.SystemClock;
import android.widget.AbsListView;

/**
 * Measures how fast a list scrolls, in rows per second: each time the first visible row
 * changes, the speed is the number of rows passed divided by the time since the last change.
 * The adapters read getSpeed() to choose how long a row's entry animation lasts (faster
 * scrolling, shorter animation). The speed is 0 until the list has scrolled twice.
 */
public class ScrollSpeedListener implements AbsListView.OnScrollListener {

	private int previousFirstVisibleItem = -1;
	private long previousEventTime = 0;
	private double speed = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == previousFirstVisibleItem) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (previousFirstVisibleItem >= 0 && previousEventTime > 0) {
			long elapsed = Math.max(1, now - previousEventTime);
			int rows = Math.abs(firstVisibleItem - previousFirstVisibleItem);
			speed = rows * 1000.0 / elapsed;
		}
		previousFirstVisibleItem = firstVisibleItem;
		previousEventTime = now;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// After a pause the next change measures a long interval, so a slow speed.
	}

	public double getSpeed() {
		return speed;
	}
}
