/*
 * A text view whose setMText converts full-width characters to half-width before display and shows
 * null as empty text. Plain setText does no conversion.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.hikvision.common.util.StringCaseConverter;

/**
 * 显示中英文混排的名称：全角字母数字转半角后显示，避免 TextView 提前换行
 */
public class ComposeTextView extends AppCompatTextView {

    public ComposeTextView(Context context) {
        super(context);
    }

    public ComposeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(String text) {
        setText(text == null ? "" : StringCaseConverter.toDBC(text));
    }
}
