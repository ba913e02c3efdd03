/*
 * Holds five integer resource ids that share type byte 0x06 and use entry indexes 0 to 4 in name
 * order.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class AnimIds {

    public static final int ANIM_1 = 0x7f060000;
    public static final int ANIM_2 = 0x7f060001;
    public static final int ANIM_3 = 0x7f060002;
    public static final int ANIM_4 = 0x7f060003;
    public static final int ANIM_5 = 0x7f060004;
}
