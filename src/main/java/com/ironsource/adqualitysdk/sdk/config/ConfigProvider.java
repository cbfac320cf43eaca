/*
 * Supplies a code, names, a level, strings and the JSON config that BaseConfig.getConfig forwards.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.List;

import org.json.JSONObject;

// What a caller hands a config reader.
public interface ConfigProvider {
    int getCode();

    List<String> getNames();

    int getLevel();

    List<String> getStrings();

    JSONObject getConfig();
}
