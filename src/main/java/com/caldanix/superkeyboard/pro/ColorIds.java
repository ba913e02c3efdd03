/*
 * Maps 23 names to resource ids of type byte 0x0b. Each int packs 0x7f in the top byte, the type
 * in the next byte and an entry index in the low 16 bits, the usual Android resource id form. The
 * indexes run from 0 through 0x16 and each is used once, so the number in a name does not tell its
 * index.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class ColorIds {

    public static final int COLOR_1 = 0x7f0b0000;
    public static final int COLOR_2 = 0x7f0b0002;
    public static final int COLOR_3 = 0x7f0b0001;
    /**
     * COLOR_4 holds 0x16 (22), the highest entry of this type, although it is fourth in the list.
     */
    public static final int COLOR_4 = 0x7f0b0016;
    public static final int COLOR_5 = 0x7f0b0005;
    public static final int COLOR_6 = 0x7f0b0004;
    public static final int COLOR_7 = 0x7f0b0006;
    public static final int COLOR_8 = 0x7f0b0007;
    public static final int COLOR_9 = 0x7f0b0008;
    public static final int COLOR_10 = 0x7f0b000a;
    public static final int COLOR_11 = 0x7f0b0009;
    public static final int COLOR_12 = 0x7f0b0003;
    public static final int COLOR_13 = 0x7f0b0014;
    public static final int COLOR_14 = 0x7f0b0015;
    public static final int COLOR_15 = 0x7f0b0013;
    public static final int COLOR_16 = 0x7f0b000e;
    public static final int COLOR_17 = 0x7f0b000c;
    public static final int COLOR_18 = 0x7f0b0010;
    public static final int COLOR_19 = 0x7f0b0011;
    public static final int COLOR_20 = 0x7f0b0012;
    public static final int COLOR_21 = 0x7f0b000d;
    public static final int COLOR_22 = 0x7f0b000b;
    public static final int COLOR_23 = 0x7f0b000f;
}
