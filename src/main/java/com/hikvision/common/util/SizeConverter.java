/*
 * Formats a byte count as text. For example, 1536 truncates to "1KB" and 1572864 gives "1.5MB".
 */
package com.hikvision.common.util;

import java.util.Locale;

public class SizeConverter {

    /**
     * 字节数转可读大小：不足 1MB 为 KB，否则保留一位小数的 MB，如 12.3MB
     */
    public static String formatDataSize(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%dKB", size / 1024);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / (1024 * 1024.0));
    }
}
