/*
 * Derives a decade label and an age from a date string whose first four characters are the birth
 * year.
 */
package com.hikvision.common.util;

import java.util.Calendar;

public class AgeUtils {
    /**
     * 根据出生日期推算大概的年龄段
     *
     * @param date 出生日期
     * @return 出生年份所在的年代，如"90"
     */
    public static String birthdayToGeneralAge(String date) {
        int age = Integer.valueOf(date.substring(0,4));
        int year = age % 100;
        // For example, '1995...' gives year 95 and decade 90; a year from 2000 to 2009 gives 0,
        // which is returned as '00' rather than '0'.
        int decade = (year / 10) * 10;//模糊年龄
        return decade == 0 ? "00" : decade + "";
    }

    /**
     * 根据出生日期推算精确的年龄
     *
     * @param date 出生日期
     * @return 具体的年龄值
     */
    public static Integer birthdayToExactAge(String date) {
        int age = Integer.valueOf(date.substring(0,4));
        Calendar ca = Calendar.getInstance();
        int curYear = ca.get(Calendar.YEAR);
        // Only the years are subtracted, and month and day are ignored, so before the birthday the
        // result is one more than the true age.
        return curYear - age;
    }
}
