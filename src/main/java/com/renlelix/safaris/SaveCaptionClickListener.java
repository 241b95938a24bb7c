package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class SaveCaptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final EditText editText;
    private final ImageItem item;
    private final int index;
    final CreateActivity activity;

    SaveCaptionClickListener(CreateActivity createactivity, EditText edittext,
            ImageItem imageitem, int i, AlertDialog alertdialog) {
        super();
        activity = createactivity;
        editText = edittext;
        item = imageitem;
        index = i;
        dialog = alertdialog;
    }

    /**
     * An empty caption keeps the existing title. Image, unfiltered source, filter and title are
     * then copied into photos[index], which must not be null here, and the grid refreshes.
     */
    public void onClick(View v) {
        String s = editText.getText().toString();
        if (!s.equals(""))
            item.setTitle(s);
        activity.photos[index].setImage(item.getImage());
        activity.photos[index].setThumbnail(item.getThumbnail());
        activity.photos[index].setType(item.getType());
        activity.photos[index].setTitle(item.getTitle());
        activity.photoAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
