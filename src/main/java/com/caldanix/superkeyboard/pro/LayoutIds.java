/*
 * Holds 64 layout ids of type byte 0x03, whose entry indexes fill 0x00 to 0x3f once each. Unlike
 * most files here, the order is nearly sequential. Names 1 to 26 and 28 to 39 count up from 0x1a,
 * and names 40 to 64 count up from 0x01. Only LAYOUT_27 breaks the pattern, holding entry 0.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class LayoutIds {

    /**
     * LAYOUT_1 starts at entry 0x1a (26), so LAYOUT_n for n up to 26 is entry n plus 25; for
     * example, LAYOUT_26 is 0x33 (51).
     */
    public static final int LAYOUT_1 = 0x7f03001a;
    public static final int LAYOUT_2 = 0x7f03001b;
    public static final int LAYOUT_3 = 0x7f03001c;
    public static final int LAYOUT_4 = 0x7f03001d;
    public static final int LAYOUT_5 = 0x7f03001e;
    public static final int LAYOUT_6 = 0x7f03001f;
    public static final int LAYOUT_7 = 0x7f030020;
    public static final int LAYOUT_8 = 0x7f030021;
    public static final int LAYOUT_9 = 0x7f030022;
    public static final int LAYOUT_10 = 0x7f030023;
    public static final int LAYOUT_11 = 0x7f030024;
    public static final int LAYOUT_12 = 0x7f030025;
    public static final int LAYOUT_13 = 0x7f030026;
    public static final int LAYOUT_14 = 0x7f030027;
    public static final int LAYOUT_15 = 0x7f030028;
    public static final int LAYOUT_16 = 0x7f030029;
    public static final int LAYOUT_17 = 0x7f03002a;
    public static final int LAYOUT_18 = 0x7f03002b;
    public static final int LAYOUT_19 = 0x7f03002c;
    public static final int LAYOUT_20 = 0x7f03002d;
    public static final int LAYOUT_21 = 0x7f03002e;
    public static final int LAYOUT_22 = 0x7f03002f;
    public static final int LAYOUT_23 = 0x7f030030;
    public static final int LAYOUT_24 = 0x7f030031;
    public static final int LAYOUT_25 = 0x7f030032;
    public static final int LAYOUT_26 = 0x7f030033;
    /**
     * This is the only layout id whose entry is 0. Across it, the offset between name and entry
     * drops from 25 to 24.
     */
    public static final int LAYOUT_27 = 0x7f030000;
    /**
     * The run resumes after LAYOUT_27: LAYOUT_28 is 0x34 (52), so for n from 28 to 39 the entry is
     * n plus 24, ending at 0x3f (63).
     */
    public static final int LAYOUT_28 = 0x7f030034;
    public static final int LAYOUT_29 = 0x7f030035;
    public static final int LAYOUT_30 = 0x7f030036;
    public static final int LAYOUT_31 = 0x7f030037;
    public static final int LAYOUT_32 = 0x7f030038;
    public static final int LAYOUT_33 = 0x7f030039;
    public static final int LAYOUT_34 = 0x7f03003a;
    public static final int LAYOUT_35 = 0x7f03003b;
    public static final int LAYOUT_36 = 0x7f03003c;
    public static final int LAYOUT_37 = 0x7f03003d;
    public static final int LAYOUT_38 = 0x7f03003e;
    public static final int LAYOUT_39 = 0x7f03003f;
    /**
     * LAYOUT_40 restarts at entry 1, so the entry is n minus 39. The run ends at LAYOUT_64 with
     * 0x19 (25), one below the 0x1a held by LAYOUT_1.
     */
    public static final int LAYOUT_40 = 0x7f030001;
    public static final int LAYOUT_41 = 0x7f030002;
    public static final int LAYOUT_42 = 0x7f030003;
    public static final int LAYOUT_43 = 0x7f030004;
    public static final int LAYOUT_44 = 0x7f030005;
    public static final int LAYOUT_45 = 0x7f030006;
    public static final int LAYOUT_46 = 0x7f030007;
    public static final int LAYOUT_47 = 0x7f030008;
    public static final int LAYOUT_48 = 0x7f030009;
    public static final int LAYOUT_49 = 0x7f03000a;
    public static final int LAYOUT_50 = 0x7f03000b;
    public static final int LAYOUT_51 = 0x7f03000c;
    public static final int LAYOUT_52 = 0x7f03000d;
    public static final int LAYOUT_53 = 0x7f03000e;
    public static final int LAYOUT_54 = 0x7f03000f;
    public static final int LAYOUT_55 = 0x7f030010;
    public static final int LAYOUT_56 = 0x7f030011;
    public static final int LAYOUT_57 = 0x7f030012;
    public static final int LAYOUT_58 = 0x7f030013;
    public static final int LAYOUT_59 = 0x7f030014;
    public static final int LAYOUT_60 = 0x7f030015;
    public static final int LAYOUT_61 = 0x7f030016;
    public static final int LAYOUT_62 = 0x7f030017;
    public static final int LAYOUT_63 = 0x7f030018;
    public static final int LAYOUT_64 = 0x7f030019;
}
