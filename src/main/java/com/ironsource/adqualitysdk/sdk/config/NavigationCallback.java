/*
 * Receives a WebView's commands, page-finished events with a failure flag, messages and view
 * changes; ViewSession keeps a list of these.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.webkit.WebView;

interface NavigationCallback {
    void onCommand(WebView webView, String info, String command);

    void onPageFinished(WebView webView, String url, boolean failed);

    void onReceivedMessage(WebView webView, String message);

    void onViewChanged(WebView webView);
}
