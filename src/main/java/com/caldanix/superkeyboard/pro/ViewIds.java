/*
 * Holds 48 view ids of type byte 0x07, with entries 0x00 to 0x2f each used once. findViewById
 * compares these ints with the id each inflated view carries. A value here must therefore equal
 * the one set in the layout, or the lookup returns null and any later call on the result fails.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class ViewIds {

    /**
     * VIEW_1 holds the top entry, 0x2f (47), while VIEW_4 holds entry 0.
     */
    public static final int VIEW_1 = 0x7f07002f;
    public static final int VIEW_2 = 0x7f070028;
    public static final int VIEW_3 = 0x7f070029;
    public static final int VIEW_4 = 0x7f070000;
    public static final int VIEW_5 = 0x7f070026;
    public static final int VIEW_6 = 0x7f070027;
    public static final int VIEW_7 = 0x7f070001;
    public static final int VIEW_8 = 0x7f070006;
    public static final int VIEW_9 = 0x7f070007;
    public static final int VIEW_10 = 0x7f070021;
    public static final int VIEW_11 = 0x7f070022;
    public static final int VIEW_12 = 0x7f070020;
    public static final int VIEW_13 = 0x7f07001f;
    public static final int VIEW_14 = 0x7f070002;
    public static final int VIEW_15 = 0x7f070003;
    public static final int VIEW_16 = 0x7f070004;
    public static final int VIEW_17 = 0x7f070005;
    public static final int VIEW_18 = 0x7f070008;
    public static final int VIEW_19 = 0x7f070009;
    public static final int VIEW_20 = 0x7f070023;
    public static final int VIEW_21 = 0x7f070025;
    public static final int VIEW_22 = 0x7f070024;
    public static final int VIEW_23 = 0x7f07002a;
    public static final int VIEW_24 = 0x7f07000a;
    public static final int VIEW_25 = 0x7f070019;
    public static final int VIEW_26 = 0x7f07001c;
    public static final int VIEW_27 = 0x7f070014;
    public static final int VIEW_28 = 0x7f07001d;
    public static final int VIEW_29 = 0x7f070013;
    public static final int VIEW_30 = 0x7f07001e;
    public static final int VIEW_31 = 0x7f070011;
    public static final int VIEW_32 = 0x7f070016;
    public static final int VIEW_33 = 0x7f07001a;
    public static final int VIEW_34 = 0x7f070018;
    public static final int VIEW_35 = 0x7f07001b;
    public static final int VIEW_36 = 0x7f070017;
    public static final int VIEW_37 = 0x7f070015;
    public static final int VIEW_38 = 0x7f070010;
    public static final int VIEW_39 = 0x7f070012;
    public static final int VIEW_40 = 0x7f07000b;
    public static final int VIEW_41 = 0x7f07000c;
    /**
     * VIEW_40 to VIEW_44 hold the consecutive run 0x0b to 0x0f, and VIEW_45 to VIEW_48 the run
     * 0x2b to 0x2e.
     */
    public static final int VIEW_42 = 0x7f07000d;
    public static final int VIEW_43 = 0x7f07000e;
    public static final int VIEW_44 = 0x7f07000f;
    public static final int VIEW_45 = 0x7f07002b;
    public static final int VIEW_46 = 0x7f07002c;
    public static final int VIEW_47 = 0x7f07002d;
    public static final int VIEW_48 = 0x7f07002e;
}
