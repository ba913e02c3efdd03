package com.caldanix.superkeyboard;

/**
 * Base of the main dictionary: words looked up from the per-position candidate codes of the
 * composing word. Also holds the match rule the user dictionary shares.
 */
public abstract class BaseDictionary2 {

	public abstract void getWords(ComposingBuffer codes, Dictionary.WordCallback callback);

	public abstract void getBigrams(ComposingBuffer codes, Dictionary.WordCallback callback);

	public abstract boolean isValidWord(CharSequence word);

	public abstract void close();

	/**
	 * Score of a word for the typed codes (rows of stride codes, the typed key first, ended by a
	 * code below 1): 0 unless each typed position holds the word's key there, a Hangul syllable
	 * counting as its jamo taps; else the frequency, halved for each position met by a nearby key.
	 */
	protected static int score(CharSequence word, int frequency, int[] codes, int rows, int stride) {
		String keys = HangulBuffer.composeAll(word);
		if (keys.length() < rows) return 0;
		int misses = 0;
		for (int i = 0; i < rows; i++) {
			int key = Character.toLowerCase(keys.charAt(i));
			int j = 0;
			for (; j < stride && codes[i * stride + j] > 0; j++) {
				int code = Character.toLowerCase(codes[i * stride + j]);
				// a shifted key types the double jamo
				if (code == key || HangulComposer.shiftChar((char) code) == key) break;
			}
			if (j == stride || codes[i * stride + j] < 1) return 0;
			if (j > 0) misses++;
		}
		return Math.max(1, frequency >> misses);
	}
}
