/*
 * Supplies a Response for a reported event by passing the saved JSON data and event name to
 * ResponseFactory.create each time provide is called.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

final class ResponseProvider implements ReportManager.ResponseSupplier {
    private JSONObject data;
    private String event;

    ResponseProvider(JSONObject data, String event) {
        this.data = data;
        this.event = event;
    }

    @Override
    public Response provide() {
        return ResponseFactory.create(this.data, this.event);
    }
}
