/*
 * Shrinks or regrows the text size in small pixel steps so a string fits the view's inner width.
 * setScalingText posts a Runnable that measures with the view's own Paint, changes the size one
 * step, and calls setScalingText again until a stop condition holds. Then setText shows the
 * string. mTextSize carries the size between steps, and mOriginalTextSize caps any growth. Sizes
 * go onto the Paint directly, not through setTextSize.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

/**
 * @Description: 自适应
 */

public class AutoScalingTextView extends AppCompatTextView {
    /**
     * Step in sp; sp2px turns it into whole pixels.
     */
    private static final float DELTA_SIZE = 0.5f;
    /*** 初始字体大小  */
    float mOriginalTextSize;
    /*** 实际字体大小  */
    float mTextSize;

    /**
     * This constructor starts both sizes at the current text size.
     */
    public AutoScalingTextView(Context context) {
        super(context);
        mOriginalTextSize = getTextSize();
        mTextSize = mOriginalTextSize;
    }

    public AutoScalingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOriginalTextSize = getTextSize();
        mTextSize = mOriginalTextSize;
        // Re-applies XML text through plain setText, so it is not scaled here.
        if (!TextUtils.isEmpty(getText())) {
            setText(getText());
        }
    }

    /**
     * 按0.5sp的步长调整字体大小，使文本在可用宽度内显示
     */
    public void setScalingText(final String sourceText) {
        // A text equal to the shown text is ignored.
        if (TextUtils.isEmpty(sourceText)) {
            // Empty or null input resets the tracked size to the starting size and clears the
            // text.
            mTextSize = mOriginalTextSize;
            setText("");
        } else if (!sourceText.contentEquals(getText())) {
            // Posting delays measuring until the view has been laid out, so getWidth and padding
            // are meaningful.
            post(new Runnable() {
                @Override
                public void run() {
                    Paint paint = getPaint();
                    float measureWidth = paint.measureText(sourceText);
                    float viewWidth = AutoScalingTextView.this.getWidth()
                            - AutoScalingTextView.this.getPaddingLeft() - AutoScalingTextView.this.getPaddingRight();
                    Log.d("AutoScalingTextView", "measureWidth: " + measureWidth
                            + ", viewWidth: " + viewWidth + ", textSize: " + paint.getTextSize());
                    // A string shorter than the one shown may fit at a larger size, so growth is
                    // tried first: with a 40px original size, 36px now and a 1px step, the next
                    // try is 37px.
                    if (sourceText.length() < getText().length()) {
                        mTextSize += sp2px(DELTA_SIZE);
                        if (mTextSize > mOriginalTextSize) {
                            mTextSize = mOriginalTextSize;
                        }
                        paint.setTextSize(mTextSize);
                        float changedWidth = paint.measureText(sourceText);
                        // Because sourceText is still shorter than the shown text, the recursive
                        // call takes this growth branch again, one step per posted run.
                        if (changedWidth < viewWidth) {
                            //如果字体设置默认的大小显示正常，
                            // 则重新设置字体大小为默认大小（正常显示效果）
                            if (mTextSize == mOriginalTextSize) {
                                setText(sourceText);
                            } else {
                                //若放大点显示不正常，则继续循环显示最完美效果
                                setScalingText(sourceText);
                            }
                        } else {
                            //如果大了，字体往小的方向
                            mTextSize -= sp2px(DELTA_SIZE);
                            paint.setTextSize(mTextSize);
                            setText(sourceText);
                        }
                    } else {
                        //减小字体直到合适为止
                        if (measureWidth <= viewWidth || viewWidth <= 0 || mTextSize <= sp2px(DELTA_SIZE)) {
                            //长度正常了，重新设置Text
                            setText(sourceText);
                        } else {
                            //以0.5sp的单位减小字体大小
                            mTextSize -= sp2px(DELTA_SIZE);
                            paint.setTextSize(mTextSize);
                            // getText() still holds the old text, so the check passes again
                            // and another step is posted.
                            setScalingText(sourceText);
                        }
                    }

                }

                // Casts to int, so fractional pixels are dropped; the step is at least 1px.
                private int sp2px(float delta) {
                    // At density 2 and font scale 1, 0.5sp becomes 1px; at density 3 it is 1.5,
                    // cast down to 1.
                    return Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, delta, getResources().getDisplayMetrics()));
                }
            });
        }
    }
}
