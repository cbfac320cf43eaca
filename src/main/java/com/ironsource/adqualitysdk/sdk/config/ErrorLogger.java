/*
 * Sends errors to Logger.error; logError ignores its flag, and report logs its four parts
 * space-joined, so a, b, c, d gives "a b c d".
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ErrorLogger {
    static void logError(String tag, String message, Throwable throwable, boolean flag) {
        Logger.error(tag, message, throwable);
    }

    static void report(String first, String second, String third, String fourth) {
        Logger.error("ErrorLogger", first + " " + second + " " + third + " " + fourth);
    }
}
