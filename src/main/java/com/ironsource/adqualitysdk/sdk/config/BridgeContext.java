package com.ironsource.adqualitysdk.sdk.config;

// What a bridge function is called in.
final class BridgeContext {
}
