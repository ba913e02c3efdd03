/*
 * Robolectric tests that drive the keyboard through an ImeHost built for a plain text field. Each
 * test builds its own host, clicks views inside the candidate container or calls the IME's show
 * methods, and then runs queued work before checking the result. Results are read from the field's
 * text, from view visibility, from the quick menu and picker dialogs, and from the keyboard
 * switcher's mode. Toolbar clicks go through click, and quick menu choices go through menuItem,
 * which needs the menu opened by a toolbar_setting click first.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.caldanix.superkeyboard.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

	/**
	 * Looks up the view by id only inside the candidate container, so the toolbar must be attached
	 * there. ImeHost.idle then runs the posted work so that the click's effects are visible to the
	 * next assertion.
	 */
	private static void click(ImeHost host, int id) {
		host.ime.candidateContainer.findViewById(id).performClick();
		ImeHost.idle();
	}

	/** The quick menu's item with this label. */
	private static void menuItem(ImeHost host, String label) {
		View content = host.ime.quickMenu.getContentView();
		// Nothing lays out the popup content here, so it is measured at the popup's exact width
		// and laid out by hand. The height spec 0 is UNSPECIFIED with size 0, so the content takes
		// its natural height and the items get real widths.
		content.measure(View.MeasureSpec.makeMeasureSpec(host.ime.quickMenu.getWidth(), View.MeasureSpec.EXACTLY), 0);
		content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		ViewGroup items = (ViewGroup) content.findViewById(R.id.quickcontact);
		for (int i = 0; i < items.getChildCount(); i++) {
			View item = items.getChildAt(i);
			if (item instanceof android.widget.TextView && label.equals(((android.widget.TextView) item).getText().toString())) {
				// A matching item that was laid out with zero width fails here instead of being
				// clicked.
				assertTrue(item.getWidth() > 0);
				item.performClick();
				ImeHost.idle();
				return;
			}
		}
		// Reached when no TextView child of quickcontact has exactly this label.
		throw new AssertionError("no item " + label);
	}

	@Test
	public void toolbarButtonsHideTheKeysAndOpenTheQuickMenu() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		// toolbar_view toggles the key view: the first click hides it and the second shows it
		// again.
		click(host, R.id.toolbar_view);
		assertFalse(host.view().isShown());
		click(host, R.id.toolbar_view);
		assertEquals(View.VISIBLE, host.view().getVisibility());
		click(host, R.id.toolbar_setting);
		assertTrue(host.ime.quickMenu.isShowing());
		host.type("ab");
		click(host, R.id.toolbar_hide);
		// The typed "ab" is left composing, and toolbar_hide must end the composing span, so its
		// start reads -1.
		assertEquals(-1, android.view.inputmethod.BaseInputConnection.getComposingSpanStart(host.field.getText()));
	}

	@Test
	public void quickMenuClearsTogglesTheLayoutAndOpensThePickers() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("abc");
		click(host, R.id.toolbar_setting);
		menuItem(host, "Clear");
		assertEquals("", host.text());
		// The flag is cleared by hand before each reopening, so every item is chosen from a
		// freshly opened menu.
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Mode");
		assertTrue(host.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Return");
		assertTrue(host.ime.quickMenu == null);
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Reset");
		// The Reset item starts the settings activity, which is read as the application's next
		// started activity.
		assertEquals(com.caldanix.superkeyboard.pro.setting.LatinIMESettings.class.getName(), org.robolectric.Shadows
				.shadowOf(host.ime.getApplication()).getNextStartedActivity().getComponent().getClassName());
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Layouts");
		// The Layouts item must leave both the list dialog and the grid dialog showing at the same
		// time.
		assertTrue(host.ime.listDialog.isShowing() && host.ime.gridDialog.isShowing());
	}

	/**
	 * Depth-first search that includes the root and returns the first view of the type, or null
	 * when there is none.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void choosingInTheListAndTheGridChangesTheKeyboard() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.ime.showLayouts();
		ListView list = find(host.ime.listDialog.getWindow().getDecorView(), ListView.class);
		GridView grid = find(host.ime.gridDialog.getWindow().getDecorView(), GridView.class);
		for (int i = 0; i < LatinIME.LAYOUT_VIEWS.length; i++) {
			// Index 1 of the compound drawables is the top drawable, and every grid cell's icon
			// must have been given nonzero bounds.
			assertTrue(((android.widget.TextView) grid.getAdapter().getView(i, null, grid)).getCompoundDrawables()[1].getBounds().width() > 0);
		}
		// Grid position 2 turns on T9 and also stores T9 as the secondary view preference.
		grid.getAdapter().getView(2, null, grid).performClick();
		ImeHost.idle();
		assertTrue(host.ime.keyboardSwitcher.isT9Active());
		assertEquals(PreferenceHelper.T9, PreferenceHelper.getSecondaryView(host.ime));
		list.getAdapter().getView(3, null, list).performClick();
		ImeHost.idle();
		// List position 3 gives a layout that has a cursor-left key. Position 1 then returns to
		// the cqwerty/T9 mode with T9 inactive.
		assertTrue(host.key(LatinKeyboardView.KEY_CODE_CURSOR_LEFT) != null);
		list.getAdapter().getView(1, null, list).performClick();
		ImeHost.idle();
		assertTrue(host.ime.keyboardSwitcher.isInCqwertyOrT9Mode() && !host.ime.keyboardSwitcher.isT9Active());
	}

	@Test
	public void optionsDialogTogglesTheModeAndHintsGiveWayToTheStrip() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		// The candidate container stays detached until text is typed.
		assertTrue(host.ime.candidateContainer.getParent() == null);
		host.type("a");
		assertTrue(host.ime.candidateContainer.getParent() != null);
		host.ime.showMenu();
		// Item 3 of the newest alert dialog, the one opened by showMenu, switches the layout into
		// cqwerty/T9 mode.
		org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertTrue(host.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
	}

	@Test
	public void textPickInsertsAPickedTextAndTurnsOffAndOn() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("hel");
		host.tapStrip(0);
		host.tap(-2);
		host.tap(-997);
		host.tap(-1002);
		// The last tap opened the text picker, whose list holds exactly one entry.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, dialog.getListView().getCount());
		org.robolectric.Shadows.shadowOf(dialog).clickOnItem(0);
		// Picking that entry inserts it after the existing text, so "hel" becomes "hel hel".
		assertEquals("hel hel", host.text());
		host.ime.showTextPicker();
		// The positive button turns the picker off, so the next picker shows no list. Pressing it
		// again turns it back on, and the list then has entries.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ImeHost.idle();
		host.ime.showTextPicker();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getListView() == null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ImeHost.idle();
		host.ime.showTextPicker();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 0);
	}
}
