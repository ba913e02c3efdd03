package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The dictionary engine as LatinIME uses it: a composing word in, the strip's words out. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

	/** Each typed char with its key's codes: the char itself, then the nearby keys given. */
	private static ComposingBuffer typed(String text, String... nearby) {
		ComposingBuffer word = new ComposingBuffer();
		for (int i = 0; i < text.length(); i++) {
			String codes = text.charAt(i) + (i < nearby.length ? nearby[i] : "");
			word.addEntry(text.charAt(i), codes.chars().toArray());
		}
		return word;
	}

	private static Suggest suggest(String language) {
		return new Suggest(Robolectric.setupService(LatinIME.class), language);
	}

	@Test
	public void aNearKeyStillFindsTheWord() {
		Suggest suggest = suggest("en");
		List<CharSequence> words = suggest.getSuggestions(typed("Hwllo", "", "eqsad"));
		assertEquals("Hello", words.get(1));
		assertTrue(suggest.hasAutoCorrection());
	}

	@Test
	public void koreanJamoFindWordsOfTheirSyllables() {
		List<CharSequence> words = suggest("ko").getSuggestions(typed("ㅇㅏㄴㄴㅕㅇ"));
		assertEquals("안녕", words.get(0));
		assertTrue(words.contains("안녕하세요"));
	}

}
