package com.caldanix.superkeyboard;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Words with frequencies held in memory, looked up like the main dictionary. A subclass loads
 * them (loadWords, after setting its own fields: the constructor does not load).
 */
public abstract class BaseDictionary {
	private static final int MAX_CODES = 16;

	private final Context context;
	private final int dicType;
	private final HashMap<String, Integer> words = new HashMap<String, Integer>();
	/** Set from the observer's thread, read on the next addWord. */
	private volatile boolean reloadRequired;

	public BaseDictionary(Context context, int dicType) {
		this.context = context;
		this.dicType = dicType;
	}

	public abstract void loadWords();

	public void reloadWords() {
		loadWords();
	}

	Context getContext() {
		return context;
	}

	boolean isReloadRequired() {
		return reloadRequired;
	}

	void setReloadRequired(boolean value) {
		reloadRequired = value;
	}

	public void addWord(String word, int frequency) {
		words.put(word, frequency);
	}

	void clearWords() {
		words.clear();
	}

	public boolean isValidWord(CharSequence word) {
		return word != null && words.containsKey(word.toString());
	}

	/** Reports the words matching the typed codes; offset is not used. */
	public void getWords(ComposingBuffer codes, Dictionary.WordCallback callback, int[] offset) {
		int rows = codes.size();
		int[] flat = new int[rows * MAX_CODES];
		Arrays.fill(flat, -1);
		for (int i = 0; i < rows; i++) {
			int[] entry = codes.getEntry(i);
			System.arraycopy(entry, 0, flat, i * MAX_CODES, Math.min(entry.length, MAX_CODES));
		}
		for (Map.Entry<String, Integer> e : words.entrySet()) {
			int score = BaseDictionary2.score(e.getKey(), e.getValue(), flat, rows, MAX_CODES);
			if (score > 0) {
				callback.onWord(e.getKey().toCharArray(), 0, e.getKey().length(), score, dicType, SuggestedWordType.UNIGRAM);
			}
		}
	}

	public void close() {
		words.clear();
	}
}
