/*
 * Dispatches messages for the input method to the LatinIME instance given at construction, chosen
 * by message code. Most codes call a single LatinIME method; code 77 commits one output string to
 * the editor and code 777 shows a list of candidate outputs, both after the same first-letter
 * capitalization and optional punctuation replacement. All work reads and changes state held by
 * that LatinIME.
 */
package com.caldanix.superkeyboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;

final class ImeMessageHandler extends Handler {

    final LatinIME ime;

    ImeMessageHandler(LatinIME ime) {
        super();
        this.ime = ime;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        
        // Codes without a case are ignored.
        default:
            break;
            
        // Keyboard refresh goes to hardware-keyboard handling while a hardware keyboard is active,
        // otherwise to the on-screen keyboard update.
        case 0:
            if (ime.hardwareKeyboardActive)
                ime.handleHwKeyboardCtrl();
            else
                ime.updateKeyboardState();
            break;
            
        case 2:
            EditorInfo editorinfo = ime.getCurrentInputEditorInfo();
            ime.applyEditorInfo(editorinfo);
            break;
            
        case 3:
            ime.handleCharacter();
            break;
            
        case 4:
            ime.handleClose();
            break;
            
        case 77:
            LatinKeyboardView view = ime.keyboardSwitcher.getKeyboardView();
            String str = msg.getData().getString("output");
            // Only the first character is upper-cased, when caps lock is on or the shown text
            // keyboard is shifted, e.g. "hello" becomes "Hello"; this reads charAt(0), so the
            // string must be non-empty then.
            boolean needsCaps = ((ime.isCapsLocked())||(view != null&&ime.keyboardSwitcher.isTextKeyboard()&&view.isShifted()));
            if (needsCaps) {
                String rest = str.substring(1, str.length());
                str = (new StringBuilder()).append(Character.toUpperCase(str.charAt(0))).append(rest).toString();
            }
            if (ime.punctuationReplacementEnabled) {
                // Each pattern replaces only its first match, in the order comma, period, question
                // mark.
                str = LatinIME.commaPattern.matcher(str).replaceFirst(",");
                str = LatinIME.periodPattern.matcher(str).replaceFirst(".");
                str = LatinIME.questionMarkPattern.matcher(str).replaceFirst("?");
            }
            InputConnection input = ime.getCurrentInputConnection();
            // The batch edit groups committing the pending typed text with the new string into one
            // editor update; without a connection the batch calls are skipped.
            if (input!=null) input.beginBatchEdit();
            ime.commitTyped(input);
            InputTextHelper.commitText(input, str.toString());
            if (input!=null) input.endBatchEdit();
            if (ime.notifyAfterOutput) {
                ime.onOutputCommitted();
            }
            break;
            
        case 777:
            final View rootView;
            // Uses the first view attached to a window, checking the keyboard view, two fallbacks,
            // then the panel; with none, the choices are not shown.
            if (ime.keyboardSwitcher != null &&  ime.keyboardSwitcher.getKeyboardView() != null && ime.keyboardSwitcher.getKeyboardView().getWindowToken() != null) {
                rootView = ime.keyboardSwitcher.getKeyboardView();
            } else if (ime.firstFallbackView != null && ime.firstFallbackView.getWindowToken() != null) {
                rootView = ime.firstFallbackView;
            } else if (ime.secondFallbackView != null && ime.secondFallbackView.getWindowToken() != null) {
                rootView = ime.secondFallbackView;
            } else if (ime.panel != null && ime.panel.getView() != null && ime.panel.getView().getWindowToken()!= null) {
                rootView = ime.panel.getView();
            } else {
                rootView = null;
            }
            if (rootView != null) {
                Bundle data = msg.getData();
                ArrayList<String> outputs = data.getStringArrayList("outputs");
                String[] keyBoardOutputs = outputs.toArray(new String[]{});
                // outIndex advances with i, so keyOutputs keeps the input order and length.
                String keyOutputs[] = new String[keyBoardOutputs.length];
                int outIndex = 0;
                boolean fullCaps = (ime.isCapsLocked())||(ime.keyboardSwitcher != null&&ime.keyboardSwitcher.getKeyboardView() != null&&ime.keyboardSwitcher.isTextKeyboard()&&ime.keyboardSwitcher.getKeyboardView().isShifted());
                String keyBoards[] = keyBoardOutputs;
                int count = keyBoards.length;
                for (int i = 0; i < count; i++) {
                    String s = keyBoards[i];
                    if (fullCaps) {
                        String rest = s.substring(1, s.length());
                        s = (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(rest).toString();                            
                    }
                    if (ime.punctuationReplacementEnabled) {
                        s = LatinIME.commaPattern.matcher(s).replaceFirst(",");
                        s = LatinIME.periodPattern.matcher(s).replaceFirst(".");
                        s = LatinIME.questionMarkPattern.matcher(s).replaceFirst("?");                            
                    }
                    keyOutputs[outIndex++] = s;                
                }
                ime.showOutputChoices(rootView, keyOutputs);
            }
            break;
        
        case 778:
            ime.handleDeferredAction();
            break;
        }
    }

}
