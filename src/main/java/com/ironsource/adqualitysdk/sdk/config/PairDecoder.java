/*
 * Static fields only: a lock, a position, two chars, and a row and column for each char.
 */
package com.ironsource.adqualitysdk.sdk.config;

// Shared state of a string decoder.
final class PairDecoder {
    static final Object lock = new Object();
    static int position;
    static char first;
    static char second;
    static int firstRow;
    static int firstColumn;
    static int secondRow;
    static int secondColumn;
}
