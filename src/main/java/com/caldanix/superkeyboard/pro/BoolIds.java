/*
 * Holds seven resource ids with type byte 0x09, whose low 16 bits use entries 0 to 6 once each, in
 * the order 6, 3, 4, 5, 0, 1, 2.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class BoolIds {

    public static final int BOOL_1 = 0x7f090006;
    public static final int BOOL_2 = 0x7f090003;
    public static final int BOOL_3 = 0x7f090004;
    public static final int BOOL_4 = 0x7f090005;
    public static final int BOOL_5 = 0x7f090000;
    public static final int BOOL_6 = 0x7f090001;
    public static final int BOOL_7 = 0x7f090002;
}
