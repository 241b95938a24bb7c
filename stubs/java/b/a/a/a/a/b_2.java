/* Stand-in for the pull-to-refresh library's attacher, under the name the code uses (the real
 * library can't be had here). A pull down of the attached list while it is at its top, by a third
 * of its height, starts a refresh: a bar shows at the top of the screen and the listener hears
 * a(view). b() ends the refresh and hides the bar; no new refresh starts before it. */
package b.a.a.a.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class b_2 implements View.OnTouchListener {
	private final Activity activity;
	private h listener;
	private ProgressBar bar;
	private boolean refreshing;
	private float startY = -1;

	public b_2(SherlockFragmentActivity activity) {
		this.activity = activity;
	}

	/** Attaches to the view (a list), whose pulls go to the listener. */
	public void a(View view, h listener) {
		this.listener = listener;
		view.setOnTouchListener(this);
	}

	/** The refresh is complete. */
	public void b() {
		refreshing = false;
		if (bar != null) {
			bar.setVisibility(View.GONE);
		}
	}

	private static boolean atTop(View view) {
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return view.getScrollY() <= 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = atTop(view) ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0 && atTop(view)) {
				startY = event.getY();
			}
			float distance = Math.max(view.getHeight() / 3f, 48 * view.getResources().getDisplayMetrics().density);
			if (startY >= 0 && !refreshing && event.getY() - startY >= distance) {
				startRefresh(view);
			}
			break;
		default:
			startY = -1;
		}
		// The list still scrolls as usual.
		return false;
	}

	private void startRefresh(View view) {
		refreshing = true;
		startY = -1;
		if (bar == null && activity.findViewById(android.R.id.content) instanceof FrameLayout) {
			bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
			bar.setIndeterminate(true);
			((FrameLayout) activity.findViewById(android.R.id.content)).addView(bar,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		if (bar != null) {
			bar.setVisibility(View.VISIBLE);
		}
		listener.a(view);
	}
}
