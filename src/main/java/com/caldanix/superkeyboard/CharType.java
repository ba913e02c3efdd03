/*
 * Kinds of character seen in Hangul input: non-Korean, consonant jamo, vowel jamo or precomposed
 * syllable, each with a label and code.
 */
package com.caldanix.superkeyboard;

public enum CharType {
	NON_KOREAN(0),
    CONSONANT("CONSONANT", 1),
    VOWEL("VOWEL", 2),
    SYLLABLE("SYLLABLE", 3);
    String label = "NON_KOREAN";
    int code = 0;
    CharType(int value) {
    }
    CharType(String label, int code) {
        this.label = label;
        this.code = code;
    }
};
