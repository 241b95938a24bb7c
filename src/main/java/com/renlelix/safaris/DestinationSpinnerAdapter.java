package com.renlelix.safaris;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Country spinner of the destinations screen. The closed spinner reads the category title and the
 * chosen country; the dropdown lists the countries.
 */
class DestinationSpinnerAdapter extends ArrayAdapter {

	final DestinationsActivity activity;

	public DestinationSpinnerAdapter(DestinationsActivity activity, Context context, List list) {
		super(context, R.layout.spinner_actionbar, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.spinner_actionbar, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.TextView1);
		String title = (DestinationsActivity.currentDestination != null)
				? DestinationsActivity.currentDestination.getTitle() + " - " : "";
		textView.setText(title + getItem(position));
		activity.titleView = textView;
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.actionbar_spinner_dropdown, null);
		}
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText((CharSequence) getItem(position));
		return convertView;
	}
}
