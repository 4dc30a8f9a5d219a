/*
 * Returns a copy of the input with full-width characters converted to half-width, and null stays
 * null.
 */
package com.hikvision.common.util;

public class StringCaseConverter {

    /**
     * 全角字符转半角（DBC），全角空格转普通空格
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width forms sit 0xFEE0 above ASCII, so U+FF21 becomes 'A'. The open bounds
                // cover U+FF01 through U+FF5E.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
