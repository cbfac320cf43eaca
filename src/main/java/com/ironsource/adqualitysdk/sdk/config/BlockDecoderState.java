/*
 * Static fields only: an Object to lock on and an int index.
 */
package com.ironsource.adqualitysdk.sdk.config;

// Shared state of a string decoder.
final class BlockDecoderState {
    static final Object lock = new Object();
    static int index;
}
