/*
 * Thin wrappers over android.util.Log at info, warn and error level, where warning and warn do the
 * same thing; tests read these entries back by tag through Robolectric's ShadowLog.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.util.Log;

final class Logger {
    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
