package com.hikvision.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class Cn2Spell {

    /**
     * Shared buffer kept for existing callers. The methods below each build their result in a
     * local buffer, so calls from different threads do not mix. Callers can read or change it
     * because it is public.
     */
    public static StringBuffer sb = new StringBuffer();

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String getPinYinHeadChar(String chinese) {
        StringBuffer sb = new StringBuffer();
        char[] chArr = chinese.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chArr.length; i++) {
            // Characters up to and including 128 are copied as they are. Only higher ones go
            // through the conversion.
            if (chArr[i] > 128) {
                try {
                    String[] pyArr = PinyinHelper.toHanyuPinyinStringArray(chArr[i], format);
                    sb.append(pyArr != null ? pyArr[0].charAt(0) : chArr[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(chArr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 获取字符串第一个字的拼音首字母，非汉字字符不变
     *
     * @param characters 汉字字符串的第一个字
     * @return 该汉字的拼音首字母
     */
    public static String  getPinYinFirstLetter(String characters) {
        StringBuffer sb = new StringBuffer();
        // Only the first character is used, and an empty string throws
        // StringIndexOutOfBoundsException.
        char inputChar = characters.charAt(0);
        String []  pyArr;
        pyArr = PinyinHelper.toHanyuPinyinStringArray(inputChar);
        // A null result keeps the original character instead.
        if(null != pyArr) {
            sb.append(pyArr[0].charAt(0));
        } else {
            sb.append(inputChar);
        }
        return sb.toString();
    }

    /**
     * 获取汉字串的拼音，英文字符不变
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPinYin(String chinese) {
        StringBuffer sb = new StringBuffer();
        char[] chArr = chinese.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chArr.length; i++) {
            if (chArr[i] > 128) {
                try {
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(chArr[i], format)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(chArr[i]);
            }
        }
        return sb.toString();
    }
}
