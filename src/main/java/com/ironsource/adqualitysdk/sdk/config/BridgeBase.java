/*
 * Subclasses supply an SDK field value, a name-to-FunctionHandler table and a Class per short
 * name; the prefix is set once at construction.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.Map;

// Base of the bridges to an SDK's classes, which are named under a class prefix.
public abstract class BridgeBase {
    private final String classPrefix;

    protected BridgeBase(String classPrefix) {
        this.classPrefix = classPrefix;
    }

    public abstract String getSdkFieldValue();

    abstract Map<String, FunctionHandler> buildFunctionTable();

    public abstract Class getClassByName(String classShortName);
}
