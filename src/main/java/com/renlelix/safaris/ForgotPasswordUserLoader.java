package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

/**
 * Loads the first stored user row in the background and sets it, with its code decrypted from
 * column 1, as the app's session.
 */
class ForgotPasswordUserLoader extends AsyncTask<String, Void, Boolean> {

	final ForgotPasswordActivity activity;
	
	ForgotPasswordUserLoader(ForgotPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		//do nothing
	}
	
	/**
	 * An empty table adds nothing, any exception is swallowed, and the returned result is always
	 * null.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		AesCipher c = new AesCipher();
		UserAccount item = new UserAccount();
		Cursor cur = null;
		try{
			// load the stored user
			cur = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
			if(cur.moveToFirst()){
				item.setName(cur.getString(1)); item.setSubtitle(cur.getString(5)); item.setTitle (cur.getString(2)); 
				item.setType(cur.getString(3)); item.setTime (cur.getString(6));
				// decrypt code
				String code = new String(c.decrypt(item.getName()));
				item.setCode(code);
				activity.app.setSession(item);
			}
			cur.close();
		}catch(Exception ex){ if(cur != null) cur.close(); }
		return null;
	}
	
		@Override
		protected void onPostExecute(Boolean profileFetched){
			handleResult(profileFetched);
		}
		
		protected void handleResult(Boolean profileFetched){
		}

}
