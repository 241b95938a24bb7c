/* Stand-in for Google Maps' BitmapDescriptorFactory under the other name the code calls it by
 * (the real library can't be had here). */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b_2 {
	/** fromBitmap. */
	public static BitmapDescriptor a(Bitmap image) {
		return BitmapDescriptorFactory.fromBitmap(image);
	}
}
