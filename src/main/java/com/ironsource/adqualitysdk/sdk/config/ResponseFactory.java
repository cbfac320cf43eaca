/*
 * create takes data before event, the reverse of Response's constructor, and always marks the
 * result LOCAL.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

// Builds the report of an event; no server is called.
final class ResponseFactory {
    static Response create(JSONObject data, String event) {
        return new Response(event, data, Response.State.LOCAL);
    }
}
