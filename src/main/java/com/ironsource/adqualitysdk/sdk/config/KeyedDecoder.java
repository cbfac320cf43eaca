/*
 * Static lock, index and offset; expand ignores key and seed and returns the same array instance
 * it was given, not a copy.
 */
package com.ironsource.adqualitysdk.sdk.config;

// The package's strings stay hidden on purpose: expand does not decode, it hands the chars back.
final class KeyedDecoder {
    static final Object lock = new Object();
    static int index;
    static int offset;

    static char[] expand(long key, char[] chars, int seed) {
        return chars;
    }
}
