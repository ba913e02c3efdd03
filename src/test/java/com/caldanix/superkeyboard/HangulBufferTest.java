/*
 * Checks HangulBuffer composition from jamo strings: compound vowels, finals moving on before a
 * vowel, and one-jamo deletion.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HangulBufferTest {

	private static HangulBuffer type(String jamo) {
		return new HangulBuffer().appendSequence(jamo);
	}

	@Test
	public void jamoComposeIntoSyllables() {
		assertEquals("안녕", type("ㅇㅏㄴㄴㅕㅇ").toString());
		assertEquals("와", type("ㅇㅗㅏ").toString());
	}

	@Test
	public void vowelAfterFinalMovesItToTheNextSyllable() {
		assertEquals("아나", type("ㅇㅏㄴㅏ").toString());
	}

	@Test
	public void compoundFinalSplitsBeforeAVowel() {
		// ㄹㄱ form the one final of 닭; a following ㅏ pulls ㄱ into the next syllable, 가.
		assertEquals("닭", type("ㄷㅏㄹㄱ").toString());
		assertEquals("달가", type("ㄷㅏㄹㄱㅏ").toString());
	}

	@Test
	public void deleteLastTakesBackOneJamo() {
		HangulBuffer b = type("ㄷㅏㄹㄱ");
		b.deleteLast();
		assertEquals("달", b.toString());
		b.deleteLast();
		assertEquals("다", b.toString());
		b.deleteLast();
		assertEquals("ㄷ", b.toString());
	}
}
