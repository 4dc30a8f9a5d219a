/*
 * Shows an EditText as a row of boxes, one character centred in each box. The constructor prepares
 * the paint and reads XML attributes for border and divider size, color and corner. onDraw does
 * not call super, so only its own passes appear: it first computes the box width, which the
 * divider and character passes depend on, then draws the border, dividers and characters. The
 * cursor is hidden and the selection is kept at the end of the text.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.hikvision.common.R;

public class BerthNumberEditText extends EditText {

    /**
     * Fixed at 6: no attribute or setter changes it, and the box layout and getRequiredLength both
     * use it.
     */
    private int mBerthNumberLength = 6;   //泊位号长度
    /**
     * 泊位号之间的分割线的属性:size，color
     */
    private int mDivisionLineSize = 1;  //分割线粗
    private int mDivisionLineColor;  //分割线颜色

    /**
     * 泊位号背景属性:color，size，corner
     */
    private int mBgColor = getResources().getColor(R.color.edit_view_stroke_color);  //背景颜色
    private int mBgSize = 1;  //背景边框粗
    private int mBgCorner = 0;  //背景边框弧度


    private Paint mPaint;   //画笔

    private int mBerthNumberItemWidth;  //泊位输入框宽度

    public BerthNumberEditText(Context context) {
        this(context, null);
    }

    public BerthNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dividers default to the border's color; an XML attribute can override either one.
        mDivisionLineColor = mBgColor;
        initPaint();
        initAttributeSet(context, attrs);
        //设置游标不可见
        this.setCursorVisible(false);
    }

    /**
     * 初始化属性
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BerthNumberEditText);
        // Defaults are 1dp turned into pixels; the attribute dimension is cast to int, dropping
        // any fraction.
        mDivisionLineSize = (int) typedArray.getDimension(R.styleable.BerthNumberEditText_divisionLineSize, dip2px(mDivisionLineSize));
        mBgSize = (int) typedArray.getDimension(R.styleable.BerthNumberEditText_bgSize, dip2px(mBgSize));
        // A default of 0 makes drawBg use a plain rectangle.
        mBgCorner = (int) typedArray.getDimension(R.styleable.BerthNumberEditText_bgCorner, 0);
        mBgColor = typedArray.getColor(R.styleable.BerthNumberEditText_bgColor, mBgColor);
        mDivisionLineColor = typedArray.getColor(R.styleable.BerthNumberEditText_divisionLineColor, mDivisionLineColor);
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setDither(true);//防抖动
    }

    private int dip2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //计算输入框宽度
        mBerthNumberItemWidth = (getWidth() - ((mBerthNumberLength - 1) * mDivisionLineSize)) / mBerthNumberLength;

        //绘制背景
        drawBg(canvas);
        //绘制泊位号之间的分割线
        drawDivisionLine(canvas);
        //绘制输入内容
        drawHideBerthNumber(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBg(Canvas canvas) {
        //设置线条颜色
        mPaint.setColor(mBgColor);
        //设置空心
        mPaint.setStyle(Paint.Style.STROKE);
        //设置线条粗细
        mPaint.setStrokeWidth(mBgSize);
        // Inset by the stroke width on every side so the border stays inside the view.
        RectF mRectF = new RectF(mBgSize, mBgSize, getWidth() - mBgSize, getHeight() - mBgSize);
        if (0 == mBgCorner) {
            canvas.drawRect(mRectF, mPaint);
        } else {
            canvas.drawRoundRect(mRectF, mBgCorner, mBgCorner, mPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (hasFocus()) {
            // Keeps the caret at the end so edits always add or remove the last box's character.
            setSelection(getText().toString().length());//设置光标始终在字符串的最后
        }
    }


    /**
     * 在各个输入框中逐个绘制输入内容
     */
    private void drawHideBerthNumber(Canvas canvas) {
        //获取输入内容长度
        int berthNumberLength = getText().length();
        //设置画笔颜色
        mPaint.setColor(getCurrentTextColor());
        //设置画笔大小
        mPaint.setTextSize(getTextSize());
        //设置画笔风格
        mPaint.setStyle(Paint.Style.FILL);
        //获取输入内容
        String berthNumber = getText().toString();

        // Same inset rectangle as the border; only its top and bottom are used, for vertical
        // centring.
        RectF mRectF = new RectF(mBgSize, mBgSize, getWidth() - mBgSize, getHeight() - mBgSize);

        //循环绘制输入内容
        for (int i = 0; i < berthNumberLength; i++) {
            //计算当前输入框的X坐标
            float startX = i * mDivisionLineSize + i * (mBerthNumberItemWidth) + mBerthNumberItemWidth / 2 + mBgSize;

            // Centre alignment makes startX the middle of the glyph, not its left edge.
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            //计算当前输入框的Y坐标
            float startY = ((mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2);

            canvas.drawText(berthNumber.substring(i, i + 1),
                    startX,
                    startY,
                    mPaint);
        }

    }

    /**
     * 绘制泊位号之间的分割线
     */
    private void drawDivisionLine(Canvas canvas) {
        //设置分割线宽度
        mPaint.setStrokeWidth(mDivisionLineSize);
        //设置分割线颜色
        mPaint.setColor(mDivisionLineColor);

        //循环绘制泊位号之间的分割线
        for (int i = 0; i < mBerthNumberLength - 1; i++) {
            //计算分割线的X坐标
            int startX = (i + 1) * mDivisionLineSize + (i + 1) * mBerthNumberItemWidth + mBgSize;
            //绘制垂直分割线
            canvas.drawLine(startX,
                    0 + mBgSize,
                    startX,
                    getHeight() - mBgSize,
                    mPaint);
        }
    }

    /**
     * 获取要输入的泊位号长度
     */
    public int getRequiredLength() {
        // Callers can compare this with the entered length to tell if every box is filled.
        return mBerthNumberLength;
    }
}
