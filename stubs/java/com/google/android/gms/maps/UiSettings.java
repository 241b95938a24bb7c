/* Stand-in for Google Maps' UiSettings (the real library can't be had here).
 * The code switches one map control with a(boolean); the plain stand-in map only keeps the flag. */
package com.google.android.gms.maps;

public final class UiSettings {
	boolean controlsEnabled;

	public void a(boolean enabled) {
		controlsEnabled = enabled;
	}
}
