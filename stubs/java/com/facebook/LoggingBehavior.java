/* Stand-in for the Facebook SDK 3.x LoggingBehavior (the real library can't be had here). */
package com.facebook;

public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}
