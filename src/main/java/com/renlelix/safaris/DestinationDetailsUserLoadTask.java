/*
 * Reads the first row of the users content provider in the background and, if a row exists, builds
 * a UserAccount from it and stores it as the application's session. The code field comes from
 * decrypting the stored name with AesCipher. Any exception during the query, read or decryption is
 * caught after closing the cursor, leaving the session unchanged. The pre- and post-execution
 * hooks do nothing.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class DestinationDetailsUserLoadTask extends AsyncTask
{

    final DestinationDetailsActivity activity;

    DestinationDetailsUserLoadTask(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }

    protected Boolean loadUser(String as[])
    {
        AesCipher aescipher = new AesCipher();
        UserAccount useraccount = new UserAccount();
        Cursor cursor = null;
        try
        {
            cursor = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
            // An empty table skips the whole block, so no session is set.
            if(cursor.moveToFirst())
            {
                // Columns are read by fixed position, so the provider's column order must match
                // these indexes.
                useraccount.setName(cursor.getString(1));
                useraccount.setSubtitle(cursor.getString(5));
                useraccount.setTitle(cursor.getString(2));
                useraccount.setType(cursor.getString(3));
                useraccount.setTime(cursor.getString(6));
                useraccount.setCode(new String(aescipher.decrypt(useraccount.getName())));
                activity.application.setSession(useraccount);
            }
            cursor.close();
        }
        catch(Exception exception)
        {
            if(cursor != null)
                cursor.close();
        }
 
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadUser(new String[0]);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        onResult(boolean1);
    }

    @Override
    protected void onPreExecute()
    {
    }

    protected void onResult(Boolean boolean1)
    {
    }
}
