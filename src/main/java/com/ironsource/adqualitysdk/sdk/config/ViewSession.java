/*
 * Pairs one WebView with its named SessionData and a list of NavigationCallbacks, and create is
 * the only way to build one. isActive is true while at least one callback is held.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

// The session of one WebView, active while callbacks of its navigation are added.
final class ViewSession {
    private final WebView webView;
    private final AdSession.SessionData sessionData;
    /**
     * Duplicates are kept, so a callback added twice needs two removals before isActive turns
     * false.
     */
    private final List<NavigationCallback> callbacks = new ArrayList<>();

    private ViewSession(WebView webView, String name) {
        this.webView = webView;
        this.sessionData = new AdSession.SessionData(name);
    }

    static ViewSession create(WebView webView, String name) {
        return new ViewSession(webView, name);
    }

    WebView getWebView() {
        return webView;
    }

    AdSession.SessionData getSessionData() {
        return sessionData;
    }

    void addCallback(NavigationCallback callback) {
        callbacks.add(callback);
    }

    void removeCallback(NavigationCallback callback) {
        callbacks.remove(callback);
    }

    boolean isActive() {
        return !callbacks.isEmpty();
    }

    void refresh() {
        // Writes the session name to the log and changes no state.
        Logger.info("ViewSession", "refresh: " + sessionData.name);
    }
}
