/*
 * Holds 17 ids that share type byte 0x01, with entry indexes 0x00 to 0x10 each used once and in
 * mixed order. These ints are matched only by their value.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class StyleableIds {

    public static final int STYLEABLE_1 = 0x7f01000e;
    public static final int STYLEABLE_2 = 0x7f010002;
    public static final int STYLEABLE_3 = 0x7f010009;
    public static final int STYLEABLE_4 = 0x7f010008;
    public static final int STYLEABLE_5 = 0x7f010006;
    public static final int STYLEABLE_6 = 0x7f010007;
    public static final int STYLEABLE_7 = 0x7f010005;
    public static final int STYLEABLE_8 = 0x7f010003;
    public static final int STYLEABLE_9 = 0x7f01000f;
    public static final int STYLEABLE_10 = 0x7f010001;
    public static final int STYLEABLE_11 = 0x7f010004;
    public static final int STYLEABLE_12 = 0x7f01000b;
    public static final int STYLEABLE_13 = 0x7f01000c;
    public static final int STYLEABLE_14 = 0x7f01000d;
    public static final int STYLEABLE_15 = 0x7f010000;
    /**
     * STYLEABLE_16 holds the highest entry, 0x10 (16), and STYLEABLE_15 the lowest, 0.
     */
    public static final int STYLEABLE_16 = 0x7f010010;
    public static final int STYLEABLE_17 = 0x7f01000a;
}
