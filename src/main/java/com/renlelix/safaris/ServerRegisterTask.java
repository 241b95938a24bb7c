/*
 * Sends a username and registration id to the server in the background. When the server answers 1,
 * it stores the id in MainActivity's preferences under SA_SERVER_GCM_REGID. Any exception is
 * logged and records 4 as the outcome. The completion hook receives null, not this outcome.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

class ServerRegisterTask extends AsyncTask<String, Void, Boolean> {
	final MainActivity mainActivity;
	private String username;
	private String regId;
	private int result;

	public ServerRegisterTask(MainActivity activity, String username,
			String regId) {
		mainActivity = activity;
		this.username = username;
		this.regId = regId;

	}

	@Override
	protected void onPreExecute() {
	}

	protected Boolean doInBackground(String... params) {

		try {
			result = AppLoader.registerDevice(username, regId);

			if (result == 1) {
				mainActivity.prefsEditor.putString(
						"SA_SERVER_GCM_REGID", regId);
				// commit() writes synchronously, which is acceptable here because this runs off
				// the main thread.
				mainActivity.prefsEditor.commit();
			}
		} catch (ClientProtocolException e) {			
			Log.e("APP ERROR>>>>>>>>>>>>", "APP>>>>>>>>>>>>>>>>>>>>>>>>>>" + e);
			result = 4;
		} catch (IOException e) {
			Log.e("APP ERROR>>>>>>>>>>>>", "APP>>>>>>>>>>>>>>>>>>>>>>>>>>" + e);
			result = 4;
		} catch (JSONException e) {
			Log.e("APP ERROR>>>>>>>>>>>>", "APP>>>>>>>>>>>>>>>>>>>>>>>>>>" + e);
			result = 4;
		} catch (Exception e) {
			Log.e("APP ERROR>>>>>>>>>>>>", "APP>>>>>>>>>>>>>>>>>>>>>>>>>>" + e);
			result = 4;
		}
		return null;
	}

	protected void onPostExecute(Boolean result) {
		onServerRegistered(result);
	}

	protected void onServerRegistered(Boolean result) {
	}

}
