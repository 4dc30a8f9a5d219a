/*
 * Validates phone, password and email text against fixed regular expressions. A null input gives
 * false.
 */
package com.hikvision.common.util;

import java.util.regex.Pattern;

public class InspectionUtils {

    /**
     * 11 位手机号，1 开头
     */
    private static final Pattern PHONE_NUM = Pattern.compile("^1\\d{10}$");

    /**
     * 8-16 位，字母与数字组合
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z\\d-]+(\\.[A-Za-z\\d-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhoneNum(String text) {
        return text != null && PHONE_NUM.matcher(text).matches();
    }

    /**
     * The lookaheads require at least one letter and one digit, so abc12345 passes and abcdefgh
     * fails.
     */
    public static boolean isPasswordQualified(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
