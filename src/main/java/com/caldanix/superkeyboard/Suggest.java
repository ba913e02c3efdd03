package com.caldanix.superkeyboard;

import com.caldanix.inputmethod.latin.DonutBinaryDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the words of the main and the user dictionary for the composing word: the typed word
 * first, then the others by frequency in the typed word's case.
 */
public final class Suggest implements Dictionary.WordCallback {
	private static final int MAX_SUGGESTIONS = 32;
	/** The frequency of a word the user adds. */
	private static final int USER_WORD_FREQUENCY = 128;

	private final DonutBinaryDictionary mainDictionary;
	private final UserWordDictionary userDictionary;
	private final HashMap<String, Integer> found = new HashMap<String, Integer>();
	private String typed;
	private boolean allUpper;
	private boolean capitalized;
	private boolean autoCorrection;

	public Suggest(LatinIME ime, String languageTag) {
		mainDictionary = new DonutBinaryDictionary(ime, 0, 1, languageTag);
		userDictionary = new UserWordDictionary(ime, languageTag);
		WordLearner.locale = languageTag;
	}

	/** Empty when nothing is typed; Hangul jamo typed are given as the syllables they compose. */
	public List<CharSequence> getSuggestions(ComposingBuffer word) {
		ArrayList<CharSequence> list = new ArrayList<CharSequence>();
		autoCorrection = false;
		CharSequence text = word.getText();
		if (text == null) return list;
		typed = new HangulBuffer().appendSequence(text).toString();
		allUpper = word.isAllUpper() && typed.length() > 1;
		capitalized = word.isCapitalized() || Character.isUpperCase(typed.charAt(0));
		found.clear();
		mainDictionary.getWords(word, this);
		userDictionary.getWords(word, this, null);
		list.add(typed);
		ArrayList<Map.Entry<String, Integer>> words = new ArrayList<Map.Entry<String, Integer>>(found.entrySet());
		Collections.sort(words, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				int byFrequency = b.getValue().compareTo(a.getValue());
				return byFrequency != 0 ? byFrequency : a.getKey().compareTo(b.getKey());
			}
		});
		for (int i = 0; i < words.size() && list.size() < MAX_SUGGESTIONS; i++) list.add(words.get(i).getKey());
		// a close match replaces a word the dictionaries lack
		autoCorrection = list.size() > 1 && typed.length() > 1 && !isValidWord(typed)
				&& list.get(1).length() <= typed.length() + 1;
		return list;
	}

	@Override
	public boolean onWord(char[] word, int wordOffset, int wordLength, int frequency, int dicTypeId,
			SuggestedWordType wordType) {
		String w = new String(word, wordOffset, wordLength);
		if (allUpper) w = w.toUpperCase();
		else if (capitalized) w = Character.toUpperCase(w.charAt(0)) + w.substring(1);
		Integer old = found.get(w);
		if (!w.equals(typed) && (old == null || old < frequency)) found.put(w, frequency);
		return true;
	}

	public boolean isValidWord(CharSequence word) {
		return mainDictionary.isValidWord(word) || userDictionary.isValidWord(word);
	}

	/** After getSuggestions: the word at index 1 is to be highlighted and taken by space. */
	public boolean hasAutoCorrection() {
		return autoCorrection;
	}

	public void addWord(String word) {
		userDictionary.addWord(word, USER_WORD_FREQUENCY);
	}

	public void close() {
		mainDictionary.close();
		userDictionary.close();
	}
}
