/*
 * Formats a count of seconds as hours and minutes through string resources, dropping leftover
 * seconds.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.common.R;

public class TimeTransUtils {

    /**
     * 秒数转“x小时y分钟”，整小时只显示小时，不足一小时只显示分钟（不足一分钟的秒数舍去）
     */
    public static String transSecondsToHm(Resources res, int seconds) {
        int hours = seconds / 3600;
        // For example, 3725 gives 1 hour 2 minutes, 3600 gives hours only, and 59 reaches the
        // minutes-only format with 0.
        int minutes = seconds % 3600 / 60;
        if (hours > 0 && minutes > 0) {
            return res.getString(R.string.hours_minutes_format, hours, minutes);
        }
        if (hours > 0) {
            return res.getString(R.string.hours_format, hours);
        }
        return res.getString(R.string.minutes_only_format, minutes);
    }
}
