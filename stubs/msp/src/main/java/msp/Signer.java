// Stand-in for the cloud server (MSP): checks request signatures made the way the app's ApiSigner makes them.
package msp;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

final class Signer {

    private Signer() {
    }

    /** MD5 (hex) of the fields sorted by name as k=v joined by '&', values URL-encoded. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Refuses the request unless its "sign" field signs the named fields. */
    static void check(Form form, String... names) throws ApiError {
        Map<String, String> params = new TreeMap<>();
        for (String name : names) {
            params.put(name, form.require(name));
        }
        if (!sign(params).equalsIgnoreCase(form.require("sign"))) {
            throw new ApiError(ApiError.BAD_SIGN, "签名校验失败");
        }
    }
}
