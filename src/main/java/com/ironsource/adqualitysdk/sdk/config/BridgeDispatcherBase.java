/*
 * Turns a JSONObject into a script call on the page's bridge object and runs it in a WebView. The
 * four final send methods route to dispatchMessage or dispatchResult. Subclasses may override
 * those two, and the send methods ignore their session and callback arguments.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.webkit.WebView;

import org.json.JSONObject;

// Delivers messages and results as JSON to the page of a WebView, under the bridge's name.
public abstract class BridgeDispatcherBase {

    public abstract String getBridgeName(Object target);

    public void dispatchMessage(JSONObject json, Object webView, Object target) {
        deliver("onMessage", json, webView, target);
    }

    public void dispatchResult(JSONObject json, Object webView, Object target) {
        deliver("onResult", json, webView, target);
    }

    private void deliver(String method, JSONObject json, Object webView, Object target) {
        // JSONObject's toString gives compact JSON, so bridge name b and {"id":1} make
        // b.onMessage({"id":1}); a webView that is not a WebView throws ClassCastException on the
        // next line.
        String script = getBridgeName(target) + "." + method + "(" + json + ");";
        ((WebView) webView).evaluateJavascript(script, null);
    }

    final void sendNavigationEvent(JSONObject json, WebView webView, AdSession.SessionData session, Object target) {
        dispatchMessage(json, webView, target);
    }

    final void sendSessionCommand(JSONObject json, WebView webView, AdSession.SessionData session, Object target) {
        dispatchMessage(json, webView, target);
    }

    final void sendCommandResult(JSONObject json, WebView webView, Object target) {
        dispatchResult(json, webView, target);
    }

    final void sendEventWithCallback(JSONObject json, WebView webView, NavigationCallback callback, Object target) {
        dispatchMessage(json, webView, target);
    }
}
