package com.hikvision.common.util;

/**
 * Class   : EncryptionUtil
 * <p>
 * Description: 简单加解密工具，加密顺序：byte[] -> KEY1 -> KEY2 -> hexString
 * 解密顺序：byte[] <- KEY1 <- KEY2 <- hexString
 */

public class EncryptionUtil {

    public static final String KEY1 = "KEY1_PLACEHOLDER";

    public static final String KEY2 = "KEY2_PLACEHOLDER";

    /**
     * 十六进制定义
     */
    public final static String hexStr = "0123456789ABCDEF";

    /**
     * 加密
     *
     * @param bin 二进制数据
     * @return 加密后的字符串
     */
    public static String encrypt(byte[] bin) {
        return binaryToHexString(bitwise(bitwise(bin, KEY1), KEY2));
    }

    /**
     * 解密
     *
     * @param hexString 加密后的十六进制字符串
     * @return 解密后的数据
     */
    public static byte[] decrypt(String hexString) {
        return bitwise(bitwise(hexStringToBinary(hexString), KEY2), KEY1);
    }

    /**
     * 异或
     *
     * @param bin    原数据
     * @param keyStr key
     * @return 异或后的数据
     */
    public static byte[] bitwise(byte[] bin, String keyStr) {
        byte[] key = keyStr.getBytes();
        byte[] result = new byte[bin.length];
        Integer k = 0;
        for (int i = 0; i < bin.length; i++) {
            if (k >= key.length) {
                k = 0;
            }
            result[i] = Integer.valueOf(bin[i] ^ key[k]).byteValue();
            k++;
        }
        return result;
    }

    /**
     * 将二进制转换成16进制
     *
     * @param bin 二进制数据
     * @return 十六进制字符串
     */
    public static String binaryToHexString(byte[] bin) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bin.length; ++i) {
            sb.append(hexStr.charAt((bin[i] & 0xF0) >> 4));
            sb.append(hexStr.charAt(bin[i] & 0x0F));
        }
        return sb.toString();
    }

    /**
     * 将16进制字符串转换为二进制数据
     *
     * @param hexString 十六进制字符串
     * @return 二进制数据
     */
    public static byte[] hexStringToBinary(String hexString) {
        int len = hexString.length() / 2;
        int p;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            p = 2 * i;
            int l = hexStr.indexOf(hexString.charAt(p));
            int h = hexStr.indexOf(hexString.charAt(p + 1));
            byte num = (byte) ((l << 4) | h);
            result[i] = num;
        }
        return result;
    }
}
