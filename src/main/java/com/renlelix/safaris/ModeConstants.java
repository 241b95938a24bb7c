package com.renlelix.safaris;

public class ModeConstants {
	
	/**
	 * Not final, so these can be reassigned at runtime and cannot be used as switch case labels.
	 */
	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;
	
	/**
	 * The field a sign-up availability check is for: the username is mode one, the e-mail mode
	 * two.
	 */
	public static int MODE_USERNAME = MODE_ONE;
	public static int MODE_EMAIL = MODE_TWO;

}
