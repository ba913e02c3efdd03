/*
 * Holds eight int constants filling 2131623936 to 2131623943; letter order differs from value
 * order, with resF lowest and resE highest.
 */
package com.caldanix.superkeyboard.pro;

public final class ResourceConstants {
    public static final int resC = 2131623940;
    public static final int resB = 2131623941;
    public static final int resA = 2131623938;
    public static final int resD = 2131623942;
    public static final int resE = 2131623943;
    public static final int resH = 2131623939;
    public static final int resG = 2131623937;
    public static final int resF = 2131623936;
}
