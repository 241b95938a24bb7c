/*
 * Loads the stored user into the app session on a worker thread, then decides on the main thread
 * what the packages screen shows. doInBackground reads the first provider row into a UserAccount,
 * decrypts the name into its code and calls setSession. onPostExecute then checks the app and its
 * session. Without a session it shows a sign-in dialog whose two buttons reach the activity back
 * through this task. With a session it swaps the activity's packagesFragment into fragment_holder.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class PackagesUserLoadTask extends AsyncTask<String, String, Boolean> {

	final SafariPackagesActivity activity;

	PackagesUserLoadTask(SafariPackagesActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean result = false;

		AesCipher decoder = new AesCipher();
		UserAccount user = new UserAccount();

		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);

			// With no rows the session stays as it was. A null cursor fails at moveToFirst and
			// goes to the catch block.
			if (cursor.moveToFirst()) {
				user.setName(cursor.getString(1));
				user.setSubtitle(cursor.getString(5));
				user.setTitle(cursor.getString(2));
				user.setType(cursor.getString(3));
				user.setTime(cursor.getString(6));
				
				user.setCode(new String(decoder.decrypt(user.getName())));
				
				activity.app.setSession(user);
			}
			
			cursor.close();
			
		} catch (Exception ee) {			
			if (cursor != null) cursor.close();
			// A query or decryption failure is swallowed before setSession runs.
			result = false;			
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The boolean result is not consulted; only the session decides, so a session already
		// present before this task ran also lets the fragment show.
		if (activity.app == null || activity.app.getSession () == null) {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setTitle("Please sign in first");		
			dialog.setMessage("To view Safari Packages, you have to sign in");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Sign in", new PackagesSignInClickListener (this));
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new PackagesCancelClickListener (this));
			dialog.show();
		}
		else {
			FragmentManager manager = activity.getSupportFragmentManager();
			
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.fragment_holder, activity.packagesFragment);
			transaction.commit();
		}	
		
	}

}
