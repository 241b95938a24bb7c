/* Stand-in for the Facebook SDK 3.x Settings (the real library can't be had here).
 * Keeps the logging behaviours asked for; the stand-in logs nothing. */
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public final class Settings {
	private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

	public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
		loggingBehaviors.add(behavior);
	}
}
