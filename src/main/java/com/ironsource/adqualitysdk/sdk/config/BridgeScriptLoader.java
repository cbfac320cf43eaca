/*
 * Runs the same stored script in the given WebView on every load call and discards the script's
 * result.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.webkit.WebView;

// Injects the bridge's script into a WebView's page.
final class BridgeScriptLoader {
    private final String script;
    private final boolean option;

    BridgeScriptLoader(String script, boolean option) {
        this.script = script;
        this.option = option;
    }

    void load(WebView webView) {
        webView.evaluateJavascript(script, null);
    }
}
