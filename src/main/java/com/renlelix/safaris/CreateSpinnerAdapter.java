/*
 * Adapter for the action bar's list navigation spinner. The closed spinner always shows the fixed
 * text "Create Moment", whatever is selected. The drop-down lists each item as text: the first row
 * in the spinner_title colour, every other row in a fixed dark grey. A recycled view is reused
 * when one is given; otherwise a new one is inflated.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class CreateSpinnerAdapter extends ArrayAdapter {
    final CreateActivity activity;

    public CreateSpinnerAdapter(CreateActivity createactivity, Context context, List list) {
        super(context, R.layout.spinner_actionbar, list);
        activity = createactivity;
    }

    private View bindView(int i, View view) {
        return view;
    }

    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        if (view == null)
            view = View.inflate(getContext(), R.layout.actionbar_spinner_dropdown,
                    null);
        TextView textview = (TextView) view.findViewById(android.R.id.text1);
        // getItem is cast to CharSequence, so the list must hold CharSequence values such as
        // Strings, or this throws ClassCastException.
        textview.setText((CharSequence) getItem(i));
        // Only the first drop-down row gets the spinner title colour; the others, recycled ones
        // too, the row layout's own.
        if (i == 0)
            textview.setTextColor(activity.getResources().getColor(
                    R.color.spinner_title));
        else
            textview.setTextColor(0xFF212121);
        // Every other row is set to 0xFF212121 explicitly, so a recycled first row does not keep
        // the title colour.
        return bindView(i, view);
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null)
            view = View.inflate(getContext(), R.layout.spinner_actionbar, null);
        TextView textview = (TextView) view.findViewById(R.id.TextView1);
        // The text ignores position i, so the selected item's label never shows in the closed
        // spinner.
        textview.setText("Create Moment");
        return bindView(i, view);
    }
}
