package com.cloud.api.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request fields: MD5 (hex) of the fields sorted by name as k=v joined by '&', values URL-encoded.
 */
public class ApiSigner {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The random "sr" sent with each signed request. */
    public static int generateRandom() {
        return 100000 + RANDOM.nextInt(900000);
    }

    public static String sign(Map<String, String> params) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
