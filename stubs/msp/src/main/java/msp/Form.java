// Stand-in for the cloud server (MSP): the fields of a form-encoded or multipart request, or of a query string.
package msp;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Form {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The server's base URL as the client reached it, e.g. http://127.0.0.1:8180/msp/. */
    String base;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    static Form parse(String contentType, byte[] body, String query) {
        Form form = new Form();
        form.parseEncoded(query);
        if (contentType != null && contentType.startsWith("multipart/")) {
            form.parseMultipart(contentType, body);
        } else {
            form.parseEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void parseEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headersEnd + 4, Math.max(0, next - 2 - (headersEnd + 4)));
            addPart(headers, content.toByteArray());
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Upload(fileName, type, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String key) {
        for (String param : header.split(";")) {
            param = param.trim();
            if (param.startsWith(key + "=")) {
                return param.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The field, or null when absent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field, refused with BAD_PARAM when absent or empty. */
    public String require(String name) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数：" + name);
        }
        return value.trim();
    }

    /** An integer field, or null when absent or empty; refused when not a number. */
    public Integer getInt(String name) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式错误：" + name);
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }
}
