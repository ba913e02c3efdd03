/*
 * Loads a word list from a locale's asset into an in-memory map kept in a static list, and answers
 * suggestion and validity lookups against it. The constructor reads the asset from the keyboard's
 * own resources for English or from a separate dictionary package otherwise, and falls back to its
 * own assets when that throws or yields no words. openNative stores the map and returns a handle;
 * getWords and getBigrams pack the typed codes into a flat grid, getSuggestionsNative fills
 * fixed-width result slots best score first, and each filled slot goes to the callback. After
 * close the handle is 0 and lookups find nothing.
 */
package com.caldanix.inputmethod.latin;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.caldanix.superkeyboard.BaseDictionary2;
import com.caldanix.superkeyboard.ComposingBuffer;
import com.caldanix.superkeyboard.Dictionary;
import com.caldanix.superkeyboard.InputLanguageSelection;
import com.caldanix.superkeyboard.LatinIME;
import com.caldanix.superkeyboard.SuggestedWordType;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Dictionary read from a "<language>_main.mp3" asset of UTF-8 lines "word<TAB>frequency". Lookups
 * go through a handle.
 */
public class DonutBinaryDictionary extends BaseDictionary2
{

	/* count of max simultaneous proximity characters supported for a key */
	private static final int MAX_PROXIMITY_CHARS = 16;

	/* max word length handled by the dictionary. */
	public static final int MAX_WORD_LENGTH = 48;
	
	/* max words returned by one lookup */
	private static final int MAX_WORDS = 16;

	private static final boolean ENABLE_FULL_SCAN = true;
	
	/**
	 * Passed to openNative as its type argument.
	 */
	private int dictionaryType = 1;

	/**
	 * Index into the static dictionaries list plus 1; 0 means no dictionary is open, which makes
	 * every lookup return nothing.
	 */
	private int nativeHandle;

	private int[] inputCodes;
	private char[] outputWords;
	private int[] frequencies;
	private Dictionary.WordCallback callback;
	
