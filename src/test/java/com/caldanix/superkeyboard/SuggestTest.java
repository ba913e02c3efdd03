package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
	public void completesTheTypedWord() {
		List<CharSequence> words = suggest("en").getSuggestions(typed("hel"));
		assertEquals("hel", words.get(0));
		assertTrue(words.contains("hello"));
	}

	@Test
	public void aNearKeyStillFindsTheWord() {
		Suggest suggest = suggest("en");
		List<CharSequence> words = suggest.getSuggestions(typed("Hwllo", "", "eqsad"));
		assertEquals("Hello", words.get(1));
		assertTrue(suggest.hasAutoCorrection());
	}

	@Test
	public void anAddedWordIsSuggested() {
		Suggest suggest = suggest("en");
		suggest.addWord("caldanix");
		assertTrue(suggest.getSuggestions(typed("cal")).contains("caldanix"));
	}

	@Test
	public void koreanJamoFindWordsOfTheirSyllables() {
		List<CharSequence> words = suggest("ko").getSuggestions(typed("ㅇㅏㄴㄴㅕㅇ"));
		assertEquals("안녕", words.get(0));
		assertTrue(words.contains("안녕하세요"));
	}

	@Test
	public void aPickIsSavedAsALearnedWord() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		suggest("ko");
		WordLearner.recordCorrection("사라", "사랑");
		executor.runAll();
		Cursor c = new WordDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT freq, locale FROM words WHERE word = ?", new String[] { "사랑" });
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		assertEquals("ko", c.getString(1));
		c.close();
	}
}
