/*
 * Formats millisecond timestamps as date or date-time text. Each call builds a fresh
 * SimpleDateFormat, which avoids sharing that non-thread-safe class, and uses the device's default
 * time zone.
 */
package com.hikvision.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳转日期，如 2018-06-01
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 毫秒时间戳转日期时间，如 2018-06-01 08:30:00
     */
    public static String timeStampToStr(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
