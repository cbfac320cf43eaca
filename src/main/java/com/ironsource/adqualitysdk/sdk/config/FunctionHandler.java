/*
 * One callable bridge function: it takes the argument list and a BridgeContext and returns any
 * Object.
 */
package com.ironsource.adqualitysdk.sdk.config;

import java.util.List;

interface FunctionHandler {
    Object invoke(List<Object> args, BridgeContext context);
}
