/*
 * Sends Android log messages under the tag BleScan at warn, debug and verbose levels.
 */
package util;

import android.util.Log;

/**
 * Logs under one tag.
 */
public final class Logger {

    public static final String TAG = "BleScan";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static boolean isLoggable(int level) {
        // Android's default level for a tag is INFO, so verbose and debug report false until
        // enabled.
        return Log.isLoggable(TAG, level);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }
}
