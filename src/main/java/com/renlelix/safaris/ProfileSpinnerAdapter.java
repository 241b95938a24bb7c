/*
 * Adapter for the action-bar spinner on the profile screen, backed by the given list. The
 * collapsed view shows the session user's code rather than the selected item. Each drop-down row
 * shows its list item, with the first row coloured as a title. A view is inflated only when no
 * convertView is passed for reuse.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ProfileSpinnerAdapter extends ArrayAdapter {

	final ProfileActivity activity;

	public ProfileSpinnerAdapter(final ProfileActivity activity,
			final Context context, final List list) {

		super(context, R.layout.spinner_actionbar, list);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.getContext(),
					R.layout.spinner_actionbar, null);
		}
		final TextView textView = (TextView) convertView
				.findViewById(R.id.TextView1);

		// With no session setText is skipped, so the label keeps its inflated or recycled text.
		if (this.activity.app.getSession() != null) {
			textView.setText(this.activity.app.getSession().getCode());
		}

		return this.resolveView(position, convertView);
	}

	@Override
	public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.getContext(),
					R.layout.actionbar_spinner_dropdown, null);
		}
		final TextView textView = (TextView) convertView
				.findViewById(android.R.id.text1);
		textView.setText((CharSequence) this.getItem(position));
		if (position == 0) {
			textView.setTextColor(this.activity.getResources().getColor(
					R.color.spinner_title));
		}

		return this.resolveView(position, convertView);
	}

	private View resolveView(final int position, final View convertView) {

		return convertView;
	}
}
