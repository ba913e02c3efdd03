package com.caldanix.superkeyboard;

import java.util.Arrays;

final class KeyEntry {
    public final int modifier;
    public final int code;

    public final boolean repeatable;

    private final int hash;
    public final boolean sticky;

    /**
     * Meta state 0 and not repeatable.
     */
    public KeyEntry(int keyCode, boolean isSticky) {
        this(keyCode, 0, false, isSticky);
    }

    public KeyEntry(int keyCode, int metaState, boolean isRepeatable, boolean isSticky) {
        this.code = keyCode;
        this.modifier = metaState;
        this.repeatable = isRepeatable;
        this.sticky = isSticky;
        // Fields are final, so the hash is computed once. It covers the same four fields that
        // sameAs compares, which keeps equals and hashCode consistent.
        this.hash = Arrays.hashCode(new Object[] {
                Integer.valueOf(keyCode), Integer.valueOf(metaState), 
                Boolean.valueOf(isRepeatable), Boolean.valueOf(isSticky) });
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof KeyEntry) && ((KeyEntry) other).sameAs(this);
    }

    final boolean sameAs(KeyEntry other) {
        return other.code == this.code
                && other.modifier == this.modifier
                && other.repeatable == this.repeatable
                && other.sticky == this.sticky;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
