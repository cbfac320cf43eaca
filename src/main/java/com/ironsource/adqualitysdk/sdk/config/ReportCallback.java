/*
 * Receives the Response built for a report, along with a message string.
 */
package com.ironsource.adqualitysdk.sdk.config;

public interface ReportCallback {
    void onResult(Response response, String message);
}
