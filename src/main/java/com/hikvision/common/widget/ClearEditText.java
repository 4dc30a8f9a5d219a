/*
 * An edit field that shows a clear icon in its right compound-drawable slot only while it is
 * focused and non-empty. A finger lifted on that icon empties the text. The constructor installs
 * its own focus listener and text watcher, which call back into the view. The focus callback sets
 * the hasFocus flag that the watcher reads, so outside code receives focus events through
 * setFocusChangeListener. Static helpers build a length filter and an optional forbidden-character
 * filter.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * 默认不允许输入的字符
     */
    public static final String INVALID_CHAR = "<>&\"'\\";

    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnFocusChangeListener focusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 未在布局里指定 drawableRight 时用系统的清除图标
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized to its
        // intrinsic width and height here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Replacing this listener later through setOnFocusChangeListener would stop the icon from
        // tracking focus.
        setOnFocusChangeListener(new FocusListener(this));
        addTextChangedListener(new ClearIconWatcher(this));
    }

    void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is swapped; the other three drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    void onFocusChanged(View v, boolean focused) {
        hasFocus = focused;
        // The icon shows only when the field is focused and holds text, so it hides on focus loss
        // even if text remains.
        setClearIconVisible(focused && getText().length() > 0);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, focused);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A visible icon makes slot 2 non-null, so this test also means the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Total right padding covers the view padding plus the drawable and its padding. The
            // span between the two right edges is therefore the icon area.
            boolean touchIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touchIcon) {
                // The event still goes on to super, so normal touch handling such as focus and
                // cursor placement continues.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 焦点变化时回调（输入框自身占用了 View 的焦点监听）
     */
    public void setFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * @param invalidChars 不允许输入的字符，null 表示只限制长度
     */
    public void setEditTextFilter(int maxLength, String invalidChars) {
        setFilters(getEditTextFilter(maxLength, invalidChars));
    }

    public static InputFilter[] getEditTextFilter(int maxLength, String invalidChars) {
        if (invalidChars == null) {
            // With no forbidden characters, only the length limit applies.
            return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        }
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InvalidCharFilter(invalidChars)};
    }

    public interface OnFocusChangeListener {
        void onFocusChange(View view, boolean focused);
    }

    /**
     * 去掉输入中的非法字符
     */
    static class InvalidCharFilter implements InputFilter {
        final String invalidChars;

        InvalidCharFilter(String invalidChars) {
            this.invalidChars = invalidChars;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            // Only the inserted range start to end of source is checked.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (invalidChars.indexOf(c) >= 0) {
                    removed = true;
                } else {
                    kept.append(c);
                }
            }
            // Returning null accepts the insertion unchanged; otherwise the kept characters
            // replace it. For example, typing a<b with "<" forbidden inserts ab.
            return removed ? kept : null;
        }
    }

    static class FocusListener implements View.OnFocusChangeListener {
        final ClearEditText editText;

        FocusListener(ClearEditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            editText.onFocusChanged(v, hasFocus);
        }
    }

    static class ClearIconWatcher implements TextWatcher {
        final ClearEditText editText;

        ClearIconWatcher(ClearEditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The focus check keeps text set while the field is unfocused from showing the icon.
            if (editText.hasFocus) {
                editText.setClearIconVisible(s.length() > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
