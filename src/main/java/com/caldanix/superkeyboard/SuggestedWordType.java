package com.caldanix.superkeyboard;

/**
 * Kind of a word a dictionary reports: a completion or correction of the typed word.
 */
public enum SuggestedWordType {
	UNIGRAM
}
