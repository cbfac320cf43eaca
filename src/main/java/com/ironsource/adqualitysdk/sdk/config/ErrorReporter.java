/*
 * Logs the message and throwable at error level under the tag; the flag is not used.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class ErrorReporter {
    static void report(String tag, String message, Throwable throwable, boolean flag) {
        Logger.error(tag, message, throwable);
    }
}
