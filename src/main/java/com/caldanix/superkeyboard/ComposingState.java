/*
 * Stages of the syllable being composed, one per allowed mix of initial consonant, vowel and final
 * consonant; NONE means nothing is composing.
 */
package com.caldanix.superkeyboard;

public enum ComposingState {
    NONE("NONE", 0),
    INITIAL_CONSONANT("INITIAL_CONSONANT", 1),
    VOWEL("VOWEL", 2),
    FINAL_CONSONANT("FINAL_CONSONANT", 3),
    VOWEL_ONLY("VOWEL_ONLY", 4);
	String label;
	int code = 0;
	private ComposingState(String label, int code) {
		this.label = label;
		this.code = code;
	}
}
