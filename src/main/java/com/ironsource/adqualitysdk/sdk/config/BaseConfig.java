/*
 * Stores the ConfigProvider a subclass reads through getConfig; setConfigProvider must run first,
 * or getConfig throws a NullPointerException.
 */
package com.ironsource.adqualitysdk.sdk.config;

import org.json.JSONObject;

// Holds the provider that a config reads from.
public abstract class BaseConfig {
    private ConfigProvider provider;

    final void setConfigProvider(ConfigProvider provider) {
        this.provider = provider;
    }

    final ConfigProvider getProvider() {
        return provider;
    }

    final JSONObject getConfig() {
        return provider.getConfig();
    }
}
