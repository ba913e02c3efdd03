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

	private static void click(ImeHost host, int id) {
		host.ime.candidateContainer.findViewById(id).performClick();
		ImeHost.idle();
	}

	/** The quick menu's item with this label. */
	private static void menuItem(ImeHost host, String label) {
		ViewGroup items = (ViewGroup) host.ime.quickMenu.getContentView().findViewById(R.id.quickcontact);
		for (int i = 0; i < items.getChildCount(); i++) {
			View item = items.getChildAt(i);
			if (item instanceof android.widget.TextView && label.equals(((android.widget.TextView) item).getText().toString())) {
				item.performClick();
				ImeHost.idle();
				return;
			}
		}
		throw new AssertionError("no item " + label);
	}

	@Test
	public void toolbarButtonsHideTheKeysAndOpenTheQuickMenu() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		click(host, R.id.toolbar_view);
		assertFalse(host.view().isShown());
		click(host, R.id.toolbar_view);
		assertEquals(View.VISIBLE, host.view().getVisibility());
		click(host, R.id.toolbar_setting);
		assertTrue(host.ime.quickMenu.isShowing());
		host.type("ab");
		click(host, R.id.toolbar_hide);
		assertEquals(-1, android.view.inputmethod.BaseInputConnection.getComposingSpanStart(host.field.getText()));
	}

	@Test
	public void quickMenuClearsTogglesTheLayoutAndOpensThePickers() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("abc");
		click(host, R.id.toolbar_setting);
		menuItem(host, "Clear");
		assertEquals("", host.text());
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Mode");
		assertTrue(host.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
		host.ime.popupShowing = false;
		click(host, R.id.toolbar_setting);
		menuItem(host, "Layouts");
		assertTrue(host.ime.listDialog.isShowing() && host.ime.gridDialog.isShowing());
	}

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
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(host.ime.keyboardSwitcher.isT9Active());
		GridView grid = find(host.ime.gridDialog.getWindow().getDecorView(), GridView.class);
		grid.getAdapter().getView(0, null, grid).performClick();
		assertFalse(host.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
		assertEquals(Settings2.QWERTY, Settings2.getSecondaryView(host.ime));
	}

	@Test
	public void optionsDialogTogglesTheModeAndHintsGiveWayToTheStrip() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		assertTrue(host.ime.candidateContainer.getParent() == null);
		host.type("a");
		assertTrue(host.ime.candidateContainer.getParent() != null);
		host.ime.showMenu();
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
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		org.robolectric.Shadows.shadowOf(dialog).clickOnItem(0);
		assertEquals("hel hel", host.text());
		host.ime.showTextPicker();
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
