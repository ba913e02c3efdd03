/*
 * Declares thirty int constants whose values rise by exactly one in declaration order, from valA
 * at 2131034112 to valUpD at 2131034141.
 */
package com.caldanix.superkeyboard.pro;

public final class ResourceValueIds {

    /**
     * The lowercase names run without gaps, so a letter's offset from valA is its alphabet
     * position minus one: valZ is valA plus 25.
     */
    public static final int valA = 2131034112;
    public static final int valB = 2131034113;
    public static final int valC = 2131034114;
    public static final int valD = 2131034115;
    public static final int valE = 2131034116;
    public static final int valF = 2131034117;
    public static final int valG = 2131034118;
    public static final int valH = 2131034119;
    public static final int valI = 2131034120;
    public static final int valJ = 2131034121;
    public static final int valK = 2131034122;
    public static final int valL = 2131034123;
    public static final int valM = 2131034124;
    public static final int valN = 2131034125;
    public static final int valO = 2131034126;
    public static final int valP = 2131034127;
    public static final int valQ = 2131034128;
    public static final int valR = 2131034129;
    public static final int valS = 2131034130;
    public static final int valT = 2131034131;
    public static final int valU = 2131034132;
    public static final int valV = 2131034133;
    public static final int valW = 2131034134;
    public static final int valX = 2131034135;
    public static final int valY = 2131034136;
    public static final int valZ = 2131034137;

    //Upper case
    public static final int valUpA = 2131034138;
    /**
     * valUpA above sits at 2131034138, which is valA plus 26, so the run continues unbroken
     * through valUpD; edited values reach reading classes only when those are recompiled.
     */
    public static final int valUpB = 2131034139;
    public static final int valUpC = 2131034140;
    public static final int valUpD = 2131034141;
}
