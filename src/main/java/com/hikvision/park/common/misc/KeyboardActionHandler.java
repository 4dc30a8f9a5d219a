package com.hikvision.park.common.misc;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * Types the plate keyboard's keys into the helper's EditText: the province first, then numbers and
 * letters; delete back to empty shows the provinces again, done hides the keyboard.
 */
class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {

    final KeyboardHelper helper;

    KeyboardActionHandler(KeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = helper.editText.getText();
        int start = Math.max(helper.editText.getSelectionStart(), 0);
        // -3 is the done key of the plate keyboards, -5 delete.
        if (primaryCode == -3) {
            helper.hide();
        } else if (primaryCode == -5) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
            if (editable.length() == 0) {
                helper.showProvinceKeyboard();
            }
        } else {
            editable.insert(start, String.valueOf((char) primaryCode));
            helper.showNumberKeyboard();
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
