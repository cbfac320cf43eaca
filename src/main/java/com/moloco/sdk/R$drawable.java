/*
 * Holds sixteen public static int values under numbered field names; none is final, so any of them
 * can be reassigned at run time.
 */
package com.moloco.sdk;

public final class R$drawable {
    public static int drawableId01 = 2131231232;
    public static int drawableId02 = 2131231233;
    public static int drawableId03 = 2131231234;
    public static int drawableId04 = 2131231235;
    public static int drawableId05 = 2131231236;
    /**
     * The first five values are consecutive. From this field on, the next eleven are consecutive
     * again, starting at a higher value.
     */
    public static int drawableId06 = 2131231343;
    public static int drawableId07 = 2131231344;
    public static int drawableId08 = 2131231345;
    public static int drawableId09 = 2131231346;
    public static int drawableId10 = 2131231347;
    public static int drawableId11 = 2131231348;
    public static int drawableId12 = 2131231349;
    public static int drawableId13 = 2131231350;
    public static int drawableId14 = 2131231351;
    public static int drawableId15 = 2131231352;
    public static int drawableId16 = 2131231353;
}
