/*
 * Static fields only: a lock, an index and a length.
 */
package com.ironsource.adqualitysdk.sdk.config;

// Shared state of a string decoder.
final class TableDecoderState {
    static final Object lock = new Object();
    static int index;
    static int length;
}
