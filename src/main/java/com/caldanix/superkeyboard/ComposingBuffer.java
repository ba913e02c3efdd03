/*
 * Holds the word being composed: one int[] per key press in entries, the typed characters in text,
 * and a running count of uppercase characters. addEntry, removeLast and removeLastN change entries
 * and text together, so both stay the same length, and upperCount is adjusted in step. reset
 * clears all of that plus the capitalized flag and overrideText. getText exposes the live builder,
 * or null when nothing is being composed.
 */
package com.caldanix.superkeyboard;

import java.util.ArrayList;

public final class ComposingBuffer {
    private final ArrayList entries;
    private boolean capitalized;
    private final StringBuilder text;
    private String overrideText;
    private int upperCount;
    private boolean flag;

    public ComposingBuffer() {
        entries = new ArrayList(12);
        text = new StringBuilder(20);
    }

    /**
     * Copies the list, so later adds or removes do not affect source; the int[] entries themselves
     * are shared by both buffers.
     */
    ComposingBuffer(ComposingBuffer source) {
        entries = new ArrayList(source.entries);
        overrideText = source.overrideText;
        text = new StringBuilder(source.text);
        upperCount = source.upperCount;
        // flag is carried over here, but reset leaves it untouched.
        flag = source.flag;
        capitalized = source.capitalized;
    }

    private void setOverrideText(String text) {
        overrideText = text;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final void reset() {
        entries.clear();
        capitalized = false;
        overrideText = null;
        text.setLength(0);
        upperCount = 0;
    }

    public final int size() {
        return entries.size();
    }

    public final int[] getEntry(int index) {
        return (int[])entries.get(index);
    }

    public final void addEntry(int codePoint, int[] entry) {
        text.append((char)codePoint);
        // Moves codePoint to the front when it appears in second place. Example: entry {'s', 'a'}
        // with codePoint 'a' becomes {'a', 's'}. The caller's array is changed in place and then
        // stored.
        if (entry.length >= 2 && entry[0] > 0 && entry[1] > 0 && entry[0] != codePoint && entry[1] == codePoint) {
            entry[1] = entry[0];
            entry[0] = codePoint;
        }
        entries.add(entry);
        
        if (Character.isUpperCase((char)codePoint)) {
            upperCount++;
        }
    }

    private CharSequence getDisplayText() {
        // overrideText wins when it is set; otherwise the result is null for an empty buffer.
        return overrideText != null ? overrideText : getText();
    }

    private static void normalizeEntry(int character, int[] entry) {
        if (entry.length >= 2 && entry[0] > 0 && entry[1] > 0 && entry[0] != character && entry[1] == character) {
            entry[1] = entry[0];
            entry[0] = character;
        }
    }

    public final void removeLast() {
        int size = entries.size();
        
        // Does nothing on an empty buffer; otherwise the last entry and the last character are
        // removed together.
        if (size > 0) {
            entries.remove(size - 1);
            int i = text.length() - 1;
            char character = text.charAt(i);
            text.deleteCharAt(i);
            
            if (Character.isUpperCase(character)) {
                upperCount--;
            }
        }
    }

    /**
     * Removes up to count entries; extra iterations on an empty buffer do nothing.
     */
    public final void removeLastN(int count) {
        for (int j = 0; j < count; j++) {
            int size = entries.size();
            if (size > 0) {
            	entries.remove(size - 1);
                int k = text.length() - 1;
                char character = text.charAt(k);
                text.deleteCharAt(k);
                if (Character.isUpperCase(character)) {
                    upperCount--;
                }
            }
        }
    }

    public final boolean isAllUpper() {
        // Requires at least one uppercase character, so an empty buffer gives false. Example:
        // "ABc" has a count of 2 out of 3 and gives false.
        return upperCount > 0 && upperCount == entries.size();
    }

    public final boolean hasMultipleUpper() {
        return upperCount > 1;
    }

    public final CharSequence getText() {
        // Returns the builder itself, so the caller sees later edits unless it makes a copy.
        return entries.size() != 0 ? text : null;
    }

    public final boolean isCapitalized() {
        return capitalized;
    }

    public final void setCapitalized(boolean value) {
        capitalized = value;
    }

    public final void setFlag(boolean f) {
        flag = f;
    }
}
