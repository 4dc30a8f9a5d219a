/*
 * Keeps the plate preview and the add button in step with the plate field after every edit.
 */
package com.hikvision.park.user.platebinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class PlateTextWatcher implements TextWatcher {

    final PlateBindingFragment fragment;
    final Button button;

    PlateTextWatcher(PlateBindingFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable plateNum) {
        // Updated before the length check, so partial input is previewed as well.
        fragment.updateScalingText(plateNum.toString());
        boolean isNewEnergy = fragment.isNewEnergyPlate();
        // A plate is complete at eight characters for type 5 and seven for any other type; for
        // example, seven characters on a type-5 page leave the button disabled. A complete plate
        // also hides the keyboard.
        boolean plateNumValid = (isNewEnergy && plateNum.length() == 8) || (!isNewEnergy &&
            plateNum.length() == 7);
        if (plateNumValid) {
            button.setEnabled(true);
            fragment.keyboardHelper.hide();
        } else {
            button.setEnabled(false);
        }
    }
}
