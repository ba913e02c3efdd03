/*
 * Pairs two int arrays with index constants whose values lie within those arrays' bounds.
 */
package com.caldanix.superkeyboard.pro;

public final class StyleableAttributes {
    /**
     * Sixteen values rising by one from 2130771969; attrR's single element, 2130771968, sits just
     * before the first.
     */
    public static final int[] attrA = {
        2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984
    };
    public static final int[] attrR = {
        2130771968
    };
    /**
     * Leaving out attrK, attrS through attrP take each value from 0 to 15 once, matching attrA's
     * sixteen positions.
     */
    public static final int attrS = 0;
	public static final int attrC = 1;
	public static final int attrI = 2;
	public static final int attrL = 3;
	public static final int attrH = 4;
	public static final int attrF = 5;
	public static final int attrG = 6;
	public static final int attrE = 7;
	public static final int attrD = 8;
	public static final int attrQ = 9;
	public static final int attrM = 10;
	public static final int attrN = 11;
	public static final int attrO = 12;
	public static final int attrB = 13;
	public static final int attrJ = 14;
	/**
	 * attrK repeats 0, the only position in the one-element attrR.
	 */
	public static final int attrK = 0;
    public static final int attrP = 15;
}
