/*
 * Vertical A–Z index strip. The constructor reads the styled attributes and fixes a row height
 * from the text bounds of "A". dispatchTouchEvent maps each touch's y to a row, stores it in
 * mTrackLetterIndex and reports that letter to the OnTrackListener, or "-1" on release. onDraw
 * then paints every letter centred across the width, with the stored row drawn in the chosen size,
 * colour and bold.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.common.R;
import com.hikvision.common.util.DensityUtils;

/**
 * Description : MyTrackView:添加了自定义属性，修改选定字母的画笔大小和颜色
 */
public class MyTrackView extends View {

    // 初始化画笔
    private Paint paint = new Paint();
    /**
     * May stay null; touches are still consumed and the highlight still updates without a
     * listener.
     */
    private OnTrackListener listener;
    private static final float DEFAULT_LETTER_SPACING = 4f;
    private static final int DEFAULT_LETTER_TEXT_SIZE = 12;
    private static final int DEFAULT_CHOSEN_LETTER_TEXT_SIZE = 14;

    /**
     * Holds the letter spacing in pixels.
     */
    private float letterSpacing;

    private int bgColor;

    private int letterColor;

    private int chosenLetterColor;

    private float letterSize;

    private float chosenLetterSize;

    private boolean showbg = false;

    // 用于显示的字母
    private String[] mTrackLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no row is highlighted, since onDraw's loop index never equals it.
     */
    private int mTrackLetterIndex = -1;

    /**
     * Measured once from "A" at letterSize, so the row pitch stays the same if the chosen size is
     * larger.
     */
    private int letterHeight;
    /**
     * Row pitch times the letter count, which scales touch y to rows; with letterHeight 9 and
     * spacing 4 it is 26 * 13 = 338.
     */
    private int trackViewHeight;

    public MyTrackView(Context context) {
        this(context, null);
    }

    public MyTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTrackView, 0, 0);

        // Only this default is converted from dp; the two size defaults below are passed on as raw
        // pixel values.
        letterSpacing = a.getDimension(R.styleable.MyTrackView_textSpacing, (float) DensityUtils.dp2px(getResources(), DEFAULT_LETTER_SPACING));
        bgColor = a.getColor(R.styleable.MyTrackView_trackviewbg, Color.TRANSPARENT);
        letterColor = a.getColor(R.styleable.MyTrackView_letterColor, Color.DKGRAY);
        chosenLetterColor = a.getColor(R.styleable.MyTrackView_chosenletterColor, Color.BLACK);
        letterSize = a.getDimension(R.styleable.MyTrackView_letterSize, DEFAULT_LETTER_TEXT_SIZE);
        chosenLetterSize = a.getDimension(R.styleable.MyTrackView_chosenletterSize, DEFAULT_CHOSEN_LETTER_TEXT_SIZE);

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        a.recycle();

        Rect trackLetterBounds = new Rect();
        paint.setTextSize(letterSize);
        paint.getTextBounds(mTrackLetters[0], 0, 1, trackLetterBounds);// 参数1:字符串，参数2：起始位置，参数3：结束位置，参数4：输出参数，即包围该字符的最小矩形
        letterHeight = trackLetterBounds.height();
        // The same (int) truncation of letterSpacing is used in onDraw, which keeps touch rows and
        // drawn rows on one pitch.
        trackViewHeight = mTrackLetters.length * (letterHeight + (int) letterSpacing);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is mapped to a row by offsetting y by the top padding,
        // scaling to the letter count and rounding. Example: an offset of 494 of 988 gives
        // 0.5 * 26 + 0.5 = 13.5, which becomes index 13, "N".
        final float y = event.getY();
        // 算出对应触摸的是第几个字母
        int index = (int) (((y - getPaddingTop()) / trackViewHeight) * mTrackLetters.length + 0.5);
        // A touch above the first row is consumed with no state change, except a release,
        // which still clears the highlight.
        if (index < 0 && event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches below the last row give an index past the array and are ignored on down
                // and move.
                if (index >= 0 && index < mTrackLetters.length) {
                    showbg = true;
                    mTrackLetterIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.getTrackLetter(mTrackLetters[index]);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A release anywhere, even above or below the strip, clears the highlight and
                // sends "-1" as the no-letter signal.
                showbg = false;
                mTrackLetterIndex = -1;
                invalidate();
                if (listener != null) {
                    listener.getTrackLetter("-1");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < mTrackLetters.length) {
                    showbg = true;
                    mTrackLetterIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.getTrackLetter(mTrackLetters[index]);
                    }
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this view after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mTrackLetters.length; i++) {
            paint.setTextSize(letterSize);
            paint.setColor(letterColor);
            paint.setAntiAlias(true);
            // Centring is measured at letterSize before the chosen size is applied, so the
            // highlighted glyph starts where the normal glyph would.
            float xPos = (getWidth() - paint.measureText(mTrackLetters[i])) / 2;
            //选中的字母的画笔颜色和字体大小不一样
            if (i == mTrackLetterIndex) {
                paint.setTextSize(chosenLetterSize);
                paint.setColor(chosenLetterColor);
                paint.setFakeBoldText(true);
            }
            // The baseline of row i is top padding + i * pitch + letterHeight, so the bottom of
            // each glyph sits one letterHeight into its row.
            canvas.drawText(mTrackLetters[i], xPos, (letterHeight + (int) letterSpacing) * i + getPaddingTop() + letterHeight, paint);
            // reset drops the bold, size and colour of a chosen row, and the next pass sets size,
            // colour and antialiasing again.
            paint.reset();
        }
        super.onDraw(canvas);
    }

    /**
     * Looks up the platform dimen named status_bar_height and returns 0 when the identifier is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public interface OnTrackListener {
        /**
         * Receives the touched letter, or "-1" when the touch is released.
         */
        void getTrackLetter(String text);
    }

    public void setTrackListener(OnTrackListener listener) {
        this.listener = listener;
    }
}