	public DonutBinaryDictionary(LatinIME ime, int resId, int dicTypeId, String locale) {
		super();
        dictionaryType = 1;
        
        // A grid of 48 positions by 16 codes (768 ints); position i uses indexes i*16 to i*16+15,
        // so position 2 starts at 32. Output holds 16 slots of 48 chars each.
        inputCodes = new int[MAX_WORD_LENGTH * MAX_PROXIMITY_CHARS];
        outputWords = new char[MAX_WORD_LENGTH * MAX_WORDS];
        frequencies = new int[MAX_WORDS];

        // Keeps the language part, so "en_US" becomes "en"; locale must not be null, because this
        // line runs outside the try.
        if (locale.length() > 2) locale = locale.substring(0,2);

		try {
            String packageName;
            if ("en".equals(locale))
            {
            	packageName = null;
            }
            else {
            	packageName = InputLanguageSelection.getDictionaryPackagePrefix()+locale;
            }

			// If the dictionary package is not installed, getResourcesForApplication throws, and
			// the catch below loads from the keyboard's own assets instead.
			Resources appRes = (packageName==null? ime.getResources() : ime.getPackageManager().getResourcesForApplication(packageName));
			AssetManager asm = appRes.getAssets();
			AssetFileDescriptor afd = asm.openFd(locale+"_main.mp3");

			nativeHandle = openNative(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(),
					dictionaryType, 14);
			
			// A handle of 0 means the asset held no readable words; the fallback then reads the
			// same asset name from the keyboard's own resources.
			if (nativeHandle == 0)
			{
				loadFallbackDictionary( ime, locale);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Failures of the fallback are only printed, so the object is still built, with handle
			// 0, and gives no suggestions.
			try {
				loadFallbackDictionary( ime, locale);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private void loadFallbackDictionary(LatinIME ime, String locale) throws IOException {
		AssetManager asm = ime.getResources().getAssets();
		if (locale.length() > 2) {
			locale =locale.substring(0,2);
		}
		AssetFileDescriptor afd = asm.openFd(locale+"_main.mp3");
		nativeHandle = openNative(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(),
		1, 20 );
	}

	/**
	 * Returns null for "en", meaning the keyboard's own resources, and otherwise the dictionary
	 * package prefix followed by the locale.
	 */
	private static String getPackageForLanguage(String locale) {
		String packageName;
		if ("en".equals(locale))
		{
			packageName = null;
		}
		else {
			packageName = InputLanguageSelection.getDictionaryPackagePrefix()+locale;
		}
		return packageName;
	}

	/**
	 * Does the same lookup and fallback as the constructor and replaces nativeHandle; resId is not
	 * read.
	 */
	private final void loadDictionary(LatinIME ime, int resId, String locale) {
		if (locale.length() > 2) {
			locale =locale.substring(0,2);
		}
		try {
            String packageName;
            if ("en".equals(locale))
            {
            	packageName = null;
            }
            else {
            	packageName = InputLanguageSelection.getDictionaryPackagePrefix()+locale;
            }

			Resources appRes = (packageName==null? ime.getResources() : ime.getPackageManager().getResourcesForApplication(packageName));
			AssetManager asm = appRes.getAssets();
			AssetFileDescriptor afd = asm.openFd(locale+"_main.mp3");

			nativeHandle = openNative(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(),
					dictionaryType, 14);
			
			if (nativeHandle == 0)
			{
				loadFallbackDictionary( ime, locale);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				loadFallbackDictionary( ime, locale);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gives nothing when the composing buffer has 48 or more positions; otherwise ranks all stored
	 * words and reports each result slot to callback as a unigram.
	 */
	@Override
	public final void getWords(ComposingBuffer word, Dictionary.WordCallback callback) {

		this.callback = callback;
		int codesSize = 0;

		final int[] inputCodes = this.inputCodes;

		codesSize = word.size();
		
       if (MAX_WORD_LENGTH > codesSize) {
            // Fills with -1 first, so positions that give fewer than 16 codes, and positions past
            // the word, are marked empty.
            Arrays.fill(inputCodes, -1);
            
            int[] codes;
            for (int i = 0; i < codesSize; i++) {
            	codes = word.getEntry(i);

            	// Codes past the 16th at a position are dropped.
            	System.arraycopy(codes, 0, inputCodes, i * MAX_PROXIMITY_CHARS,
                        Math.min(codes.length, MAX_PROXIMITY_CHARS));
            }
        } else {
        	// Word too long
        	return;
        }
       final char[] outputWords = this.outputWords;
       final int[] frequencies = this.frequencies;
       
       // Clears the slots so leftovers from an earlier lookup cannot be read as results.
       Arrays.fill(outputWords, (char)0);
       Arrays.fill(frequencies, 0);

       final int count = getSuggestionsNative(nativeHandle, inputCodes, codesSize, 
               outputWords, frequencies, 
               MAX_WORD_LENGTH, MAX_PROXIMITY_CHARS, MAX_WORDS);
       
       for (int j = 0; j < count; j++) {
           // Slots are filled in order best first, so the first score below 1 ends the results.
           if (frequencies[j] < 1) break;
           // Slot j starts at j*48; its word runs up to the first 0 char, which every slot has
           // because words of 48 chars or more are never stored in one.
           final int start = j * MAX_WORD_LENGTH;
           int len = 0;
           while (outputWords[start + len] != 0) len++;
           if (len > 0) {
               callback.onWord(outputWords, start, len, frequencies[j],
                       1, 
                       SuggestedWordType.UNIGRAM);
           }
       }		
	}

	@Override
	public final boolean isValidWord(CharSequence word) {
		if (word == null) return false;
		// Lowercased with the default locale and matched exactly, so only words stored in lower
		// case can be found.
		char[] chars = word.toString().toLowerCase().toCharArray();
		
		return isValidWordNative(nativeHandle, chars, chars.length);
	}

	/**
	 * Sets the handle to 0 after closing, so a second call, such as the one from finalize, does
	 * nothing.
	 */
	@Override
	public final synchronized void close() {
		if (nativeHandle != 0) {
            closeNative(nativeHandle);
            nativeHandle = 0;
        }
	}
	
    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

	/**
	 * Builds the same code grid and runs the same ranked lookup as getWords, and also reports its
	 * results as unigrams.
	 */
	@Override
	public final void getBigrams(ComposingBuffer word, Dictionary.WordCallback callback) {
		
		this.callback = callback;
		int codesSize = 0;

		final int[] inputCodes = this.inputCodes;

		codesSize = word.size();
		
       if (MAX_WORD_LENGTH > codesSize) {
            Arrays.fill(inputCodes, -1);
            for (int i = 0; i < codesSize; i++) {
            	final int[] codes = word.getEntry(i);
            	System.arraycopy(codes, 0, inputCodes, i * MAX_PROXIMITY_CHARS,
                        Math.min(codes.length, MAX_PROXIMITY_CHARS));
            }
        } else {
        	// Word too long
        	return;
        }
       final char[] outputWords = this.outputWords;
       final int[] frequencies = this.frequencies;
       
       Arrays.fill(outputWords, (char)0);
       Arrays.fill(frequencies, 0);
       
       final int count = getSuggestionsNative(nativeHandle, inputCodes, codesSize, 
               outputWords, frequencies, 
               MAX_WORD_LENGTH, MAX_PROXIMITY_CHARS, MAX_WORDS);
       
       for (int j = 0; j < count; j++) {
           if (frequencies[j] < 1) break;
           final int start = j * MAX_WORD_LENGTH;
           int len = 0;
           while (outputWords[start + len] != 0) len++;
           if (len > 0) {
               callback.onWord(outputWords, start, len, frequencies[j],
                       1, 
                       SuggestedWordType.UNIGRAM);
           }
       }
	}

    /**
     * Copies length chars starting at start into a new array; the range must lie within arr.
     */
    private static char[] copyChars(char[] arr, int start, int length) {
        char[] result = new char[length];
        System.arraycopy(arr, start, result, 0, length);
        return result;
    }

	/** The open dictionaries, word to frequency; a handle is its index plus 1. */
	private static final ArrayList<HashMap<String, Integer>> dictionaries = new ArrayList<HashMap<String, Integer>>();

	/**
	 * Returns null for 0, for a handle past the end of the list, and for a closed handle, whose
	 * entry is null.
	 */
	private static HashMap<String, Integer> opened(int dict) {
		synchronized (dictionaries) {
			return dict > 0 && dict <= dictionaries.size() ? dictionaries.get(dict - 1) : null;
		}
	}

	/**
	 * Reads the length bytes at offset of fd, UTF-8 lines "word<TAB>frequency", and returns their
	 * handle, or 0 when none could be read. type and unaccentedOnly are not used.
	 */
	private int openNative(FileDescriptor fd, long offset, long length,
            int type, int unaccentedOnly) {
		HashMap<String, Integer> words = new HashMap<String, Integer>();
		try {
			// not closed: that would close the asset's descriptor
			FileChannel channel = new FileInputStream(fd).getChannel();
			// The whole asset range is read into one buffer, so a length above Integer.MAX_VALUE
			// would not fit in the int cast.
			ByteBuffer data = ByteBuffer.allocate((int) length);
			// Reads at absolute positions offset plus bytes read so far, stopping when the buffer
			// is full or a read returns 0 or -1 at end of file.
			while (data.hasRemaining() && channel.read(data, offset + data.position()) > 0) {
			}
			for (String line : new String(data.array(), 0, data.position(), "UTF-8").split("\n")) {
				int tab = line.indexOf('\t');
				// tab > 0 skips lines with no tab or an empty word; trim drops a trailing carriage
				// return; a later duplicate word replaces the earlier frequency. A frequency that
				// does not parse throws NumberFormatException, which is not caught here and
				// reaches the caller.
				if (tab > 0) words.put(line.substring(0, tab), Integer.parseInt(line.substring(tab + 1).trim()));
			}
		} catch (IOException e) {
			Log.e("BinaryDictionary", "Could not read the dictionary", e);
		}
		// An empty or unreadable file yields handle 0 and adds nothing to the list.
		if (words.isEmpty()) return 0;
		synchronized (dictionaries) {
			dictionaries.add(words);
			// The new map is the last element, so its handle is the list size, its index plus 1.
			return dictionaries.size();
		}
	}

	private void closeNative(int dict) {
		synchronized (dictionaries) {
			// Sets the slot to null rather than removing it, so the handles of the other
			// dictionaries keep their indexes.
			dictionaries.set(dict - 1, null);
		}
	}

	/**
	 * Fills the result slots, best score first, with the words whose keys match the typed codes.
	 * Called with (48, 16, 16): the width of a result slot, the codes of a position, the results.
	 */
	private int getSuggestionsNative(int dict, int[] inputCodes, int codesSize,
            char[] outputChars, int[] frequencies,
            int maxWordLength, int maxProximityChars, int maxWords) {
		HashMap<String, Integer> words = opened(dict);
		if (words == null) return 0;
		int count = 0;
		for (Map.Entry<String, Integer> e : words.entrySet()) {
			String word = e.getKey();
			int score = score(word, e.getValue(), inputCodes, codesSize, maxProximityChars);
			// Words scoring below 1 do not match; words of 48 chars or more are skipped, so each
			// slot keeps a 0 terminator.
			if (score < 1 || word.length() >= maxWordLength) continue;
			// p becomes the first slot with a lower score; equal scores stay ahead of the new
			// word. With scores 90, 50, 30 and a new score of 60, p is 1.
			int p = 0;
			while (p < count && frequencies[p] >= score) p++;
			// All 16 slots hold scores at least as high, so the word is dropped.
			if (p == maxWords) continue;
			// The count grows until 16, then stays there; in the example the scores become 90, 60,
			// 50, 30 after the shift and the store at p.
			if (count < maxWords) count++;
			// the slots from p move down one, the last falls off when all are taken
			System.arraycopy(frequencies, p, frequencies, p + 1, count - 1 - p);
			System.arraycopy(outputChars, p * maxWordLength, outputChars, (p + 1) * maxWordLength,
					(count - 1 - p) * maxWordLength);
			// Clears the slot so a shorter word does not keep chars of the word that was there
			// before.
			Arrays.fill(outputChars, p * maxWordLength, (p + 1) * maxWordLength, (char) 0);
			word.getChars(0, word.length(), outputChars, p * maxWordLength);
			frequencies[p] = score;
		}
		return count;
	}

	/**
	 * Needs an open handle; a closed or 0 handle gives false.
	 */
	private boolean isValidWordNative(int dict, char[] word, int wordLength) {
		HashMap<String, Integer> words = opened(dict);
		return words != null && words.containsKey(new String(word, 0, wordLength));
	}
}
