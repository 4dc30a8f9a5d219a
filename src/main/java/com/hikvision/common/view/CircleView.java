/*
 * Draws one anti-aliased filled circle sized from the view height, in a color taken from a
 * resource. setColor swaps in another color resource and asks for a redraw.
 */
package com.hikvision.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.common.R;

public class CircleView extends View {

    private Paint paint = new Paint();
    private int mCircleColor;
    private Context mContext;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Until setColor is called, the circle uses the circle_color resource.
        mCircleColor = mContext.getResources().getColor(R.color.circle_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        getWidth();
        paint.setAntiAlias(true);
        paint.setColor(mCircleColor);
        paint.setStrokeWidth(height / 2);
        // Centre and radius come from integer division of the height, so a 50px-tall view gets a
        // circle centred at (25, 25) with radius 10, whatever the width.
        canvas.drawCircle(height / 2, height / 2, height / 5, paint);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it here.
     */
    public void setColor(int colorRes) {
        mCircleColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }
}
