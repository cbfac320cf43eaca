/*
 * Immutable report, set once by the package-private constructor that ResponseFactory calls;
 * outside code can read only the State, whose sole constant is LOCAL.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

// A report of an event and its data, with the state it is in.
public final class Response {
    private final String event;
    private final JSONObject data;
    private final State state;

    Response(String event, JSONObject data, State state) {
        this.event = event;
        this.data = data;
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        // Built here: the reporting server is the ad-quality service's, and is not called.
        LOCAL(0);

        /**
         * Fixed per constant, so LOCAL.getCode() is always 0.
         */
        private final int code;

        State(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
