/* Stand-in for the old GCM helper library's GCMRegistrar (the real library can't be had here).
 * Keeps the registered-on-server flag in the app's preferences. */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static void setRegisteredOnServer(Context context, boolean flag) {
		context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE)
				.edit().putBoolean("onServer", flag).commit();
	}
}
