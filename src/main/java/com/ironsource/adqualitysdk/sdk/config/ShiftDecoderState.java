/*
 * Static fields only: a lock, an index, a current char and an int rotation.
 */
package com.ironsource.adqualitysdk.sdk.config;

// Shared state of a string decoder.
final class ShiftDecoderState {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int rotation;
}
