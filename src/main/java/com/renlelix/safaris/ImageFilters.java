package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo filters of the create screen. Each filter returns a new bitmap and leaves its input
 * untouched, so the unfiltered source can be kept as the item's thumbnail.
 */
public final class ImageFilters {

	/** The type of a new item, before any filter button is pressed. */
	public static final int DEFAULT = 0;
	public static final int FILTER_NONE = 1;
	public static final int FILTER_A = 2;
	public static final int FILTER_C = 3;
	public static final int FILTER_B = 4;

	/** Grey: each pixel takes its luminance. */
	private static final float[] GREY = {
		0.299f, 0.587f, 0.114f, 0, 0,
		0.299f, 0.587f, 0.114f, 0, 0,
		0.299f, 0.587f, 0.114f, 0, 0,
		0, 0, 0, 1, 0 };

	/** Sepia: warm brown tones. */
	private static final float[] SEPIA = {
		0.393f, 0.769f, 0.189f, 0, 0,
		0.349f, 0.686f, 0.168f, 0, 0,
		0.272f, 0.534f, 0.131f, 0, 0,
		0, 0, 0, 1, 0 };

	/** Negative: every colour channel is inverted, alpha is kept. */
	private static final float[] NEGATIVE = {
		-1, 0, 0, 0, 255,
		0, -1, 0, 0, 255,
		0, 0, -1, 0, 255,
		0, 0, 0, 1, 0 };

	private ImageFilters() {
	}

	public static Bitmap applyFilterA(Bitmap source) {
		return applyColorMatrix(source, GREY);
	}

	public static Bitmap applyFilterB(Bitmap source) {
		return applyColorMatrix(source, SEPIA);
	}

	public static Bitmap applyFilterC(Bitmap source) {
		return applyColorMatrix(source, NEGATIVE);
	}

	/**
	 * Applies a 4x5 colour matrix (rows r, g, b, a; columns r, g, b, a, offset) to every pixel,
	 * clamping each channel to 0..255.
	 */
	private static Bitmap applyColorMatrix(Bitmap source, float[] m) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			int r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
			pixels[i] = Color.argb(
					clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
					clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
					clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
					clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static int clamp(float value) {
		return value < 0 ? 0 : value > 255 ? 255 : (int) value;
	}
}
