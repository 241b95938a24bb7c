/*
 * Spinner adapter for the action-bar list navigation. The closed spinner always reads "Create
 * Video", while the drop-down lists the items and gives the first row the title colour. Both views
 * reuse convertView when one is given and pass through styleView, which returns the view
 * unchanged.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class CategoryArrayAdapter extends ArrayAdapter {
    final CreateActivity owner;

    public CategoryArrayAdapter(CreateActivity owner, Context context, List objects) {
        super(context, R.layout.spinner_actionbar, objects);
        this.owner = owner;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate (getContext (), R.layout.spinner_actionbar, null);
        }

        TextView tvName = (TextView) convertView.findViewById (R.id.TextView1);
        // The label is fixed, so the closed spinner looks the same whatever position is selected.
        tvName.setText("Create Video");

        convertView = styleView (position, convertView);

        return convertView;
    }

    @Override
    public View getDropDownView (final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate (getContext (), R.layout.actionbar_spinner_dropdown, null);
        }

        TextView tvName = (TextView) convertView.findViewById (android.R.id.text1);
        // Items must be CharSequences, such as Strings; any other type fails this cast.
        tvName.setText ((CharSequence) getItem (position));

        if (position == 0) {
            int color = owner.getResources().getColor(R.color.spinner_title);
            tvName.setTextColor(color);
        } else {
            // A recycled title row takes the row layout's own colour back.
            tvName.setTextColor(0xFF212121);
        }

        convertView = styleView (position, convertView);

        return convertView;
    }

    private View styleView (final int position, View view) {
        return view;
    }
}
