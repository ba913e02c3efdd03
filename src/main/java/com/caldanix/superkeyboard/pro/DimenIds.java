/*
 * Holds twelve resource ids of type byte 0x04 whose entry indexes rise with the names: DIMEN_n is
 * entry n minus 1, so DIMEN_12 is 0x0b (11).
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class DimenIds {

    public static final int DIMEN_1 = 0x7f040000;
    public static final int DIMEN_2 = 0x7f040001;
    public static final int DIMEN_3 = 0x7f040002;
    public static final int DIMEN_4 = 0x7f040003;
    public static final int DIMEN_5 = 0x7f040004;
    public static final int DIMEN_6 = 0x7f040005;
    public static final int DIMEN_7 = 0x7f040006;
    public static final int DIMEN_8 = 0x7f040007;
    public static final int DIMEN_9 = 0x7f040008;
    public static final int DIMEN_10 = 0x7f040009;
    public static final int DIMEN_11 = 0x7f04000a;
    public static final int DIMEN_12 = 0x7f04000b;
}
