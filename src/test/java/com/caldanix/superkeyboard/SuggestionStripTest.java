package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionStripTest {

	@SuppressWarnings("unchecked")
	private static List<CharSequence> strip(ImeHost host) {
		return host.ime.candidateView.getSuggestions();
	}

	@Test
	public void typingSuggestsATapCommitsAndSpaceTakesTheHighlightedWord() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("hel");
		assertEquals("hel", strip(host).get(0).toString());
		host.tapStrip(strip(host).indexOf("hello"));
		assertEquals("hello ", host.text());
		host.type("thw ");
		assertEquals("hello the ", host.text());
		executor.runAll();
		Cursor c = new WordDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT freq FROM words WHERE word = ?", new String[] { "hello" });
		assertTrue(c.moveToFirst());
		c.close();
	}

	@Test
	public void anUnknownWordIsAddedFromTheHintAndThenSuggested() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("zqx");
		host.tapStrip(0);
		assertTrue(host.ime.candidateView.isShowingHint());
		host.tapStrip(1);
		host.type("zq");
		assertTrue(strip(host).contains("zqx"));
	}

	@Test
	public void theStripScrollsAndATapAfterTheScrollStillPicks() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("th");
		host.touchStrip(200, -150);
		assertTrue(host.ime.candidateView.getScrollX() > 0);
		host.touchStrip(100, 0);
		assertTrue(host.text().endsWith(" "));
	}
}
