/*
 * Immutable key naming a keyboard layout by XML id, mode, shift-lock and sticky flags, usable in
 * hash-based collections.
 */
package com.caldanix.superkeyboard;

import java.util.Arrays;

final class KeyboardId {
    public final int modeId;
    public final int xmlId;

    public final boolean enableShiftLock;

    private final int hash;
    public final boolean sticky;

    /**
     * Mode 0 and no shift lock.
     */
    public KeyboardId(int xmlId, boolean sticky) {
        this(xmlId, 0, false, sticky);
    }

    public KeyboardId(int xmlId, int modeId, boolean enableShiftLock, boolean sticky) {
        this.xmlId = xmlId;
        this.modeId = modeId;
        this.enableShiftLock = enableShiftLock;
        this.sticky = sticky;
        // The hash is computed once from the four fields equals compares; they are all final, so
        // it stays consistent.
        this.hash = Arrays.hashCode(new Object[] {
                Integer.valueOf(xmlId), Integer.valueOf(modeId), 
                Boolean.valueOf(enableShiftLock), Boolean.valueOf(sticky) });
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false; otherwise sameAs compares
        // all four fields.
        return (other instanceof KeyboardId) && ((KeyboardId) other).sameAs(this);
    }

    final boolean sameAs(KeyboardId other) {
        return other.xmlId == this.xmlId
                && other.modeId == this.modeId
                && other.enableShiftLock == this.enableShiftLock
                && other.sticky == this.sticky;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
