/* Stand-in for Google Maps' MapsInitializer (the real library can't be had here).
 * The stand-in map needs no setup, so initializing always succeeds. */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {
	public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
	}
}
