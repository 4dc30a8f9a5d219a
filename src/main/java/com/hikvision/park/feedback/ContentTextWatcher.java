/*
 * Listens to the feedback text box and sets the fragment's submit button after every edit.
 */
package com.hikvision.park.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button only while there is some content.
 */
class ContentTextWatcher implements TextWatcher {

    final FeedbackFragment fragment;

    ContentTextWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true only for null or zero length, so a box holding only spaces
        // still enables the button.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
