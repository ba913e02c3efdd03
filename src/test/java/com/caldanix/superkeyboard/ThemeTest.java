/*
 * Covers theme selection and the add-on screens against a local HTTP server and a theme package
 * installed in the shadow package manager. setUp starts the server on a free port and points the
 * superkeyboard.addons property at it. It also registers a package whose activity answers the
 * themes intent and whose resources load from a test APK. tearDown clears the property and stops
 * the server. The helpers lay a list screen out to find a row by name, read previews, sample a
 * key's pixel and poll with idling until a condition holds.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;
import com.caldanix.superkeyboard.pro.setting.LatinIMESettings;
import com.caldanix.superkeyboard.theme.AddonManager;
import com.caldanix.superkeyboard.theme.ThemeDownload;
import com.caldanix.superkeyboard.theme.ThemeList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Themes and add-ons, with an add-on server on 127.0.0.1 and a theme package installed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
	static final String THEME = "com.example.bluetheme";
	HttpServer server;
	/** The previews are answered once this is open. */
	volatile CountDownLatch previews = new CountDownLatch(0);

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress for the
		// property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			try {
				// The previews latch starts at zero, so preview requests pass at once. A test that
				// sets a count of one holds every /pp/ request for at most five seconds, until it
				// counts down.
				if (path.startsWith("/pp/")) previews.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// The theme index has two tab-separated lines, one for the installed package and one
			// for a package that is not installed. Preview paths for these packages return an
			// emoji PNG from the sources, and any other path returns a 404 with no body.
			byte[] body = path.equals("/themes/sk_themes.txt")
					? ("Blue Theme\tmarket://details?id=" + THEME + "&hl=en\nRed Theme\tmarket://details?id=com.example.redtheme\n").getBytes()
					: path.startsWith("/pp/com.example.") ? Files.readAllBytes(Paths.get("src/main/res/drawable/emoji_e001.png")) : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.setProperty("superkeyboard.addons", "http://127.0.0.1:" + server.getAddress().getPort());
		// the theme add-on: a package with an activity for the theme action, its resources from an APK
		ApplicationInfo ai = new ApplicationInfo();
		ai.packageName = THEME;
		ai.nonLocalizedLabel = "Blue Theme";
		PackageInfo pi = new PackageInfo();
		pi.packageName = THEME;
		pi.applicationInfo = ai;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(pi);
		ComponentName c = new ComponentName(THEME, THEME + ".Theme");
		pm.addActivityIfNotPresent(c);
		pm.addIntentFilterForActivity(c, new IntentFilter("com.caldanix.superkeyboard.themes"));
		// AssetManager's constructor and addAssetPath are hidden platform API, so both are reached
		// by reflection. The Resources built on them are what the shadow package manager returns
		// for the theme package.
		AssetManager assets = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, new File("target/test-theme.apk").getAbsolutePath());
		Resources own = RuntimeEnvironment.getApplication().getResources();
		ShadowPackageManager.resources.put(THEME, new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
	}

	@After
	public void tearDown() {
		System.clearProperty("superkeyboard.addons");
		server.stop(0);
	}

	@Test
	public void appliedThemeRedrawsTheRunningKeyboard() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		// The sampled key pixel holds the default key colour before any theme and the theme's
		// colour afterwards. The test never rebuilds the keyboard itself.
		assertEquals(0xFF484848, keyPixel(host));
		ThemeList list = Robolectric.buildActivity(ThemeList.class).setup().get();
		// The theme list gets its adapter later, so the test polls until one exists.
		await(() -> list.getListAdapter() != null);
		View row = row(list, "Blue Theme");
		assertNotNull(row(list, "Super Keyboard"));
		save(list, "target/theme-list.png");
		// Pressing the row's status button applies the theme: it stores the package name and
		// relabels the button Current.
		row.findViewById(R.id.status).performClick();
		ImeHost.idle();
		assertEquals(THEME, PreferenceHelper.getThemePackageName(list));
		assertEquals("Current", ((Button) row(list, "Blue Theme").findViewById(R.id.status)).getText().toString());
		assertEquals(0xFF1565C0, keyPixel(host));
		// the smiley list draws the theme's opaque shadow
		host.tap(-2);
		host.tap(-997);
		host.tap(LatinKeyboardView.KEY_CODE_SMILEYS);
		ListView smileys = (ListView) ((ViewGroup) host.ime.panel.getView()).getChildAt(1);
		TextView smiley = (TextView) ((ViewGroup) smileys.getAdapter().getView(0, null, smileys)).getChildAt(0);
		assertEquals(0xFF000000, smiley.getShadowColor());
	}

	@Test
	public void addonManagerOpensFromTheSettingsWithBothTabs() throws Exception {
		LatinIMESettings settings = Robolectric.buildActivity(LatinIMESettings.class).setup().get();
		settings.findPreference("addons").performClick(settings.getPreferenceScreen());
		Intent manager = shadowOf(settings).getNextStartedActivity();
		assertEquals(AddonManager.class.getName(), manager.getComponent().getClassName());
		TabHost tabs = Robolectric.buildActivity(AddonManager.class, manager).setup().get().getTabHost();
		// Robolectric's TabHost only records the tabs: each is started here from its intent
		ListActivity featured = tab(tabs, "Featured");
		await(() -> featured.getListAdapter() != null);
		assertEquals("Blue Theme", featured.getListAdapter().getItem(0));
		ListActivity addons = tab(tabs, "Search/Downloads");
		assertEquals(3, addons.getListAdapter().getCount());
		Button open = (Button) addons.getListAdapter().getView(0, null, addons.getListView()).findViewById(R.id.status);
		assertEquals("Open", open.getText().toString());
		open.performClick();
		assertEquals(ThemeDownload.class.getName(), shadowOf(addons).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadListShowsThemesWithPreviewsAndInstallState() throws Exception {
		// A count of one holds every preview response, so the first check sees a row without an
		// image.
		previews = new CountDownLatch(1);
		ThemeDownload download = Robolectric.buildActivity(ThemeDownload.class).setup().get();
		await(() -> download.getListAdapter() != null);
		assertNull(preview(download, "Blue Theme"));
		// previews come on worker threads and show when they arrive
		previews.countDown();
		await(() -> preview(download, "Blue Theme") != null && preview(download, "Red Theme") != null);
		assertNotNull(preview(download, "Blue Theme"));
		assertNotNull(preview(download, "Red Theme"));
		save(download, "target/theme-download.png");
		assertEquals("Apply", ((Button) row(download, "Blue Theme").findViewById(R.id.status)).getText().toString());
		assertEquals("Install", ((Button) row(download, "Red Theme").findViewById(R.id.status)).getText().toString());
	}

	/**
	 * The shadow TabHost keeps each tab's content as an intent. The activity class named by its
	 * component is built with that intent, and it must be a ListActivity.
	 */
	static ListActivity tab(TabHost tabs, String tag) throws Exception {
		Intent i = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
		return (ListActivity) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	static int keyPixel(ImeHost host) {
		LatinKeyboardView v = host.view();
		Keyboard.Key q = host.key('q');
		// Samples 4 pixels inside the q key's left edge at half its height, offset by the view's
		// padding because key coordinates exclude it.
		return draw(v).getPixel(v.getPaddingLeft() + q.x + 4, v.getPaddingTop() + q.y + q.height / 2);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Waits at most 1000 rounds of a 10 ms sleep and an idle, about ten seconds. On timeout it
		// returns silently, so the next assertion fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ImeHost.idle();
		}
	}

	/** The row showing this name, after laying out the screen. */
	static View row(ListActivity a, String name) {
		// Lays out the whole window at exactly 480 by 800 so the ListView creates its visible
		// rows. Only rows on screen are searched, and null means no name matched.
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 480, 800);
		ListView l = a.getListView();
		for (int i = 0; i < l.getChildCount(); i++) {
			View r = l.getChildAt(i);
			if (name.equals(((TextView) r.findViewById(R.id.name)).getText().toString())) return r;
		}
		return null;
	}

	static Object preview(ListActivity a, String name) {
		View r = row(a, name);
		// Null when the row is missing or its preview has no drawable yet.
		return r == null ? null : ((ImageView) r.findViewById(R.id.preview)).getDrawable();
	}

	static Bitmap draw(View v) {
		// The view must already be laid out with a non-zero size, since Bitmap.createBitmap
		// rejects a zero width or height.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static void save(Activity a, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			draw(a.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
