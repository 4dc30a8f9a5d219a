/*
 * Builds a legend entry from an inflated layout that pairs a CircleView with a TextView. The
 * three-argument constructor, where the other two constructors end, reads the legendText XML
 * attribute, inflates the layout, sets the text and adds the inflated tree as this layout's single
 * child. After that, setColor forwards a color resource id to the circle.
 */
package com.hikvision.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.R;

/**
 * @Description: 图例说明
 */

public class LegendView extends LinearLayout {

    private CircleView mCircleView;
    private TextView mLegendTv;

    public LegendView(Context context) {
        this(context, null);
    }

    public LegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 1.得到AttrSet
        // 2.解析declare-styleable标签
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LegendView);

        // 3.取出对应属性
        String text = ta.getString(R.styleable.LegendView_legendText);
        // The string is already copied out, so the TypedArray can be recycled before the layout is
        // built.
        ta.recycle();

        // 4.设置布局设置属性
        View legendLayout = LayoutInflater.from(context).inflate(R.layout.legend_view, null);
        mCircleView = (CircleView) legendLayout.findViewById(R.id.circle_view);
        mLegendTv = (TextView) legendLayout.findViewById(R.id.tv);
        // 5.设置属性为动态属性
        mLegendTv.setText(text);
        addView(legendLayout);
    }

    /**
     * The argument is a color resource id; CircleView resolves it.
     */
    public void setColor(int color) {
        mCircleView.setColor(color);
    }

    public TextView getLegendTv() {
        return mLegendTv;
    }

    /**
     * Only the stored reference changes; the inflated TextView stays in the layout, and later
     * calls to getLegendTv return the new object.
     */
    public void setLegendTv(TextView mLegendTv) {
        this.mLegendTv = mLegendTv;
    }
}
