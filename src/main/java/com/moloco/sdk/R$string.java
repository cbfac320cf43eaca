/*
 * Holds two public static int values; neither field is final.
 */
package com.moloco.sdk;

public final class R$string {
    public static int stringValue01 = 2131886252;
    public static int stringValue02 = 2131886422;
}
