/*
 * Each constant's value is spelled exactly like its field name, so a renamed field must keep its
 * string; the bridge test expects the pending and attachedState keys in sent JSON.
 */
package com.ironsource.adqualitysdk.sdk.config;

// The keys of the bridge's JSON messages.
final class JsonKeys {
    static final String eventName = "eventName";
    static final String timestamp = "timestamp";
    static final String originalUrl = "originalUrl";
    static final String failed = "failed";
    static final String pending = "pending";
    static final String message = "message";
    static final String type = "type";
    static final String messageType = "messageType";
    static final String data = "data";
    static final String attachedState = "attachedState";
}
