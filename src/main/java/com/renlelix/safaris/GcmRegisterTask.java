/*
 * Registers the device for cloud messaging off the main thread. The resulting registration id goes
 * to MainActivity, which uploads it and stores it locally. The GoogleCloudMessaging client is
 * created on first use and kept in MainActivity's field for later calls.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask {
	final MainActivity mainActivity;

	GcmRegisterTask(MainActivity holder) {
		mainActivity = holder;

	}

	@Override
	protected Object doInBackground(Object... params) {
		return registerInBackground(params);
	}

	protected String registerInBackground(Object... params) {
		String msg = "";
		String projectnumber = "YOUR_GCM_SENDER_ID";
		try {
			if (mainActivity.gcmClient == null) {
				mainActivity.gcmClient = GoogleCloudMessaging.getInstance(mainActivity.context);
			}
			// register blocks until an id comes back or throws IOException. On that exception no
			// upload or store happens, and an empty message is returned.
			mainActivity.registrationId = mainActivity.gcmClient
					.register(projectnumber);
			msg = "Device registered, registration id="
					+ mainActivity.registrationId;
			mainActivity.uploadRegistration(mainActivity.registrationId);

			mainActivity.storeRegistrationId(mainActivity.context,
					mainActivity.registrationId);

		} catch (IOException ex) {
			Log.e(">>>>>>>> ", ">>>>>>Error :" + ex.getMessage());
		}
		return msg;
	}
}
