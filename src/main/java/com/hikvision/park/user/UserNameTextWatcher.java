package com.hikvision.park.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed nickname into the view model; the model keeps the name in its birthday field.
 */
class UserNameTextWatcher implements TextWatcher {

    final UserInfoEditActivity activity;

    UserNameTextWatcher(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.model.userName.set(s.toString());
    }
}
