/*
 * Background task that writes the int 6 under SA_LAST_VIEWED_ACTIVITY in a private preferences
 * file, whatever the params hold, and ignores any failure.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class SaveLastViewedTask extends AsyncTask {
    final CreateActivity activity;

    @Override
    protected Object doInBackground(Object... params) {
        return saveLastViewedActivity((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSaveResult((Boolean) result);
    }

    SaveLastViewedTask(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Boolean saveLastViewedActivity(Integer... params) {
        try {
            SharedPreferences settings = activity.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("SA_LAST_VIEWED_ACTIVITY", 6);
            // commit writes synchronously; this method runs from doInBackground, off the main
            // thread.
            editor.commit();
        } catch (Exception e) {
            // Ignore
        }

        // The result is always null, so onSaveResult gets null and does nothing.
        return null;
    }

    protected void onSaveResult(Boolean result) {
    }
}
