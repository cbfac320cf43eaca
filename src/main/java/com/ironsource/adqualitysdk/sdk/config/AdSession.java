/*
 * Gives the session a name, set once in the constructor and read straight from the final field.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class AdSession {
    // What a view's session is known by.
    static final class SessionData {
        final String name;

        SessionData(String name) {
            this.name = name;
        }
    }
}
