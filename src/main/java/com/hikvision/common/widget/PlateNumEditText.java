/*
 * Draws a licence-plate style input over an EditText. onDraw works out the cell width from the
 * view width and plate type, then draws a two-cell left frame and a right frame separated by mGap
 * dp. It adds division lines, a focus box on the next cell to fill, and each typed character
 * centred in its cell. All steps share the EditText's own Paint and each sets the style it needs.
 * showNewEnergyTypeEditText switches between 7 and 8 cells, clears the text and installs a
 * matching length filter.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.hikvision.common.R;

/**
 * Description : PlateNumEditText 仿标准车牌的输入框控件
 */
public class PlateNumEditText extends AppCompatEditText {

    /**
     * This is the EditText's own text Paint from getPaint, so every draw step must set its own
     * colour, style and width before drawing.
     */
    private Paint mPaint;
    /**
     * 边框颜色
     */
    private int mBgStrokeColor = getResources().getColor(R.color.edit_view_stroke_color);

    /**
     * Holds dp until initAttributeSet replaces it with whole pixels.
     */
    private float mBgStrokeSize = 1.5f;
    /**
     * 背景圆角设置，设置为0时表示直角
     */
    private float mBgCorner = 0;
    /**
     * 分隔线颜色
     */
    private int mDivisionLineColor = mBgStrokeColor;

    /**
     * Copies the stroke default at field-initialisation time, before any attribute is read.
     */
    private float mDivisionLineSize = mBgStrokeSize;
    /**
     * 聚焦框的颜色
     */
    private int mFocusStrokeColor = getResources().getColor(R.color.colorAccent);

    /**
     * 是否是新能源车牌
     */
    private boolean mIsNewEnergy = false;

    /**
     * 每个小文本框的宽度
     */
    private float mGridRectWidth;

    /**
     * 矩形和前缀的间隔
     */
    private int mGap = 12;

    public PlateNumEditText(Context context) {
        this(context, null);
    }

