/*
 * Converts between dp or sp and pixels using the display metrics of the Resources passed in. The
 * to-pixel methods truncate to int, while the reverse methods return floats.
 */
package com.hikvision.common.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * 将dp单位的值转换成pix(px)单位值，以便于适配不同尺寸的屏幕
     */
    public static int dp2px(Resources resources, float dpValue) {
        // The cast truncates rather than rounds, so 1.9 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }

    /**
     * 将sp单位的值转换成pix(px)单位值
     */
    public static int sp2px(Resources resources, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, resources.getDisplayMetrics());
    }

    /**
     * 将px单位值转换成dp单位，以便设置到以dp为单位的布局参数中
     */
    public static float px2dp(Resources resources, float pxvalue) {
        return pxvalue / resources.getDisplayMetrics().density;
    }

    /**
     * px2sp，用于控制文字大小
     */
    public static float px2sp(Resources resources, float pxValue) {
        // scaledDensity includes the user's font scale, so the result differs from px2dp whenever
        // that scale is not 1.
        return pxValue / resources.getDisplayMetrics().scaledDensity;
    }
}
