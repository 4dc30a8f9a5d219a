/*
 * An edit field that appends one filter to whatever filters the superclass constructor installed,
 * such as a maximum length from the layout, so those filters keep working. The appended filter
 * drops surrogate and other-symbol characters from each insertion.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不允许输入表情符号的输入框（布局里的 maxLength 等过滤器保留）
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filters from layout attributes exist only after the superclass constructor has run, so
        // this copy must follow super.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new EmojiFilter();
        setFilters(all);
    }

    /**
     * 去掉代理对（增补平面字符）和其他符号类字符
     */
    static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Each half of a surrogate pair is dropped on its own, which removes
                // supplementary-plane characters. Basic-plane characters of the other-symbol
                // category are removed as well.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    removed = true;
                } else {
                    kept.append(c);
                }
            }
            // null keeps the insertion unchanged; otherwise only the remaining characters are
            // inserted.
            return removed ? kept : null;
        }
    }
}
