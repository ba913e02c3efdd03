/*
 * Tests fonts end to end under Robolectric with native graphics. Before each test, a temporary apk
 * holding one font asset is registered as an installed package, together with Resources that read
 * its assets. The first test walks from the package list through its dialog to the scan activity,
 * waits for the scan, then opens the activity the scan starts and checks that it lists that one
 * package. The second test picks the font in FontList, checks the two stored preferences and
 * compares keyboard images drawn before and after.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;

import com.caldanix.superkeyboard.font.FontList;
import com.caldanix.superkeyboard.font.FontPackageList;
import com.caldanix.superkeyboard.font.FontSearcher;
import com.caldanix.superkeyboard.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** F1 and F2: a font package found by the scan, its font chosen, the keyboard drawn with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontTest {
	static final String PNAME = "com.example.fontpack";
	static final String FONT = "DejaVuSansMono-Oblique.ttf";

	/** Installs a package whose apk holds assets/fonts/FONT (Robolectric gives other packages empty assets). */
	@Before
	public void installFontPackage() throws Exception {
		File apk = File.createTempFile("fontpack", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
				InputStream in = getClass().getResourceAsStream("/" + FONT)) {
			// The entry path is the font_path the second test expects, less the leading "assets/".
			zip.putNextEntry(new ZipEntry("assets/fonts/" + FONT));
			// If the font is absent from the test resources, getResourceAsStream gives null and
			// this copy throws before any test runs.
			in.transferTo(zip);
		}
		PackageInfo info = new PackageInfo();
		info.packageName = PNAME;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PNAME;
		info.applicationInfo.nonLocalizedLabel = "Font Pack";
		info.applicationInfo.sourceDir = apk.getPath();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		pm.setApplicationIcon(PNAME, RuntimeEnvironment.getApplication().getDrawable(R.drawable.icon));
		// Resources built over the apk's assets are registered under PNAME, so the package's
		// resources contain the font.
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		ShadowPackageManager.resources.put(PNAME, new Resources(assets, null, null));
	}

	@Test
	public void scanFindsTheFontPackageAndTheListShowsIt() throws Exception {
		// Setting the activity up shows a dialog, and its positive button starts the scan
		// activity, whose intent is read next.
		FontPackageList first = Robolectric.buildActivity(FontPackageList.class).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent scan = shadowOf(first).getNextStartedActivity();
		FontSearcher searcher = Robolectric.buildActivity(FontSearcher.class, scan).setup().get();
		// the main thread waits untouched while the scan reads the packages' assets
		for (int i = 0; i < 1000 && !PreferenceHelper.isFontScanFinished(searcher); i++) {
			Thread.sleep(10);
		}
		// The extra 100 ms and the idle give work queued after the finish flag time to run before
		// the started intent is read. The loop above gives up after 1000 tries of 10 ms, about 10
		// s.
		Thread.sleep(100);
		ImeHost.idle();
		Intent next = shadowOf(searcher).getNextStartedActivity();
		FontPackageList list = Robolectric.buildActivity(FontPackageList.class, next).setup().get();
		// There is exactly one row because only PNAME has font assets.
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(PNAME, list.getListAdapter().getItem(0));
		savePng(list, "target/font-packages.png");
	}

	@Test
	public void chosenFontIsStoredAndTheKeyboardDrawsWithIt() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Committed before the host is built, so the before image already has this setting on and
		// only the font choice differs between the two images.
		prefs.edit().putBoolean("custom_txt", true).commit();
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.savePng("target/font-before.png");
		ActivityController<FontList> fonts = Robolectric.buildActivity(FontList.class,
				new Intent().putExtra("pname", PNAME)).setup();
		ListView lv = fonts.get().getListView();
		// The adapter arrives later, so the main looper is idled every 10 ms, at most 1000 times.
		for (int i = 0; i < 1000 && lv.getAdapter() == null; i++) {
			Thread.sleep(10);
			ImeHost.idle();
		}
		savePng(fonts.get(), "target/font-list.png");
		// A fresh row view from the adapter stands in for the clicked child of row 0.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		fonts.pause().stop();
		assertEquals(PNAME, prefs.getString("font_pname", null));
		assertEquals("fonts/" + FONT, prefs.getString("font_path", null));
		host.ime.onFontSettingChanged("font_path"); // as the settings listener does
		host.savePng("target/font-after.png");
		// The two PNG files must differ byte for byte, showing that the font change altered the
		// drawing.
		assertFalse(java.util.Arrays.equals(Files.readAllBytes(new File("target/font-before.png").toPath()),
				Files.readAllBytes(new File("target/font-after.png").toPath())));
	}

	/**
	 * Idles the looper first so pending work has run. It then draws the whole decor view at its
	 * laid-out size into an ARGB bitmap and writes it as a PNG.
	 */
	static void savePng(Activity activity, String path) throws Exception {
		ImeHost.idle();
		View v = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
