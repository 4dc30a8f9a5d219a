/*
 * Formats a card number string for display, either keeping only its ends and starring the middle,
 * or splitting it into groups of four.
 */
package com.hikvision.common.util;

public class BankCardUtils {

    /**
     * 获取银行卡的隐私模式的显示的银行卡号
     * @param cardNum 银行卡号
     * @return 转换后的银行卡号
     */
    public static String getPrivacyModeCardNum(String cardNum) {
        StringBuilder privacyCardNum = new StringBuilder();
        int cardNumLength = cardNum.length();
        // The first and last four characters are kept and the rest become stars; for example, 16
        // characters give 8 stars, and a length of 8 gives none.
        int middleStarCount = cardNumLength - 8;
        privacyCardNum.append(cardNum.substring(0, 4));
        for (int i = 0; i < middleStarCount; i++) {
            privacyCardNum.append("*");
        }
        privacyCardNum.append(cardNum.substring(cardNumLength - 4, cardNumLength));
        return privacyCardNum.toString();
    }

    /**
     * 获取按照空格分开的银行卡号
     * @param cardNum 银行卡号
     * @return 转换后带空格的银行卡号
     */
    public static String getSpacingModeCardNum(String cardNum) {
        StringBuilder cardNumFormatString = new StringBuilder();
        int cardNumLength = cardNum.length();
        //将银行卡号分为四位一组，余数将单独拿出来特别处理，保证余数位于最后，而不是中间的位置
        int mod = cardNumLength % 4;
        // The group count rounds up: 19 characters give mod 3 and 5 groups, printed as four groups
        // of four followed by the last 3 characters.
        int groupCount = cardNumLength / 4 + (cardNumLength % 4 == 0 ? 0 : 1);
        for (int i = 0; i < groupCount; i++) {
            // Only groups before the last get a trailing space, so the result does not end in a
            // space.
            if (i+1 < groupCount) {
                //如果不是最后一组，以4位一组，用空格分隔
                cardNumFormatString.append(cardNum.substring(i * 4, (i + 1) * 4));
                cardNumFormatString.append(" ");
            } else {
                //判断最后一组是否为4的倍数,来最终判断最后一组的位数
                cardNumFormatString.append(cardNum.substring(i * 4,
                        i * 4 + (mod == 0 ? 4 : mod)));
            }
        }
        return cardNumFormatString.toString();
    }
}
