/*
 * Holds one public static int value; the field is not final.
 */
package com.moloco.sdk;

public final class R$id {
    public static int idValue01 = 2131362502;
}
