/*
 * Strips every character except ASCII digits, and null input gives an empty string.
 */
package com.hikvision.common.util;

public class StringUtils {

    /**
     * 只保留文本中的数字，如 "2018年06月" 得 "201806"
     */
    public static String getDigitsFromText(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
