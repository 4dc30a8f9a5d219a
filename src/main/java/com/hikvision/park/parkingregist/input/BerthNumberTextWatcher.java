/*
 * Watches the berth number field and forces its text to upper case. When the text reaches the
 * field's required length, it closes the keyboard and queries that berth. Any other length
 * disables the enter button and clears the presenter's parking info.
 */
package com.hikvision.park.parkingregist.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.hikvision.common.util.KeyBoardUtils;

import java.util.regex.Pattern;

class BerthNumberTextWatcher implements TextWatcher {
    final ParkingRegistFragment fragment;

    BerthNumberTextWatcher(ParkingRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any lowercase letter triggers a rewrite. The listener is removed around setText so the
        // rewrite does not call this method again. Example: typing b after A1 gives A1B, with the
        // cursor at min(2+1, 3) = 3.
        if (Pattern.compile(".*[a-z]+.*").matcher(s).matches()) {
            s = s.toString().toUpperCase();
            fragment.berthNumberEt.removeTextChangedListener(this);
            fragment.berthNumberEt.setText(s.toString().toUpperCase());
            fragment.berthNumberEt.setSelection(Math.min(start + count, s.length()));
            fragment.berthNumberEt.addTextChangedListener(this);
        }
        // This check uses the rewritten s, so the query sends the uppercase berth. chooseMode
        // false means that several matches first prompt the user with a dialog.
        if (s.length() == fragment.berthNumberEt.getRequiredLength()) {
            KeyBoardUtils.closeKeyboard(fragment.berthNumberEt);
            ((ParkingRegistPresenter) fragment.presenter).queryBerth(s.toString(), false);
        } else {
            fragment.enterCarButton.setEnabled(false);
            ((ParkingRegistPresenter) fragment.presenter).setParkingInfo(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
