/*
 * Holds 51 mipmap ids of type byte 0x0c, with entry indexes 0x00 to 0x32, each used once and in no
 * index order. A Resources lookup uses the int as it stands. Any changed value must match its
 * entry in the packaged table, or the call returns another mipmap or throws
 * Resources.NotFoundException.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class MipmapIds {

    /**
     * MIPMAP_1 holds the highest entry, 0x32 (50).
     */
    public static final int MIPMAP_1 = 0x7f0c0032;
    public static final int MIPMAP_2 = 0x7f0c0017;
    public static final int MIPMAP_3 = 0x7f0c0016;
    public static final int MIPMAP_4 = 0x7f0c001b;
    public static final int MIPMAP_5 = 0x7f0c001a;
    public static final int MIPMAP_6 = 0x7f0c002b;
    public static final int MIPMAP_7 = 0x7f0c0027;
    public static final int MIPMAP_8 = 0x7f0c000c;
    public static final int MIPMAP_9 = 0x7f0c001c;
    public static final int MIPMAP_10 = 0x7f0c0024;
    public static final int MIPMAP_11 = 0x7f0c0011;
    public static final int MIPMAP_12 = 0x7f0c000e;
    public static final int MIPMAP_13 = 0x7f0c000d;
    public static final int MIPMAP_14 = 0x7f0c001f;
    public static final int MIPMAP_15 = 0x7f0c0018;
    public static final int MIPMAP_16 = 0x7f0c000f;
    public static final int MIPMAP_17 = 0x7f0c002c;
    public static final int MIPMAP_18 = 0x7f0c002d;
    public static final int MIPMAP_19 = 0x7f0c002e;
    public static final int MIPMAP_20 = 0x7f0c002a;
    public static final int MIPMAP_21 = 0x7f0c000b;
    public static final int MIPMAP_22 = 0x7f0c001d;
    public static final int MIPMAP_23 = 0x7f0c0012;
    public static final int MIPMAP_24 = 0x7f0c0019;
    /**
     * MIPMAP_25 holds entry 0x0a (10). The next ten names hold the ten indexes just below it.
     */
    public static final int MIPMAP_25 = 0x7f0c000a;
    public static final int MIPMAP_26 = 0x7f0c0001;
    public static final int MIPMAP_27 = 0x7f0c0006;
    /**
     * MIPMAP_28 holds entry 0. MIPMAP_26 to MIPMAP_35 together cover entries 0 to 9 in the order
     * 1, 6, 0, 7, 8, 4, 5, 9, 2, 3.
     */
    public static final int MIPMAP_28 = 0x7f0c0000;
    public static final int MIPMAP_29 = 0x7f0c0007;
    public static final int MIPMAP_30 = 0x7f0c0008;
    public static final int MIPMAP_31 = 0x7f0c0004;
    public static final int MIPMAP_32 = 0x7f0c0005;
    public static final int MIPMAP_33 = 0x7f0c0009;
    public static final int MIPMAP_34 = 0x7f0c0002;
    public static final int MIPMAP_35 = 0x7f0c0003;
    /**
     * MIPMAP_36 holds 0x31 (49) and MIPMAP_45 holds 0x30 (48), so neighbouring entries can sit far
     * apart in the list.
     */
    public static final int MIPMAP_36 = 0x7f0c0031;
    public static final int MIPMAP_37 = 0x7f0c0022;
    public static final int MIPMAP_38 = 0x7f0c0023;
    public static final int MIPMAP_39 = 0x7f0c0029;
    public static final int MIPMAP_40 = 0x7f0c0025;
    public static final int MIPMAP_41 = 0x7f0c002f;
    public static final int MIPMAP_42 = 0x7f0c0026;
    public static final int MIPMAP_43 = 0x7f0c0010;
    public static final int MIPMAP_44 = 0x7f0c001e;
    public static final int MIPMAP_45 = 0x7f0c0030;
    public static final int MIPMAP_46 = 0x7f0c0021;
    public static final int MIPMAP_47 = 0x7f0c0013;
    public static final int MIPMAP_48 = 0x7f0c0014;
    public static final int MIPMAP_49 = 0x7f0c0028;
    public static final int MIPMAP_50 = 0x7f0c0020;
    public static final int MIPMAP_51 = 0x7f0c0015;
}
