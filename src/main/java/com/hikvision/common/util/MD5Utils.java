/*
 * Computes MD5 digests as 32-character lowercase hexadecimal strings, either of a string's UTF-8
 * bytes or of a file's contents read in 1024-byte chunks. Both methods return null instead of
 * throwing when hashing fails. The file variant also returns null for a path that is not a regular
 * file.
 */
package com.hikvision.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Class   : MD5Utils
 *
 * Description: MD5工具类
 */

public class MD5Utils {

    public static String getMD5(String data) {
        String result = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] strTemp = data.getBytes("UTF-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) { // 转换成十六进制字符
                byte byte0 = md[i];
                // Each byte gives two digits, high nibble first; masking with 0xf after the shift
                // drops the sign-extended bits, so byte 0xA3 gives 'a' then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {

        }
        return result;
    }

    public static String getMD5(File file) {
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // read returns -1 at end of stream, and only the first len bytes of the buffer are
                // fed to the digest.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            BigInteger bigInt = null;
            if (digest != null) {
                // Signum 1 keeps the digest value non-negative, and %032x puts back the leading
                // zeros that BigInteger drops.
                bigInt = new BigInteger(1, digest.digest());
            }
            if (bigInt != null) {
                return String.format("%032x", bigInt);
            }
        }
        return null;
    }

}
