/* Stand-in for Google Play services' ConnectionResult (the real library can't be had here). */
package com.google.android.gms.common;

public class ConnectionResult {
	/** The status code that means Play services are there and usable. */
	public static final int SUCCESS = 0;
}
