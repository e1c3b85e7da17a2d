// Small stand-in for the DBFlow library's FlowLog (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * Logcat output of the database layer (the SQL it runs is logged at V). Messages below the
 * minimum level are dropped; the default is E.
 */
public class FlowLog {

    private static final String TAG = "FlowLog";

    private static Level minimumLoggingLevel = Level.E;

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLoggingLevel = level;
    }

    public static void log(Level level, String message) {
        if (level.ordinal() >= minimumLoggingLevel.ordinal()) {
            Log.println(level.priority, TAG, message);
        }
    }
}
