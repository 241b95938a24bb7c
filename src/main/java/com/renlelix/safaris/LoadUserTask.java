/*
 * Background task that reads the first row from UsersProvider, builds a UserAccount from it and
 * stores it as the app session. The values come from fixed column indices. loadUser returns null,
 * so onPostExecute hands null to onLoadResult, which does nothing.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class LoadUserTask extends AsyncTask {
    final CreateActivity activity;

    @Override
    protected Object doInBackground(Object... params) {
        return loadUser();
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoadResult((Boolean) result);
    }

    LoadUserTask(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Boolean loadUser(String... params) {
        AesCipher cryptor = new AesCipher();
        UserAccount u = new UserAccount();

        Cursor userData = null;
        try {
            // A null cursor makes moveToFirst throw, and the catch then has nothing to close.
            userData = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);

            // Only the first row is read; an empty result leaves the session untouched.
            if (userData.moveToFirst()) {
                // Columns 1, 5, 2, 3 and 6 fill name, subtitle, title, type and time.
                u.setName(userData.getString(1));
                u.setSubtitle(userData.getString(5));
                u.setTitle(userData.getString(2));
                u.setType(userData.getString(3));
                u.setTime(userData.getString(6));
                // Any failure here skips setSession and is ignored.
                u.setCode(new String(cryptor.decrypt(u.getName())));
                activity.app.setSession(u);
            }

            userData.close();
        } catch (Exception e) {
            if (userData != null)
                userData.close();
        }

        return null;
    }

    protected void onLoadResult(Boolean result) {
    }
}
