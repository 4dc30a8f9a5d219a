/*
 * Formats a phone number field into groups of three, four and four digits separated by spaces
 * while the user types, such as 138 1234 5678. beforeTextChanged records the old length and space
 * count, and onTextChanged decides whether the edit should be formatted. afterTextChanged then
 * rebuilds the text and puts the cursor back beside the same digit. The login watchers that extend
 * it call this afterTextChanged first and then act on the formatted text.
 */
package com.hikvision.park.loginregister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * <p>手机号码自动格式化输入监听器</p>
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    private int lastLength = 0;
    private boolean shouldFormat = true;
    private EditText editText;
    private int spaceCount = 0;
    /**
     * Holds the last text this watcher wrote. afterTextChanged compares against it to tell erasing
     * from typing, and to return early when its own setText call fires the watcher again.
     */
    private String formattedText = "";

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        spaceCount = 0;
        for (int i = 0; i < s.toString().length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    // 重写onTextChanged方法，在该方法内部设置shouldFormat的值
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Formatting is skipped when the length is unchanged, as when one character replaces
        // another, and while the text holds three or fewer characters.
        shouldFormat = s.length() != lastLength && s.length() > 3;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.equals(s.toString(), formattedText)) {
            return;
        }
        if (!shouldFormat) {
            return;
        }
        boolean isErase = s.toString().length() < formattedText.length();
        int selectionEndTemp = editText.getSelectionEnd();

        // Spaces are stripped and then reinserted after the third and seventh digit, so
        // 13812345678 becomes 138 1234 5678 with count 2.
        String text = s.toString().replaceAll(" ", "");
        StringBuffer sb = new StringBuffer(text);

        int count = 0;
        int offset = 1;
        for (int i = 0; i < text.length(); i++) {
            if (i == 2) {
                sb.insert(i + offset, " ");
                ++offset;
                ++count;
            } else if (i == 6) {
                sb.insert(i + offset, " ");
                ++offset;
                ++count;
            }
        }

        formattedText = sb.toString();
        // The cap of 13 is 11 digits plus the two spaces; anything longer is cut off.
        if (formattedText.length() > 13) {
            formattedText = formattedText.substring(0, 13);
        }

        // A space left at the end is dropped and not counted; erasing 138 1 down to 138 plus a
        // space gives 138.
        if (formattedText.endsWith(" ")) {
            formattedText = formattedText.substring(0, formattedText.length() - 1);
            --count;
        }

        editText.setText(formattedText);

        // Typing a fourth digit after 138 yields 138 1 with count 1 against spaceCount 0, so the
        // cursor moves from 4 to 5 and stays after the new digit.
        if (count > spaceCount) {
            selectionEndTemp = selectionEndTemp + (count - spaceCount);
        }
        if (selectionEndTemp > formattedText.length()) {
            selectionEndTemp = formattedText.length();
        } else if (selectionEndTemp < 0) {
            selectionEndTemp = 0;
        }

        // A cursor resting just after a space is moved past it: left when erasing, right when
        // typing.
        if (selectionEndTemp > 1 && formattedText.charAt(selectionEndTemp - 1) == ' ') {
            selectionEndTemp = isErase ? selectionEndTemp - 1 : selectionEndTemp + 1;
        }
        editText.setSelection(selectionEndTemp);
        shouldFormat = false;
    }
}
