/*
 * Tests the suggestion strip of a running ImeHost: what it offers while typing, what a tap or
 * space commits, the hint for an unknown word, scrolling, and its drawn widths beside the language
 * button. The strip helper reads the CandidateView's current list, whose entry 0 is the typed word
 * itself.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.widget.Button;

import com.caldanix.superkeyboard.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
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
		// The paused executor holds background tasks until runAll, after which hello must have a
		// row in the words table.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("hel");
		assertEquals("hel", strip(host).get(0).toString());
		host.tapStrip(strip(host).indexOf("hello"));
		assertEquals("hello ", host.text());
		// thw followed by space becomes the, so space commits the highlighted correction rather
		// than the typed letters.
		host.type("thw ");
		assertEquals("hello the ", host.text());
		host.type("thi");
		host.tap(10);
		assertTrue(strip(host).isEmpty());
		executor.runAll();
		Cursor c = new WordDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT freq FROM words WHERE word = ?", new String[] { "hello" });
		assertTrue(c.moveToFirst());
		c.close();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTypedWordAndAWholeSuggestionShowBesideAReadableLanguageButton() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("wor");
		CandidateView v = host.strip();
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		// widths holds each entry's width as measured by the draw above. The typed word and the
		// first suggestion must fit in the strip together.
		assertTrue(strip(host).size() > 1 && v.widths[0] + v.widths[1] <= v.getWidth());
		Button lang = (Button) host.ime.candidateContainer.findViewById(R.id.toolbar_lang);
		assertEquals("English", lang.getLayout().getText().toString());
		assertEquals(1, lang.getLayout().getLineCount());
		assertTrue(lang.getLayout().getLineWidth(0) <= lang.getWidth() - lang.getTotalPaddingLeft() - lang.getTotalPaddingRight());
	}

	@Test
	public void anUnknownWordIsAddedFromTheHintAndThenSuggested() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("zqx");
		// Tapping the unknown typed word shows a hint instead of committing it. Tapping entry 1 of
		// the hint adds zqx, so typing zq then suggests it.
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
		// The first touch must scroll the strip. A later touch must still pick a word, which
		// commits it with a trailing space.
		host.touchStrip(200, -150);
		assertTrue(host.ime.candidateView.getScrollX() > 0);
		host.touchStrip(100, 0);
		assertTrue(host.text().endsWith(" "));
	}
}
