/*
 * Runs the keyboard's settings screen from R.xml.prefs, wiring list, checkbox and click
 * preferences to dialogs built in onCreateDialog by their DIALOG_ ids. A layout list change is
 * remembered in pendingPreference and previousValue while its confirm dialog is up; a colour
 * preference opens a picker whose answer comes back through applyPickedColor, keyed by colorKey. A
 * font file picked elsewhere returns in onActivityResult, and copyFontFile turns a content URI
 * into a file path. The running keyboard hears of changes only through reloadKeyboardSettings.
 */
package com.caldanix.superkeyboard.pro.setting;

import afzkl.development.mColorPicker.views.ColorPanelView;
import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.android.vending.licensing.LicenseChecker;
import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.LatinIME;
import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The settings screen. It asks the licence checker at once; a refusal shows dialog 125 over the
 * screen, whose only way out closes it.
 */
public class LatinIMESettings extends PreferenceActivity
		implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Ids for showDialog; each needs a case in onCreateDialog, otherwise the superclass gets the
	 * id.
	 */
	static final int DIALOG_FONT_SOURCE = 121;
	static final int DIALOG_LAYOUT_CONFIRM = 123;
	static final int DIALOG_FONT_SET = 124;
	static final int DIALOG_LICENSE = 125;
	static final int DIALOG_LAUNCHER = 126;
	static final int DIALOG_NOT_ENABLED = 127;

	/**
	 * Read only in saveFontChoice, where both go to PreferenceHelper.saveFontSettings, so they
	 * must be set before it runs.
	 */
	String selectedPath;
	String selectedSource;
	/** The layout list whose change waits for the confirm dialog, and its value before. */
	ListPreference pendingPreference;
	String previousValue;
	/** The colour preference the picker is open for. */
	private String colorKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		// onPreferenceChange routes by type: a ListPreference gets the layout confirm, any other
		// preference the launcher-icon note.
		findPreference("default_view").setOnPreferenceChangeListener(this);
		findPreference("secondary_view").setOnPreferenceChangeListener(this);
		findPreference("no_icon").setOnPreferenceChangeListener(this);
		findPreference("feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
		findPreference("font").setOnPreferenceClickListener(this);
		findPreference("txt_color").setOnPreferenceClickListener(this);
		findPreference("s_color").setOnPreferenceClickListener(this);
		if (PreferenceHelper.isLocked(this)) Compat.setPreferencesLocked(getPreferenceScreen());
		// The setup prompt shows only while no enabled input method belongs to this package.
		if (!isKeyboardEnabled()) showDialog(DIALOG_NOT_ENABLED);
		// checkAccess answers later through the callback, so onCreate returns before the licence
		// result is known.
		new LicenseChecker(this).checkAccess(new LicenseCallback(this, (byte) 0));
	}

	private boolean isKeyboardEnabled() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Only package names are compared, so any input method declared by this package counts as
		// enabled.
		for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
			if (getPackageName().equals(info.getPackageName())) return true;
		}
		return false;
	}

	/** The new value is stored; a layout change waits for the confirm dialog, no_icon for its note. */
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The list still holds its old value here, because a preference stores the new value only
		// after this listener returns true.
		if (preference instanceof ListPreference) {
			pendingPreference = (ListPreference) preference;
			previousValue = pendingPreference.getValue();
			showDialog(DIALOG_LAYOUT_CONFIRM);
		} else {
			showDialog(DIALOG_LAUNCHER);
		}
		// Returning true lets every change be stored; the dialogs open on top of an already
		// changed value.
		return true;
	}

	public boolean onPreferenceClick(Preference preference) {
		// The other preferences that register this listener are txt_color and s_color, both colour
		// pickers.
		if ("font".equals(preference.getKey())) showDialog(DIALOG_FONT_SOURCE);
		else showColorPicker(preference);
		return true;
	}

	private void showColorPicker(Preference preference) {
		colorKey = preference.getKey();
		// s_color goes through PreferenceHelper's getter; other keys are plain ints in the default
		// shared preferences, white when unset.
		int color = "s_color".equals(colorKey) ? PreferenceHelper.getSuggestColor(this)
				: PreferenceManager.getDefaultSharedPreferences(this).getInt(colorKey, Color.WHITE);
		ColorPickerView picker = new ColorPickerView(this);
		ColorPanelView panel = new ColorPanelView(this);
		picker.setColor(color);
		panel.setColor(color);
		picker.setOnColorChangedListener(new ColorPanelUpdateListener(this, panel));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(picker);
		// The panel fills the width and is 96 pixels high, a raw pixel value rather than dp.
		layout.addView(panel, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		// Only OK applies the colour; cancel leaves colorKey set and stores nothing.
		new AlertDialog.Builder(this).setTitle(preference.getTitle()).setView(layout)
				.setPositiveButton(android.R.string.ok, new ColorPickerApplyListener(this, picker))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	void applyPickedColor(int color) {
		// Must follow showColorPicker, which sets colorKey to the key being edited.
		if ("s_color".equals(colorKey)) PreferenceHelper.setSuggestColor(this, color);
		else PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(colorKey, color).commit();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// One builder serves whichever case runs; the activity calls this once per id and reuses
		// the dialog afterwards.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_FONT_SOURCE:
			return b.setTitle("Choose font").setItems(new CharSequence[] { "Font file", "Font packages" },
					new FileOrFontPickerListener(this)).create();
		case DIALOG_LAYOUT_CONFIRM:
			SettingConfirmListener confirm = new SettingConfirmListener(this);
			// Not cancelable, so the dialog ends only through confirm, which handles both buttons.
			return b.setTitle("Layout").setMessage("Switch the keyboard to the chosen layout?").setCancelable(false)
					.setPositiveButton(android.R.string.ok, confirm).setNegativeButton(android.R.string.cancel, confirm)
					.create();
		case DIALOG_FONT_SET:
			return b.setTitle(R.string.font_set_title).setMessage(R.string.font_set_message)
					.setPositiveButton(android.R.string.ok, new ReloadSettingsListener(this)).create();
		case DIALOG_LICENSE:
			// Cannot be cancelled; Exit is its only button.
			return b.setTitle("Not licensed").setCancelable(false)
					.setMessage("This copy of Super Keyboard could not be licensed. Please get it from the store.")
					.setPositiveButton("Exit", new ExitOnClickListener(this)).create();
		case DIALOG_LAUNCHER:
			return b.setTitle("Launcher icon").setCancelable(false)
					.setMessage("The launcher icon follows this setting. The settings stay in the system's keyboard settings.")
					.setPositiveButton(android.R.string.ok, new LauncherEnableListener(this)).create();
		case DIALOG_NOT_ENABLED:
			return b.setTitle("Setup").setMessage("Super Keyboard is not enabled yet. Open the setup steps?")
					.setPositiveButton("Setup", new OpenInstructionsListener(this))
					.setNegativeButton(android.R.string.cancel, null).create();
		}
		return super.onCreateDialog(id);
	}

	/** A font file picked from the device (request 111) is offered for the keyboard. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 111 is the font-file pick; any other request, a cancel or a missing URI returns
		// quietly.
		if (requestCode != 111 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
		new AlertDialog.Builder(this).setTitle("Font file")
				.setMessage("Use " + data.getData().getLastPathSegment() + " as the keyboard font?")
				.setPositiveButton(android.R.string.ok, new FilePathSelectListener(this, data))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/** A picked file as a path the typeface loader can open: content is copied to a private file. */
	String copyFontFile(Uri uri) {
		// Non-content URIs, such as file:, are used by their path directly.
		if (!"content".equals(uri.getScheme())) return uri.getPath();
		// Every copy writes the same private file "font_file", so only the latest pick is kept.
		File file = new File(getFilesDir(), "font_file");
		try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies until read returns -1 at the end; a 20000-byte file is written as 8192, 8192
			// and 3616 bytes.
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		} catch (Exception e) {
			// Any exception while opening or copying falls back to the URI's own path.
			return uri.getPath();
		}
		return file.getPath();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "What's new");
		menu.add(0, 2, 0, "Feedback & Share");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 1 is the changelog; every other id, here 2, opens feedback.
		if (item.getItemId() == 1) ChangelogDialog.createChangelogDialog(this).show();
		else FeedbackDialog.createFeedbackDialog(this).show();
		return true;
	}

	/** Applies the confirmed layouts: t9 and cqwerty follow default_view and secondary_view. */
	void applyLayouts(boolean reload) {
		String main = PreferenceHelper.getDefaultView(this);
		String secondary = PreferenceHelper.getSecondaryView(this);
		// Each extra layout is on when either slot names it: with CQWERTY as default_view and a T9
		// layout as secondary_view both flags become true, and choosing neither in both slots
		// turns both off.
		PreferenceHelper.setCqwertyEnabled(this, PreferenceHelper.CQWERTY.equals(main) || PreferenceHelper.CQWERTY.equals(secondary));
		PreferenceHelper.setT9Enabled(this, PreferenceHelper.isT9(main) || PreferenceHelper.isT9(secondary));
		// Passing false stores the flags without telling the keyboard.
		if (reload) reloadKeyboardSettings();
	}

	/** Asks the running keyboard to read all its settings again. */
	void reloadKeyboardSettings() {
		// A null observer excludes no one, so every observer of SETTINGS_URI is told.
		getContentResolver().notifyChange(LatinIME.SETTINGS_URI, null);
	}

	/** Keeps the chosen font file, and turns the custom font on or off. */
	void saveFontChoice(boolean customFont) {
		// setChecked on the preference stores the value and updates the checkbox on screen
		// together.
		PreferenceHelper.saveFontSettings(this, selectedSource, selectedPath);
		((CheckBoxPreference) findPreference("custom_txt")).setChecked(customFont);
	}
}
