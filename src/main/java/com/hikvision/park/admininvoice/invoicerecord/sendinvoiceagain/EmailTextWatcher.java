/*
 * Keeps a send button's enabled state in step with an email field after each edit.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the resend button only while an address is typed.
 */
class EmailTextWatcher implements TextWatcher {

    final EditText emailText;
    final Button sendButton;

    EmailTextWatcher(SendInvoiceAgainFragment fragment, EditText emailText, Button sendButton) {
        this.emailText = emailText;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps the button disabled for text of only spaces. The check is for non-empty
        // text only, not for a valid address format.
        sendButton.setEnabled(!TextUtils.isEmpty(emailText.getText().toString().trim()));
    }
}
