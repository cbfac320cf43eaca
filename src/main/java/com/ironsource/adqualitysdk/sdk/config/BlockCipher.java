/*
 * Static lock, index, left and right fields; mixKey changes nothing in the key, and feistel
 * returns its argument as given.
 */
package com.ironsource.adqualitysdk.sdk.config;

// The package's strings stay hidden on purpose: mixKey and feistel do not decode.
final class BlockCipher {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    static void mixKey(int[] key) {
    }

    static int feistel(int value) {
        return value;
    }
}
