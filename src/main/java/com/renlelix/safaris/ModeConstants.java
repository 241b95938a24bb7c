package com.renlelix.safaris;

public class ModeConstants {
	
	/**
	 * Not final, so these can be reassigned at runtime and cannot be used as switch case labels.
	 */
	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;

}