    public PlateNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAttributeSet(context, attrs);
        setCursorVisible(false);//隐藏光标
    }

    /**
     * 获取界面中声明的属性
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlateNumEditText);
        // initPaint runs first so mPaint exists; the (int) casts truncate each dimension to whole
        // pixels.
        mDivisionLineSize = (int) ta.getDimension(R.styleable.PlateNumEditText_pDivisionLineSize, dip2px(mDivisionLineSize));
        mBgStrokeSize = (int) ta.getDimension(R.styleable.PlateNumEditText_pBgSize, dip2px(mBgStrokeSize));
        mBgCorner = (int) ta.getDimension(R.styleable.PlateNumEditText_pBgCorner, 0);
        mBgStrokeColor = ta.getColor(R.styleable.PlateNumEditText_pBgColor, mBgStrokeColor);
        mDivisionLineColor = ta.getColor(R.styleable.PlateNumEditText_pDivisionLineColor, mDivisionLineColor);
        mIsNewEnergy = ta.getBoolean(R.styleable.PlateNumEditText_isNewEnergy, false);
        ta.recycle();
    }

    /**
     * 初始化Paint
     */
    private void initPaint() {
        mPaint = getPaint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    private int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int gridCount;
        if (mIsNewEnergy) {
            gridCount = 8;
        } else {
            gridCount = 7;
        }
        int divisionCount = gridCount - 2;
        // Stroke is subtracted four times, for two frames with two sides each. With w 700, 3 px
        // strokes and lines and a 24 px gap, a 7-cell plate gives (700 - 15 - 12 - 24) / 7 ≈ 92.7.
        mGridRectWidth = (float) (w - mDivisionLineSize * divisionCount - mBgStrokeSize * 2 * 2 - dip2px(mGap)) / gridCount;
        drawBg(canvas);
        drawDivisionLine(canvas);
        drawFocusRect(canvas);
        drawPlateNo(canvas);
    }

    /**
     * 画背景
     */
    private void drawBg(Canvas canvas) {
        //边框颜色
        mPaint.setColor(mBgStrokeColor);
        //绘制空心矩形
        mPaint.setStyle(Paint.Style.STROKE);
        //画笔宽度
        mPaint.setStrokeWidth(mBgStrokeSize);

        // 绘制矩形
        RectF leftBg = new RectF(mBgStrokeSize, mBgStrokeSize, mGridRectWidth * 2 + mDivisionLineSize + mBgStrokeSize, getHeight() - mBgStrokeSize);
        // A corner of 0 draws a square-cornered frame; otherwise both radii use mBgCorner.
        if (mBgCorner == 0) {
            canvas.drawRect(leftBg, mPaint);
        } else {
            canvas.drawRoundRect(leftBg, mBgCorner, mBgCorner, mPaint);
        }

        // In both plate types the right frame starts after the left frame and the gap and runs to
        // the right edge, so its cell count follows only from mGridRectWidth.
        if (mIsNewEnergy) {
            RectF rightBg = new RectF(mBgStrokeSize * 2 + mDivisionLineSize + mGridRectWidth * 2 + dip2px(mGap) + mBgStrokeSize, mBgStrokeSize, getWidth() - mBgStrokeSize, getHeight() - mBgStrokeSize);
            if (mBgCorner == 0) {
                canvas.drawRect(rightBg, mPaint);
            } else {
                canvas.drawRoundRect(rightBg, mBgCorner, mBgCorner, mPaint);
            }
        } else {

            RectF rightBg = new RectF(mBgStrokeSize * 2 + mDivisionLineSize + mGridRectWidth * 2 + dip2px(mGap) + mBgStrokeSize, mBgStrokeSize, getWidth() - mBgStrokeSize, getHeight() - mBgStrokeSize);
            if (mBgCorner == 0) {
                canvas.drawRect(rightBg, mPaint);
            } else {
                canvas.drawRoundRect(rightBg, mBgCorner, mBgCorner, mPaint);
            }
        }

    }

    /**
     * 填充分割线
     */
    private void drawDivisionLine(Canvas img) {
        //画笔宽度
        mPaint.setStrokeWidth(mDivisionLineSize);
        //画笔颜色
        mPaint.setColor(mDivisionLineColor);
        //第一根分割线
        float line1X = mGridRectWidth + mBgStrokeSize;
        // The single line inside the left frame splits it into its two cells.
        img.drawLine(line1X, mBgStrokeSize, line1X, getHeight() - mBgStrokeSize, mPaint);
        //右侧框内的其余分割线
        int divisionCount;
        if (mIsNewEnergy) {
            divisionCount = 6;
        } else {
            divisionCount = 5;
        }

        // Draws divisionCount - 1 lines inside the right frame: 4 for 5 cells, 5 for 6. Line i
        // sits i + 1 cells plus i line widths past the frame's start.
        for (int i = 0; i < divisionCount - 1; i++) {
            float lineX = mBgStrokeSize * 2 + mDivisionLineSize + mGridRectWidth * 2 + dip2px(mGap) + mBgStrokeSize + mDivisionLineSize * i;
            lineX += (i + 1) * mGridRectWidth;
            img.drawLine(lineX, mBgStrokeSize, lineX, getHeight() - mBgStrokeSize, mPaint);
        }
    }

    /**
     * 绘制聚焦框
     */
    private void drawFocusRect(Canvas img) {
        // When the plate is full, the box goes on the last cell rather than past the end; 7
        // characters on a normal plate give index 6.
        int textLen = getText().length();
        if (mIsNewEnergy) {
            if (textLen == 8) {
                textLen--;
            }
        } else {
            if (textLen == 7) {
                textLen--;
            }
        }
        mPaint.setColor(mFocusStrokeColor);
        //绘制空心矩形
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBgStrokeSize);
        float x;
        // Indexes 0 and 1 fall in the left frame; larger ones are placed from the start of the
        // right frame.
        if (textLen < 2) {
            x = textLen * mGridRectWidth + mBgStrokeSize;
        } else {
            x = (mBgStrokeSize * 2 + mGridRectWidth * 2 + mDivisionLineSize + dip2px(mGap)) + mBgStrokeSize;
            x += mGridRectWidth * (textLen - 2);
            if (textLen > 3) {
                x += mDivisionLineSize * (textLen - 3);
            }
        }

        // The box widens by one line width except for cells 0 and 2, which open a frame.
        RectF rectF = new RectF(x, mBgStrokeSize, x + mGridRectWidth + ((textLen == 0 || textLen == 2) ? 0 : mDivisionLineSize), getHeight() - mBgStrokeSize);
        img.drawRect(rectF, mPaint);
    }

    /**
     * 绘制已经输入的车牌号码
     */
    private void drawPlateNo(Canvas img) {
        int textLen = getText().length();
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());
        mPaint.setStyle(Paint.Style.FILL);
        String text = getText().toString();

        // Used only for vertical centring; the horizontal position comes from the per-cell
        // calculation.
        RectF rect = new RectF(mBgStrokeSize, mBgStrokeSize, getWidth() - mBgStrokeSize, getHeight() - mBgStrokeSize);

        for (int i = 0; i < textLen; i++) {
            float textLeftX, textBaseY;
            if (i < 2) {
                textLeftX = i * mDivisionLineSize + i * mGridRectWidth + mGridRectWidth / 2 + mBgStrokeSize;
            } else {
                textLeftX = mBgStrokeSize * 2 + mDivisionLineSize + mGridRectWidth * 2 + dip2px(mGap);
                textLeftX += (i - 2) * mDivisionLineSize;
                textLeftX += (i - 2) * mGridRectWidth + mGridRectWidth / 2 + mBgStrokeSize;
            }
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // FontMetrics top is negative, so subtracting top + bottom from twice the centre puts
            // the glyph box midway between the strokes.
            textBaseY = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;//文字垂直居中的基线
            // Each character is drawn alone at its cell's centre, with the alignment set to CENTER
            // above.
            img.drawText(text.substring(i, i + 1), textLeftX, textBaseY, mPaint);
        }
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeping the selection at the end while focused makes typing and deletion act only on the
        // last character.
        if (hasFocus()) {
            //获得输入框文字的长度，设置光标位置。
            setSelection(getText().toString().length());
        }
    }


    /**
     * 普通车牌与绿牌的切换
     */
    public void showNewEnergyTypeEditText(boolean isNewEnergy) {
        mIsNewEnergy = isNewEnergy;
        // Clears the text first so an old plate cannot overrun the new length, and the new filter
        // replaces any filters already set.
        setText("");
        int maxLen;
        if (mIsNewEnergy) {
            maxLen = 8;
        } else {
            maxLen = 7;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        // postInvalidate lets this switch be called from a thread other than the UI thread.
        postInvalidate();
    }
}
