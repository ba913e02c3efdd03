/*
 * Holds 29 string ids of type byte 0x0d, with entries 0x00 to 0x1c each used once. Passing one to
 * getString returns that entry's text for the current configuration, and an id missing from the
 * table throws Resources.NotFoundException.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class StringIds {

    public static final int STRING_1 = 0x7f0d0008;
    public static final int STRING_2 = 0x7f0d0019;
    public static final int STRING_3 = 0x7f0d0014;
    public static final int STRING_4 = 0x7f0d001a;
    public static final int STRING_5 = 0x7f0d0005;
    public static final int STRING_6 = 0x7f0d0013;
    public static final int STRING_7 = 0x7f0d0007;
    public static final int STRING_8 = 0x7f0d0006;
    public static final int STRING_9 = 0x7f0d001c;
    public static final int STRING_10 = 0x7f0d001b;
    public static final int STRING_11 = 0x7f0d0018;
    public static final int STRING_12 = 0x7f0d0002;
    public static final int STRING_13 = 0x7f0d0001;
    public static final int STRING_14 = 0x7f0d0011;
    public static final int STRING_15 = 0x7f0d000b;
    public static final int STRING_16 = 0x7f0d000e;
    public static final int STRING_17 = 0x7f0d000d;
    public static final int STRING_18 = 0x7f0d000c;
    public static final int STRING_19 = 0x7f0d000a;
    /**
     * STRING_20 holds entry 0, and STRING_9 holds the top entry, 0x1c (28).
     */
    public static final int STRING_20 = 0x7f0d0000;
    public static final int STRING_21 = 0x7f0d0004;
    public static final int STRING_22 = 0x7f0d0012;
    public static final int STRING_23 = 0x7f0d0009;
    public static final int STRING_24 = 0x7f0d000f;
    public static final int STRING_25 = 0x7f0d0010;
    public static final int STRING_26 = 0x7f0d0003;
    public static final int STRING_27 = 0x7f0d0015;
    public static final int STRING_28 = 0x7f0d0017;
    public static final int STRING_29 = 0x7f0d0016;
}
