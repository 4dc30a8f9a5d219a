/*
 * Converts integer amounts to decimal strings by dividing by 100 with BigDecimal and half-even
 * rounding, and parses decimal strings back into integers scaled by 100.
 */
package com.hikvision.common.util;

import java.math.BigDecimal;

public class AmountUtils {
    public static String fen2yuan(Integer amount, boolean showMode) {
        if (showMode) {
            // In show mode, a multiple of 10 is printed with one decimal place: 1230 gives '12.3'
            // instead of '12.30'.
            if (amount % 10 == 0) {
                return fen2yuan(amount, 1);
            } else {
                return fen2yuan(amount);
            }
        } else {
            return fen2yuan(amount);
        }
    }

    public static String fen2yuan(Integer amount, int fractionDigits) {
        BigDecimal money;
        BigDecimal divisor = new BigDecimal(100);
        // Rounding only matters when fractionDigits is below 2; for example, 125 at one digit is
        // 1.25, which rounds half-even to '1.2'.
        money = BigDecimal.valueOf(amount).divide(divisor, fractionDigits, BigDecimal.ROUND_HALF_EVEN);
        return money.toString();
    }


    public static String fen2yuan(Integer amount) {
        BigDecimal money;
        BigDecimal divisor = new BigDecimal(100);
        money = BigDecimal.valueOf(amount).divide(divisor, 2, BigDecimal.ROUND_HALF_EVEN);
        return money.toString();
    }

    public static String fen2yuan(Long amount) {
        BigDecimal money;
        BigDecimal divisor = new BigDecimal(100);
        money = BigDecimal.valueOf(amount).divide(divisor, 2, BigDecimal.ROUND_HALF_EVEN);
        return money.toString();
    }

    public static int yuan2fen(String amount) {
        double amountDouble = Double.valueOf(amount);
        // Math.round absorbs binary error: 0.29 * 100 is 28.999999999999996 as a double, yet the
        // result is 29.
        return Double.valueOf(Math.round(amountDouble * 100)).intValue();
    }
}
