/*
 * Chooses, builds and caches the keyboard layouts the input method shows, and keeps shift, symbol,
 * auto-space and layout state in step with them. Each layout is named by a KeyboardId made of
 * layout XML, mode id and a shift-lock flag. The text layouts of the qwerty, cqwerty and t9
 * families live in fields and are picked by mode, while symbols, pad, cursor, phone and URL
 * layouts come from fields or are built on demand. loadKeyboard turns an id into a LatinKeyboard
 * under the keyboard locale and keeps it in a SoftReference cache that shift, caps and width
 * changes empty. applyKeyboardMode and switchKeyboardByCode each set currentKeyboardId, push the
 * keyboard to the view and set compact, shift and password state, and later checks compare
 * currentKeyboardId with the fields by reference. Neither applies anything until a view exists,
 * and setLayoutId is where this code inflates one.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.InflateException;

import com.caldanix.superkeyboard.pro.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class KeyboardSwitcher implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Keyboard modes kept in keyboardMode. setKeyboardMode turns MODE_SYMBOLS into MODE_NORMAL_ALT
   * with quick mode set, so that value never reaches keyboardMode through it.
   */
  public static final int MODE_NORMAL = 0;
  public static final int MODE_NORMAL_ALT = 1;
  public static final int MODE_SYMBOLS = 2;
  public static final int MODE_PHONE = 3;
  public static final int MODE_URL = 4;
  public static final int MODE_EMAIL = 5;
  public static final int MODE_IM = 6;
  public static final int MODE_WEB_ENTRY = 7;

  private static final int AUTO_CAPS_OFF = 0;
  private static final int AUTO_CAPS_ON = 1;
  private static final int AUTO_CAPS_LOCKED = 2;
  private static final int SHIFT_OFF = 0;
  private static final int SHIFT_ON = 1;

  public static final int ACTION_NORMAL = 0;
  public static final int ACTION_SHIFT_FIRST = 1;
  public static final int ACTION_LOCKED = 2;

  /**
   * Resource ids used as the mode id of a KeyboardId. isTextKeyboard and isSymbolKeyboard classify
   * the current layout by comparing its mode id with these.
   */
  public static final int NORMAL_MODE_KEY_ID = R.id.mode_normal;
  public static final int NORMAL_BIG_SPACE_KEY_ID = R.id.mode_normal_big_space;
  public static final int URL_KEY_ID = R.id.mode_url;
  public static final int EMAIL_KEY_ID = R.id.mode_email;
  public static final int IM_KEY_ID = R.id.mode_im;
  public static final int WEB_ENTRY_KEY_ID = R.id.mode_webentry;
  public static final int SYMBOLS_KEY_ID = R.id.mode_symbols;
  public static final int SYMBOLS_SETTINGS_KEY_ID = R.id.mode_symbols_with_settings_key;

  /**
   * Mode ids for which isTextKeyboard returns true. The two symbol ids are not listed, so symbol
   * layouts never count as text.
   */
  private static final int[] TEXT_MODE_IDS = { R.id.mode_normal, R.id.mode_normal_big_space, R.id.mode_url,
      R.id.mode_email, R.id.mode_im, R.id.mode_webentry };

  private static final int SETTINGS_KEY_MODE_AUTO_ID = R.string.settings_key_mode_auto;
  private static final int SETTINGS_KEY_MODE_ALWAYS_ID = R.string.settings_key_mode_always_show;
  private static final int SETTINGS_KEY_MODE_DEFAULT_ID = SETTINGS_KEY_MODE_AUTO_ID;

  /**
   * Used when the layout preference is unset; Integer.valueOf turns it into index 4.
   */
  public static final String DEFAULT_LAYOUT_VALUE = "4";
  /**
   * Changes to this key make onSharedPreferenceChanged call setLayoutId with the new value.
   */
  public static final String PREF_KEYBOARD_LAYOUT_KEY = "pref_keyboard_layout_20100902";

  final LatinIME ime;

  /**
   * The layout last loaded into the view. The family and toggle checks compare it with the fields
   * below by reference, so a newly built id with the same contents does not match them.
   */
  private KeyboardId currentKeyboardId;

  // Keyboard resource ids
  KeyboardId symbolsKeyboard;
  /**
   * The two symbol entries are replaced by refreshSymbolKeyboards; the text and alt entries of the
   * three families are replaced by reloadKeyboards.
   */
  private KeyboardId symbolsShiftKeyboard;
  private KeyboardId padKeyboard;
  private KeyboardId cursorKeyboard;
  private KeyboardId symbolsNewKeyboard;
  KeyboardId qwertyTextKeyboard;
  private KeyboardId t9TextKeyboard;
  private KeyboardId t9EmailKeyboard;
  private KeyboardId t9TextAltKeyboard;
  private KeyboardId t9WebEntryKeyboard;
  private KeyboardId cqwertyTextKeyboard;
  private KeyboardId cqwertyEmailKeyboard;
  private KeyboardId cqwertyTextAltKeyboard;
  private KeyboardId cqwertyWebEntryKeyboard;
  KeyboardId qwertyUrlKeyboard;
  KeyboardId qwertyEmailKeyboard;
  KeyboardId qwertyAltTextKeyboard;
  KeyboardId qwertyWebEntryKeyboard;

  LatinKeyboardView keyboardView;

  private LanguageSwitcher languageSwitcher;

  private Locale keyboardLocale;

  /**
   * The mode last applied; setShiftAndCaps, refreshKeyboard, restoreKeyboard and
   * switchKeyboardByCode reuse it.
   */
  private int keyboardMode = 0;
  private int modeFlags;

  /**
   * Both feed computeShiftState; changing either through setShiftAndCaps empties the keyboard
   * cache.
   */
  private boolean isShifted;
  private boolean isCapsLocked;
  /**
   * True while a symbols page is meant to be shown. refreshKeyboard passes its negation as the
   * quick-symbol flag, so each refresh flips between text and symbols.
   */
  private boolean isSymbolShift;
  /**
   * Set when setKeyboardMode was asked for MODE_SYMBOLS; while true, refreshKeyboard leaves auto
   * space off.
   */
  private boolean isQuickMode;

  /**
   * Auto-space state read by shouldInsertAutoSpace: 0 off, 1 armed when refreshKeyboard shows
   * symbols, 2 once a character key has been typed on them.
   */
  private int spaceState = 0;

  /**
   * The layout preference value of the current view; setLayoutId only rebuilds when a new value
   * differs from it, unless forced or no view exists.
   */
  private int layoutPrefIndex;

  /**
   * Whenever a symbols id is built, this picks SYMBOLS_SETTINGS_KEY_ID over SYMBOLS_KEY_ID as its
   * mode id.
   */
  private boolean settingsKeyShown = false;

  /**
   * Last width seen from ime.getMaxWidth by refreshSymbolKeyboards. It starts at 0, so the first
   * call with a non-zero width empties the cache.
   */
  private int maxWidth;

  /**
   * Selects the cqwerty or t9 family over qwerty. It holds the effective value, after
   * applyKeyboardMode has applied the phone qwerty override.
   */
  private boolean isFullKeyboard = false;

  /**
   * Passed to each newly built keyboard and to updatePasswordMode after every apply or switch;
   * changed through setPasswordMode.
   */
  private boolean isPasswordMode;

  /**
   * Maps a KeyboardId to a SoftReference to its LatinKeyboard. The garbage collector may clear a
   * reference, and loadKeyboard then builds the keyboard again.
   */
  private final HashMap keyboardCache;

  /**
   * Reads the layout index, registers for preference changes and creates every layout id up front;
   * no view or keyboard is built here.
   */
  public KeyboardSwitcher(LatinIME ctx) {

    ime = ctx;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    // A stored value that is not a number makes Integer.valueOf throw here, so construction fails.
    layoutPrefIndex = Integer.valueOf(prefs.getString(PREF_KEYBOARD_LAYOUT_KEY, DEFAULT_LAYOUT_VALUE));
    prefs.registerOnSharedPreferenceChangeListener(this);

    boolean isTablet = Compat.isTablet(ctx.getResources().getConfiguration());
    boolean bigSpace = prefs.getBoolean("big_space", false);
    // Big space is forced off on tablets, so tablet text layouts use the plain normal mode id.
    if (isTablet) bigSpace = false;
    keyboardCache = new HashMap();

    // Load mode xml resources
    symbolsKeyboard = new KeyboardId(R.xml.kbd_symbols, MODE_NORMAL, false, true);
    // Pad, cursor and both symbol entries carry MODE_NORMAL (0) as mode id here, not a resource
    // id, until refreshSymbolKeyboards rebuilds the two symbol ones.
    symbolsShiftKeyboard = new KeyboardId(R.xml.kbd_symbols_shift, MODE_NORMAL, false, true);
    padKeyboard = new KeyboardId(R.xml.kbd_pad, MODE_NORMAL, false, true);
    cursorKeyboard = new KeyboardId(R.xml.kbd_cursor, MODE_NORMAL, false, true);
    symbolsNewKeyboard = new KeyboardId(R.xml.kbd_symbols_new, MODE_NORMAL, false, false);

    // The text and alt entries share XML and mode id but are separate objects, so the reference
    // checks can still tell the normal layout from the IM one.
    t9TextKeyboard = new KeyboardId(R.xml.kbd_t9, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true, true);
    t9EmailKeyboard = new KeyboardId(R.xml.kbd_t9, R.id.mode_email, true, true);
    t9TextAltKeyboard = new KeyboardId(R.xml.kbd_t9, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true,
        true);
    t9WebEntryKeyboard = new KeyboardId(R.xml.kbd_t9, R.id.mode_webentry, true, true);

    cqwertyTextKeyboard = new KeyboardId(R.xml.kbd_cqwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);
    cqwertyEmailKeyboard = new KeyboardId(R.xml.kbd_cqwerty, R.id.mode_email, true, true);
    cqwertyTextAltKeyboard = new KeyboardId(R.xml.kbd_cqwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);
    cqwertyWebEntryKeyboard = new KeyboardId(R.xml.kbd_cqwerty, R.id.mode_webentry, true, true);

    qwertyTextKeyboard = new KeyboardId(R.xml.kbd_qwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true,
        true);
    qwertyUrlKeyboard = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_url, true, true);
    qwertyEmailKeyboard = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_email, true, true);
    qwertyAltTextKeyboard = new KeyboardId(R.xml.kbd_qwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);
    qwertyWebEntryKeyboard = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_webentry, true, true);

  }

  /**
   * Re-reads big_space and rebuilds only the text and alt entries of the three families, the ones
   * whose mode id depends on it. From then on the reference checks compare against these new
   * objects.
   */
  public final void reloadKeyboards(Context context) {

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    boolean isTablet = Compat.isTablet(context.getResources().getConfiguration());
    boolean bigSpace = prefs.getBoolean("big_space", false);
    if (isTablet) bigSpace = false;

    t9TextKeyboard = new KeyboardId(R.xml.kbd_t9, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true, true);
    t9TextAltKeyboard = new KeyboardId(R.xml.kbd_t9, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true,
        true);

    cqwertyTextKeyboard = new KeyboardId(R.xml.kbd_cqwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);
    cqwertyTextAltKeyboard = new KeyboardId(R.xml.kbd_cqwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);

    qwertyTextKeyboard = new KeyboardId(R.xml.kbd_qwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal, true,
        true);

    qwertyAltTextKeyboard = new KeyboardId(R.xml.kbd_qwerty, bigSpace ? R.id.mode_normal_big_space : R.id.mode_normal,
        true, true);

  }

  /**
   * The locale is read once here; loadKeyboard builds keyboards under it, and each new keyboard is
   * configured with this switcher.
   */
  public final void setLanguageSwitcher(LanguageSwitcher languageSwitcher) {
    this.languageSwitcher = languageSwitcher;
    keyboardLocale = languageSwitcher.getCurrentLocale();
  }

  /**
   * Builds a symbols id whose mode id follows settingsKeyShown; the caller supplies the fourth
   * argument.
   */
  private KeyboardId createSymbolsKeyboard(boolean isFirstShifted) {
    return new KeyboardId(R.xml.kbd_symbols, settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID, false,
        isFirstShifted);
  }

  private KeyboardId createSymbolsShiftKeyboard(boolean isFirstShifted) {
    return new KeyboardId(R.xml.kbd_symbols_shift, settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID, false,
        isFirstShifted);
  }

  /**
   * Rebuilds both symbol entries so their mode id follows settingsKeyShown. Their fourth argument
   * is true only when shifted without caps lock: shifted with caps on gives false.
   */
  public final void refreshSymbolKeyboards(boolean clearCache) {

    boolean shiftSymbolsValue = (isShifted && !isCapsLocked);

    symbolsKeyboard = new KeyboardId(R.xml.kbd_symbols, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID),
        false, shiftSymbolsValue);

    shiftSymbolsValue = (isShifted && !isCapsLocked);

    symbolsShiftKeyboard = new KeyboardId(R.xml.kbd_symbols_shift, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID
        : SYMBOLS_KEY_ID), false, shiftSymbolsValue);

    // Callers pass true when keyboards must be rebuilt even though the width is unchanged.
    if (clearCache) keyboardCache.clear();

    int w = ime.getMaxWidth();
    // A change in the width the ime reports drops every cached keyboard. When clearCache has
    // already emptied the map it is not cleared again. Example: maxWidth 0, w 720 and clearCache
    // false clear once and store 720.
    if (w != maxWidth) {
      maxWidth = w;
      if (!clearCache) keyboardCache.clear();
    }
  }

  /**
   * Cached keyboards are built with a shift state from initShiftState, so the cache is emptied
   * when either flag changes. The current mode is then applied again with the new shift value and
   * the stored quick-symbol and full flags.
   */
  public final void setShiftAndCaps(boolean shifted, boolean capsLocked) {
    if ((shifted != isShifted) || (capsLocked != isCapsLocked)) keyboardCache.clear();
    isShifted = shifted;
    isCapsLocked = capsLocked;
    applyKeyboardMode(keyboardMode, modeFlags, isShifted, isSymbolShift, isFullKeyboard);

  }

  /**
   * True only when shifted, and then the caps lock flips the result for symbol layouts. Shifted
   * without caps gives true for symbols and false for text. Shifted with caps gives false for
   * symbols and true for text.
   */
  private boolean computeShiftState(boolean isSymbol) {
    return isShifted && (isSymbol != isCapsLocked);
  }

  /**
   * Resets auto space to off. MODE_SYMBOLS becomes MODE_NORMAL_ALT with quick symbols on, so the
   * symbols page is shown over a normal-alt mode. isSymbol goes in as the third argument, which
   * applyKeyboardMode compares with isShifted.
   */
  public final void setKeyboardMode(int mode, int flags, boolean isSymbol) {

    spaceState = 0;
    isQuickMode = (mode == KeyboardSwitcher.MODE_SYMBOLS);
    if (mode == KeyboardSwitcher.MODE_SYMBOLS) mode = KeyboardSwitcher.MODE_NORMAL_ALT;

    try {
      // A RuntimeException while building the layout is caught here, reported with the mode,
      // flags and quick flag, and not rethrown to the caller.
      applyKeyboardMode(mode, flags, isSymbol, isQuickMode, isFullKeyboard);
    } catch (RuntimeException e) {

      StringBuilder sb = new StringBuilder();
      sb.append(mode).append(",");
      sb.append(flags).append(",");
      sb.append(isQuickMode);
      Log.e("KeyboardSwitcher", "Could not apply the keyboard mode " + sb, e);
    }

  }

  /**
   * Picks the layout for a mode, loads it, makes it current, and sets the view's compact, toggle,
   * shift and password state. With no view inflated it returns before changing anything.
   */
  final void applyKeyboardMode(int mode, int flags, boolean isSymbol, boolean isQuickSymbol, boolean isFullKeyboard) {

    if (keyboardView == null || ime == null) return;

    // useFullKeyboard is the effective full-keyboard flag; it, not the parameter, is what gets stored in
    // this.isFullKeyboard.
    boolean useFullKeyboard = isFullKeyboard;

    // on phones these IME flags rule out the compact (cqwerty/t9) layouts
    boolean isTablet = Compat.isTablet(ime.getResources().getConfiguration());
    // Tablets keep the passed flag; the three ime fields are read on every call.
    if (ime != null && !isTablet && (ime.qwertyRequired || ime.qwertyPreferred || ime.qwertyLocked)) useFullKeyboard = false;

    // Stored before the shift check below, because setShiftAndCaps calls back into this method
    // using keyboardMode and modeFlags.
    keyboardMode = mode;
    modeFlags = flags;

    // When the third argument differs from isShifted, setShiftAndCaps stores it and calls back
    // into this method. The nested call sees the new mode and flags but the old isSymbolShift and
    // isFullKeyboard. When it returns, this call goes on and loads its own keyboard.
    if (isSymbol != isShifted) setShiftAndCaps(isSymbol, isCapsLocked);

    isSymbolShift = isQuickSymbol;

    keyboardView.setSuppressed(ime.shouldSuppressKeyboard());
    this.isFullKeyboard = useFullKeyboard;

    // Shift value given to the ids built below. The field entries picked in the switch keep the
    // value they were built with.
    boolean shifted = computeShiftState(isQuickSymbol);

    KeyboardId keyboardId;

    // Quick symbols ignore the full-keyboard flag. Phone mode gets the phone symbols XML, and
    // every other mode gets the symbols XML.
    if (isQuickSymbol) {
      if (mode == MODE_PHONE) {
        keyboardId = new KeyboardId(R.xml.kbd_phone_symbols, shifted);
      } else {
        keyboardId = new KeyboardId(R.xml.kbd_symbols, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID),
            false, shifted);
      }

    } else {

      // The t9 preference is read only in portrait, so in landscape the compact branch takes
      // cqwerty.
      boolean isPortrait = ime.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
      boolean t9 = false;

      if (isPortrait) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ime);
        t9 = prefs.getBoolean("t9", false);
      }

      switch (mode) {
      // setKeyboardMode never passes this mode here; it arrives only through other callers of this
      // method.
      case MODE_SYMBOLS:
        keyboardId = new KeyboardId(R.xml.kbd_symbols, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID),
            false, shifted);
        break;

      case MODE_PHONE:
        keyboardId = new KeyboardId(R.xml.kbd_phone, shifted);
        break;

      case MODE_NORMAL:
      case MODE_NORMAL_ALT:
        // useFullKeyboard selects the compact family, cqwerty or t9; otherwise plain qwerty. Each branch returns
        // a shared field instance, which the identity checks such as isT9Active rely on.
        if (useFullKeyboard) {
          if (!t9) {
            keyboardId = cqwertyTextKeyboard;
          } else {
            keyboardId = t9TextKeyboard;
          }
        } else {
          keyboardId = qwertyTextKeyboard;
        }
        break;

      case MODE_IM:

        if (useFullKeyboard) {
          if (!t9) {
            keyboardId = cqwertyTextAltKeyboard;
          } else {
            keyboardId = t9TextAltKeyboard;
          }
        } else {
          keyboardId = qwertyAltTextKeyboard;
        }
        break;

      case MODE_URL:
        // A new id is built on each call, so URL layouts never match a family field by reference
        // and never get the compact layout.
        keyboardId = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_url, true, shifted);
        break;

      case MODE_WEB_ENTRY:
        if (useFullKeyboard) {
          if (!t9) {
            keyboardId = cqwertyWebEntryKeyboard;
          } else {
            keyboardId = t9WebEntryKeyboard;
          }
        } else {
          keyboardId = qwertyWebEntryKeyboard;
        }
        break;

      case MODE_EMAIL:
        if (useFullKeyboard) {
          if (!t9) {
            keyboardId = cqwertyEmailKeyboard;
          } else {
            keyboardId = t9EmailKeyboard;
          }
        } else {
          keyboardId = qwertyEmailKeyboard;
        }
        break;

      default:
        // With no id, loadKeyboard throws a NullPointerException. setKeyboardMode catches and logs
        // it; other callers receive it.
        keyboardId = null;
        break;

      }

    }

    LatinKeyboard keyboard = loadKeyboard(keyboardId);

    // Only phone mode registers the keyboard with the view as its phone keyboard.
    if (mode == MODE_PHONE) keyboardView.setPhoneKeyboard(keyboard);

    // Set before the compact check below, which reads it.
    currentKeyboardId = keyboardId;
    keyboardView.updateKeyboardMetrics(keyboard);

    // For a layout with a toggle key, ime.toggleKeyCode is sent through the view first, and the
    // key's on state then mirrors the view's toggle state.
    if (keyboard.getToggleKey() != null) {

      keyboardView.sendKeyCode(ime.toggleKeyCode);
      keyboard.getToggleKey().on = !keyboardView.isToggleOff();

    }

    // Compact only for the cqwerty and t9 entries, and never on tablets; the view's
    // standard-layout flag is set to the opposite.
    boolean compact = isInCqwertyOrT9Mode() || isT9Active();
    if (isTablet) compact = false;

    keyboard.setCompactLayout(compact);
    keyboardView.setStandardLayout(compact ? false : true);
    keyboardView.compactLayout = compact;

    // Shift is cleared and shift lock is taken from the keyboard itself, replacing any shift state
    // from its build, before mode and password details are applied.
    keyboard.setShifted(false);
    keyboard.setShiftLocked(keyboard.shouldLockShift());

    keyboard.updateForMode(ime.getResources(), keyboardMode, flags);
    keyboard.updatePasswordMode(isPasswordMode, isKeyboardCompact());

  }

  /**
   * Loads the plain qwerty layout with the normal mode id and no shift lock through the same
   * cache; currentKeyboardId and the view are left unchanged.
   */
  public final LatinKeyboard getDefaultKeyboard() {
    KeyboardId keyboardId = new KeyboardId(R.xml.kbd_qwerty, NORMAL_MODE_KEY_ID, false, false);
    return loadKeyboard(keyboardId);
  }

  /**
   * Returns the cached keyboard for the id while its reference is still live; otherwise builds,
   * caches and themes a new one.
   */
  private LatinKeyboard loadKeyboard(KeyboardId keyboardId) {
    // Get keyboard from cache
    SoftReference ref = (SoftReference) keyboardCache.get(keyboardId);
    LatinKeyboard keyboard = ref == null ? null : (LatinKeyboard) ref.get();
    if (keyboard == null) {

      // The shared Resources configuration is switched to the keyboard locale, or to English when
      // forceEnglishLocale is set, while the layout is built, and is then put back. The layout
      // therefore resolves its resources for the keyboard's language.
      Resources orig = ime.getResources();
      Configuration conf = orig.getConfiguration();
      Locale saveLocale = conf.locale;
      conf.locale = ime.forceEnglishLocale ? Locale.ENGLISH : keyboardLocale;
      orig.updateConfiguration(conf, null);

      keyboard = new LatinKeyboard(ime, keyboardId.xmlId, keyboardId.modeId);
      // Only the symbols XML counts as a symbol layout here; symbols shift, pad, cursor and phone
      // layouts get the text shift value.
      keyboard.initShiftState(computeShiftState((keyboardId.xmlId == R.xml.kbd_symbols)), isShifted);
      keyboard.configure(languageSwitcher, isPasswordMode, isKeyboardCompact());

      if (keyboardId.enableShiftLock) keyboard.enableShiftLock();

      // Cached under the same id object, so later lookups with that object find this keyboard.
      keyboardCache.put(keyboardId, new SoftReference(keyboard));

      conf.locale = saveLocale;
      orig.updateConfiguration(conf, null);

      // Only newly built keyboards are themed here; cached ones are themed again through
      // refreshCachedKeyboards.
      applyTheme(keyboard);

    }
    return keyboard;
  }

  /**
   * Makes the same choice as applyKeyboardMode, but without the phone qwerty override and without
   * loading. It still overwrites isFullKeyboard with isFull. Modes outside the switch return null.
   */
  private KeyboardId createKeyboardId(int mode, int flags, boolean isSymbol, boolean isFull) {

    isFullKeyboard = isFull;

    boolean shifted = computeShiftState(isSymbol);

    KeyboardId id = null;

    if (isSymbol) {
      if (mode == MODE_PHONE) {
        id = new KeyboardId(R.xml.kbd_phone_symbols, shifted);
      } else {
        id = new KeyboardId(R.xml.kbd_symbols, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID), false,
            shifted);
      }
    } else {

      // As in applyKeyboardMode, t9 is considered only in portrait.
      boolean isPortrait = ime.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
      boolean t9 = false;

      if (isPortrait) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ime);
        t9 = prefs.getBoolean("t9", false);
      }

      switch (mode) {
      case MODE_SYMBOLS:
        id = new KeyboardId(R.xml.kbd_symbols, (settingsKeyShown ? SYMBOLS_SETTINGS_KEY_ID : SYMBOLS_KEY_ID), false,
            shifted);
        break;

      case MODE_PHONE:
        id = new KeyboardId(R.xml.kbd_phone, shifted);

        break;

      case MODE_NORMAL:
      case MODE_NORMAL_ALT:

        if (isFull) {
          if (!t9) {
            id = cqwertyTextKeyboard;
          } else {
            id = t9TextKeyboard;
          }
        } else {
          id = qwertyTextKeyboard;
        }

        break;

      case MODE_IM:

        if (isFull) {
          if (!t9) {
            id = cqwertyTextAltKeyboard;
          } else {
            id = t9TextAltKeyboard;
          }
        } else {
          id = qwertyAltTextKeyboard;
        }

        break;

      case MODE_URL:
        // A new URL id is built on each call, as in applyKeyboardMode.
        id = new KeyboardId(R.xml.kbd_qwerty, URL_KEY_ID, true, shifted);
        break;

      case MODE_WEB_ENTRY:
        if (isFull) {
          if (!t9) {
            id = cqwertyWebEntryKeyboard;
          } else {
            id = t9WebEntryKeyboard;
          }
        } else {
          id = qwertyWebEntryKeyboard;
        }
        break;

      case MODE_EMAIL:
        if (isFull) {
          if (!t9) {
            id = cqwertyEmailKeyboard;
          } else {
            id = t9EmailKeyboard;
          }
        } else {
          id = qwertyEmailKeyboard;
        }
        break;

      }

    }

    return id;
  }

  public final int getKeyboardMode() {
    return keyboardMode;
  }

  /**
   * Decided by the entry's mode id. Pad, cursor and the initial symbol entries carry MODE_NORMAL
   * (0) as mode id, which no resource id equals, so they never count as text.
   */
  public final boolean isTextKeyboard() {
    // With no layout loaded yet the answer is false.
    if (currentKeyboardId != null) {
      final int choice = currentKeyboardId.modeId;
      for (int key : TEXT_MODE_IDS) {
        if (choice == key) return true;
      }
    }
    return false;
  }

  public final void setViewVisible(boolean visible) {
    // Does nothing before a view exists.
    if (keyboardView != null) keyboardView.setViewVisible(visible);
  }

  public final void setShiftLocked(boolean locked) {
    if (keyboardView != null) keyboardView.setShiftLocked(locked);
  }

  /**
   * Switches between the pad and the symbols entry by reference: from the pad it goes to symbols,
   * and from any other layout to the pad. Only the keyboard and metrics change; mode, shift and
   * compact flags stay as they were. A view must already exist.
   */
  final void toggleNumberPad() {
    keyboardView.setSuppressed(true);

    KeyboardId id = currentKeyboardId == padKeyboard ? symbolsKeyboard : padKeyboard;

    LatinKeyboard keyboard = loadKeyboard(id);

    currentKeyboardId = id;
    keyboardView.updateKeyboardMetrics(keyboard);
  }

  /**
   * Leaves the cursor pad through refreshKeyboard, hiding the view when the ime asks for it. From
   * any other layout it runs the callback first and then shows the cursor pad.
   */
  final void toggleCursorPad(SwitchCallback callback) {
    if (currentKeyboardId == cursorKeyboard) {
      refreshKeyboard();
      if (ime.shouldHideKeyboardView()) setViewVisible(false);
    } else {
      callback.onSwitch();
      keyboardView.setSuppressed(true);

      LatinKeyboard keyboard = loadKeyboard(cursorKeyboard);

      // With isSymbolShift true, the refreshKeyboard that leaves the cursor pad builds the text
      // layout rather than symbols.
      isSymbolShift = true;
      currentKeyboardId = cursorKeyboard;
      keyboardView.updateKeyboardMetrics(keyboard);
    }
  }

  /**
   * Alternates between the new symbols page and the symbols entry by reference, like
   * toggleNumberPad.
   */
  final void toggleSymbolsNew() {
    keyboardView.setSuppressed(true);

    KeyboardId id = currentKeyboardId == symbolsNewKeyboard ? symbolsKeyboard : symbolsNewKeyboard;

    LatinKeyboard keyboard = loadKeyboard(id);

    currentKeyboardId = id;
    keyboardView.updateKeyboardMetrics(keyboard);
  }

  /**
   * Acts only on a non-text layout that has already been set. Unless the current id is sameAs the
   * shifted symbols entry and not sameAs the plain one, it moves to the shifted symbols page with
   * shift locked. Otherwise it returns to the plain symbols page, unshifted.
   */
  public final void toggleShiftSymbols() {
    if (isTextKeyboard() || currentKeyboardId == null) return;

    if (currentKeyboardId.sameAs(symbolsKeyboard) || !currentKeyboardId.sameAs(symbolsShiftKeyboard)) {
      LatinKeyboard current = loadKeyboard(symbolsShiftKeyboard);
      currentKeyboardId = symbolsShiftKeyboard;
      keyboardView.updateKeyboardMetrics(current);
      current.enableShiftLock();
      current.setShiftLocked(true);
      current.updateForMode(ime.getResources(), keyboardMode, modeFlags);
    } else {
      LatinKeyboard current = loadKeyboard(symbolsKeyboard);
      currentKeyboardId = symbolsKeyboard;
      keyboardView.updateKeyboardMetrics(current);
      current.enableShiftLock();
      current.setShifted(false);
      current.updateForMode(ime.getResources(), keyboardMode, modeFlags);
    }
  }

  /**
   * Applies the stored mode again with the quick-symbol flag flipped. On text, with isSymbolShift
   * false, the symbols page is built and isSymbolShift becomes true. On symbols, the text layout
   * is built.
   */
  public final void refreshKeyboard() {
    applyKeyboardMode(keyboardMode, modeFlags, isShifted, !isSymbolShift, isFullKeyboard);
    // Reads the flag as the apply above left it: auto space is armed only when symbols are now
    // shown and quick mode is off.
    if (isSymbolShift && (!isQuickMode)) spaceState = 1;
    else spaceState = 0;
  }

  public final boolean isKeyboardShown() {
    return keyboardView != null && keyboardView.isKeyboardShown();
  }

  /**
   * The symbol entries built in the constructor carry MODE_NORMAL as mode id. They match here
   * only once refreshSymbolKeyboards has rebuilt them with a symbols id.
   */
  public final boolean isSymbolKeyboard() {
    return currentKeyboardId != null
        && (currentKeyboardId.modeId == R.id.mode_symbols || currentKeyboardId.modeId == R.id.mode_symbols_with_settings_key);
  }

  /**
   * Nothing is inserted unless ime.symbolAutoSpace is on. In state 1, a positive key code other
   * than space (32) or newline (10) moves to state 2; zero or negative codes leave it at 1. In
   * state 2, space or newline returns true while a symbols layout is current, and the state stays
   * 2. Example: refreshKeyboard shows symbols (1), '?' (63) moves to 2, and space then returns
   * true.
   */
  public final boolean shouldInsertAutoSpace(int keyCode) {
    if (!ime.symbolAutoSpace) return false;

    switch (spaceState) {
    case 0:
      return false;
    case 1:
      if (keyCode != 32 && keyCode != 10 && keyCode > 0) spaceState = 2;

      return false;
    case 2:
      if (keyCode == 10 || keyCode == 32) return isSymbolKeyboard();
      return false;
    }
    return false;
  }

  public final LatinKeyboardView getKeyboardView() {
    return keyboardView;
  }

  /**
   * Forces a new view with the current index, even when the value is unchanged.
   */
  public final void reloadLayout() {
    setLayoutId(layoutPrefIndex, true);
  }

  private void setLayoutId(int layoutPrefValue, boolean forceReload) {
    // Rebuilds only when the value changed, no view exists yet, or a reload is forced. The
    // ReloadTask below is posted in every case but a rebuild that leaves no view.
    if (layoutPrefIndex != layoutPrefValue || keyboardView == null || forceReload) {
      if (keyboardView != null) keyboardView.cleanup();
      // the cleaned-up view is not kept: a failed inflate below leaves no view, not a dead one
      keyboardView = null;
      ErrorHandler.getInstance().reset();
      // The same layout resource is inflated whatever the preference value.
      int layoutId = R.layout.input_gingerbread;

      boolean again = true;

      // inflating can run out of memory; the error handler decides whether to try again
      for (int times = 0; times < 5; times++) {
        if (!again) break;
        try {
          keyboardView = (LatinKeyboardView) ime.getLayoutInflater().inflate(layoutId, null);
          PreferenceHelper.applyKeyboardAlpha(ime, keyboardView);
          again = false;
        } catch (OutOfMemoryError oome) {
          // The retry key joins the current and the requested index, for example "4,4" on a forced
          // reload.
          again = ErrorHandler.getInstance().shouldRetry(layoutPrefIndex + "," + layoutPrefValue, oome);
        } catch (InflateException e) {
          again = ErrorHandler.getInstance().shouldRetry(layoutPrefIndex + "," + layoutPrefValue, e);
        }
      }

      // with no view the service shows none; the next reload tries again
      if (keyboardView == null) return;
      keyboardView.attachIme(ime);
      // The index is stored only once a view exists, so a failed inflate keeps the old value.
      layoutPrefIndex = layoutPrefValue;
    }

    // ReloadTask runs later on ime.handler, after this method returns. With an unchanged value, an
    // existing view and no force, posting it is the only effect.
    ime.handler.post(new ReloadTask(this));
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Other keys are ignored. A stored value that is not a number makes Integer.valueOf throw.
    if (PREF_KEYBOARD_LAYOUT_KEY.equals(key)) {
      setLayoutId(Integer.valueOf(prefs.getString(key, DEFAULT_LAYOUT_VALUE)), false);
    }
  }

  /**
   * Matches only the t9 text, alt and email entries by reference, and only once a view exists.
   */
  public final boolean isT9Active() {
    return keyboardView != null
        && (currentKeyboardId == t9TextKeyboard || currentKeyboardId == t9TextAltKeyboard || currentKeyboardId == t9EmailKeyboard);
  }


  /**
   * Only layout type 1 of the view counts as compact; with no view the answer is false.
   */
  private boolean isKeyboardCompact() {
    return keyboardView != null && keyboardView.getLayoutType() == 1;
  }

  private int getCompactFlag() {
    return (isKeyboardCompact()) ? 1 : 0;
  }

  /**
   * Acts only on a change. The flag is always stored, but it is pushed to the shown keyboard only
   * while the hardware keyboard is hidden, and that path needs a view. Otherwise the next load or
   * apply picks it up.
   */
  public final void setPasswordMode(boolean password) {
    if (password != isPasswordMode) {
      LatinKeyboardView view = keyboardView;

      isPasswordMode = password;

      if (ime.getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        view.updateKeyboardMetrics(((LatinKeyboard) view.getCurrentKeyboard()).setPasswordMode(password));
      }
    }
  }

  /**
   * Themes every cached keyboard again; references the collector has cleared yield null, which
   * applyTheme skips.
   */
  public final void refreshCachedKeyboards() {
    Iterator it = keyboardCache.values().iterator();
    while (it.hasNext()) {
      SoftReference keyboardRef = (SoftReference) it.next();
      LatinKeyboard keyboard = (LatinKeyboard) keyboardRef.get();
      applyTheme(keyboard);
    }
  }

  /**
   * Hints use the theme's text_color2 and labels its text_color. With customcolor on, the stored
   * txt_color replaces the label colour, and the theme colour stays when no txt_color is stored.
   */
  private void applyTheme(LatinKeyboard kbd) {

    if (kbd != null) {
      KeyboardTheme keyboardTheme = ime.getKeyboardTheme();
      kbd.setTheme(keyboardTheme);

      int hintColor = keyboardTheme.getColor("text_color2");
      int labelColor = keyboardTheme.getColor("text_color");
      // with customcolor on, the picked txt_color replaces the theme's text colour
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ime);
      if (prefs.getBoolean("customcolor", false)) labelColor = prefs.getInt("txt_color", labelColor);
      kbd.hintColor = hintColor;
      kbd.labelColor = labelColor;


    }

  }


  /**
   * True only for the eight cqwerty and t9 field entries, compared by reference.
   */
  private boolean isCqwertyOrT9(KeyboardId keyboardId) {

    if (keyboardId == cqwertyTextAltKeyboard || keyboardId == cqwertyEmailKeyboard || keyboardId == cqwertyTextKeyboard
        || keyboardId == cqwertyWebEntryKeyboard || keyboardId == t9EmailKeyboard || keyboardId == t9TextAltKeyboard
        || keyboardId == t9TextKeyboard || keyboardId == t9WebEntryKeyboard) return true;
    return false;

  }
  /**
   * True only for the five qwerty field entries, compared by reference; the URL ids built on
   * demand do not match.
   */
  private boolean isQwertyKeyboard(KeyboardId keyboardId) {

    if (keyboardId == qwertyTextKeyboard || keyboardId == qwertyUrlKeyboard || keyboardId == qwertyEmailKeyboard  
        || keyboardId == qwertyAltTextKeyboard || keyboardId == qwertyWebEntryKeyboard  ) return true;
    return false;

  }

  /**
   * The same eight-entry reference test as isCqwertyOrT9, applied to the current layout.
   */
  public final boolean isInCqwertyOrT9Mode() {

    KeyboardId t = currentKeyboardId;

    if (t == cqwertyTextAltKeyboard || t == cqwertyEmailKeyboard || t == cqwertyTextKeyboard
        || t == cqwertyWebEntryKeyboard || t == t9EmailKeyboard || t == t9TextAltKeyboard || t == t9TextKeyboard
        || t == t9WebEntryKeyboard) return true;
    return false;

  }
  private boolean isInQwertyMode() {

    KeyboardId t = currentKeyboardId;

    if (t == qwertyTextKeyboard || t == qwertyUrlKeyboard || t == qwertyEmailKeyboard  
        || t == qwertyAltTextKeyboard || t == qwertyWebEntryKeyboard ) return true;
    return false;

  }


  /**
   * Swaps families. From a cqwerty or t9 layout it applies the mode with the full flag off, giving
   * qwerty. From a qwerty field layout it applies it with the flag on, unless the phone qwerty
   * override turns it off again. Any other layout goes through refreshKeyboard.
   */
  final void restoreKeyboard() {

    if (isInCqwertyOrT9Mode()) {

      applyKeyboardMode(keyboardMode, modeFlags, isShifted, false, false);

    } else if (isQwertyKeyboard(currentKeyboardId)) {

      applyKeyboardMode(keyboardMode, modeFlags, isShifted, false, true);

    } else {
      refreshKeyboard();
    }


  }

  /**
   * Each of these helpers calls switchKeyboardByCode with a single key code.
   */
  private void switchToTextKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_QWERTY);
  }
  private void switchToSymbolsTextKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_COMPACT_QWERTY);
  }
  private void switchToT9Keys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_T9);
  }

  private void switchToPadKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_NUMBER_PAD);
  }

  private void switchToSymbolsKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_SYMBOLS);
  }
  private void switchToSymbolsShiftKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_SYMBOLS_SHIFT);
  }
  private void switchToSymbolsNewKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_SYMBOLS_NEW);
  }

  private void switchToCursorKeys() {
    switchKeyboardByCode(LatinKeyboardView.KEY_CODE_CURSOR_PAD);
  }

  /**
   * Shows the layout for a key code from the view and then notifies the ime. Does nothing before a
   * view exists.
   */
  final void switchKeyboardByCode(int keyCode) {


    if (keyboardView == null) return;
    
    // Only the three symbol codes mark a symbols page; the cursor and pad codes clear the flag.
    isSymbolShift = keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS || keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_SHIFT || keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_NEW;

    keyboardView.setSuppressed(ime.shouldSuppressKeyboard());

    KeyboardId id;

    /* symbols, cursor keys or pad keys */
    if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS) {
      id = symbolsKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_SHIFT) {
      id = symbolsShiftKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_NEW) {
      id = symbolsNewKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_CURSOR_PAD) {
      id = cursorKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_NUMBER_PAD) {
      id = padKeyboard;
    } else {

      // Any other code picks from the family of the current mode, and an unknown code falls back
      // to a qwerty entry. Phone and symbols modes take the default qwerty text entry.
      switch (keyboardMode) {
      case MODE_NORMAL:
      case MODE_NORMAL_ALT:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9TextKeyboard;
        } else {
          id = qwertyTextKeyboard;
        }

        break;
      case MODE_EMAIL:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyEmailKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyEmailKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9EmailKeyboard;
        } else {
          id = qwertyEmailKeyboard;
        }
        break;

      case MODE_WEB_ENTRY:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyWebEntryKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyWebEntryKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9WebEntryKeyboard;
        } else {
          id = qwertyEmailKeyboard;
        }
        break;

      case MODE_IM:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyAltTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyTextAltKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9TextAltKeyboard;
        } else {
          id = qwertyAltTextKeyboard;
        }

        break;
      case MODE_URL:
        // A new URL id with shift lock enabled and false as its fourth argument.
        id = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_url, true, false);
        break;

      default:
        id = qwertyTextKeyboard;
        break;
      }

    }

    // Finishes like applyKeyboardMode, except that no phone keyboard is registered with the view.
    LatinKeyboard next = loadKeyboard(id);

    currentKeyboardId = id;
    keyboardView.updateKeyboardMetrics(next);

    if (next.getToggleKey() != null) {
      keyboardView.sendKeyCode(ime.toggleKeyCode);
      next.getToggleKey().on = !keyboardView.isToggleOff();
    }

    boolean compact = isInCqwertyOrT9Mode() || isT9Active();

    // Tablets never get the compact layout.
    if (Compat.isTablet(ime.getResources().getConfiguration())) compact = false;

    next.setCompactLayout(compact);
    keyboardView.setStandardLayout(compact ? false : true);
    keyboardView.compactLayout = compact;

    next.setShifted(false);
    next.setShiftLocked(next.shouldLockShift());

    next.updateForMode(ime.getResources(), keyboardMode, modeFlags);
    next.updatePasswordMode(isPasswordMode, isKeyboardCompact());

    // The ime is notified last, once the keyboard and its flags are in place.
    ime.onKeyboardSwitched();
  }

  /**
   * Makes the same code-to-layout mapping as switchKeyboardByCode, but only returns the id:
   * nothing is loaded, no state changes, and no view is needed.
   */
  private KeyboardId getKeyboardForCode(int keyCode) {
    KeyboardId id;
    /* symbols, cursor keys or pad keys */
    if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS) {
      id = symbolsKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_SHIFT) {
      id = symbolsShiftKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_SYMBOLS_NEW) {
      id = symbolsNewKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_CURSOR_PAD) {
      id = cursorKeyboard;
    } else if (keyCode == LatinKeyboardView.KEY_CODE_NUMBER_PAD) {
      id = padKeyboard;
    } else {

      switch (keyboardMode) {
      case MODE_NORMAL:
      case MODE_NORMAL_ALT:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9TextKeyboard;
        } else {
          id = qwertyTextKeyboard;
        }

        break;
      case MODE_EMAIL:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyEmailKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyEmailKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9EmailKeyboard;
        } else {
          id = qwertyEmailKeyboard;
        }
        break;

      case MODE_WEB_ENTRY:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyWebEntryKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyWebEntryKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9WebEntryKeyboard;
        } else {
          id = qwertyEmailKeyboard;
        }
        break;

      case MODE_IM:

        if (keyCode == LatinKeyboardView.KEY_CODE_QWERTY) {
          id = qwertyAltTextKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_COMPACT_QWERTY) {
          id = cqwertyTextAltKeyboard;
        } else if (keyCode == LatinKeyboardView.KEY_CODE_T9) {
          id = t9TextAltKeyboard;
        } else {
          id = qwertyAltTextKeyboard;
        }

        break;
      case MODE_URL:
        id = new KeyboardId(R.xml.kbd_qwerty, R.id.mode_url, true, false);
        break;

      default:
        id = qwertyTextKeyboard;
        break;
      }

    }

    return id;
  }
}
