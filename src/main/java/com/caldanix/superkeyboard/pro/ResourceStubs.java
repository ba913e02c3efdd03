package com.caldanix.superkeyboard.pro;

/** Resource id class without entries. */
public final class ResourceStubs {
}
