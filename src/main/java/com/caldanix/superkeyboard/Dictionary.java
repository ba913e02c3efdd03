/*
 * Abstract base for word sources used during suggestion. Subclasses report their size, pass
 * matching words for a ComposingBuffer to a WordCallback, and check whether a word is valid, while
 * getWords and close do nothing unless overridden.
 */
package com.caldanix.superkeyboard;

public abstract class Dictionary {
	
	protected static final boolean DEBUG=false;
	
	protected static final int MAX_DEPTH=2;
  
	
	
	public abstract int size();
	
	public void getWords(ComposingBuffer codes,CharSequence prevWord,WordCallback wc) {}
	
	public abstract void collectWords(ComposingBuffer codes,WordCallback wc,int[] offset); 
	
	public abstract boolean isValidWord(CharSequence cs);
	
	/**
	 * Compares the first length chars of data with s.
	 */
	protected static boolean sameChars(char[] data,int length,CharSequence s) {
		// Returns false at once when the lengths differ, so data is read only up to length, e.g.
		// "cat" with length 3 compares three chars.
		if(s.length()!=length) return false;
		for(int i=0;i<length;i++) 
			if(data[i]!=s.charAt(i)) return false;
		return true;
	}
	
	
	public void close() {}
	

	public interface WordCallback {
		public boolean onWord(char[] word, int wordOffset, int wordLength,
				int frequency, int dicTypeId, SuggestedWordType wordType);

	}
}
