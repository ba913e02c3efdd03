package com.caldanix.superkeyboard.pro;

/** Build configuration. */
public final class BuildConfig {

    public static final boolean DEBUG = false;
}
