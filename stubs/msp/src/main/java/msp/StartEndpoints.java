// Stand-in for the cloud server (MSP): what the app asks at start (config, version, device) and the web pages it opens.
package msp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

class StartEndpoints {

    final State state;

    StartEndpoints(State state) {
        this.state = state;
    }

    /** v1/mobile/getAppConfigInfo wingMan -> AppConfigInfo. */
    Object getAppConfigInfo(Form form) {
        return state.seed.getAsJsonObject("appConfig").deepCopy();
    }

    /** v1/mobile/checkVersion versionName, deviceType, appType -> AppUpdateInfo when a newer version exists, else null. */
    Object checkVersion(Form form) throws ApiError {
        String versionName = form.require("versionName");
        Integer deviceType = form.getInt("deviceType");
        Integer appType = form.getInt("appType");
        JsonObject latest = state.latestVersion;
        if (deviceType != null && deviceType != latest.get("deviceType").getAsInt()
                || appType != null && appType != latest.get("appType").getAsInt()
                || compareVersions(latest.get("versionName").getAsString(), versionName) <= 0) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"versionCode", "versionName", "isForce", "updateLog"}) {
            info.put(key, latest.get(key));
        }
        info.put("downloadUrl", downloadUrl(form));
        info.put("apkMd5", String.format("%032x", new BigInteger(1, md5(apk()))));
        return info;
    }

    /** GET v1/mobile/downloadApp (the seed's download path): the latest version's package. */
    MspServer.Page downloadApp(Form query) {
        return new MspServer.Page(200, "application/vnd.android.package-archive", apk());
    }

    /** The stand-in package of the latest version: its name and version as text. */
    private byte[] apk() {
        JsonObject latest = state.latestVersion;
        return utf8(state.seed.get("appName").getAsString() + " " + latest.get("versionName").getAsString()
                + " (" + latest.get("versionCode").getAsString() + ")");
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's download path, under the base URL the client used. */
    String downloadUrl(Form form) {
        String url = state.latestVersion.get("downloadUrl").getAsString();
        return url.contains("://") ? url : form.base + url;
    }

    /** Compares dotted version names number by number ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** v1/mobile/registerMobileDevice deviceType, deviceId, deviceName -> null; a known device gets its name updated. */
    Object registerMobileDevice(Form form) throws ApiError {
        Integer deviceType = form.getInt("deviceType");
        if (deviceType == null || deviceType != 1 && deviceType != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "设备类型错误");
        }
        String deviceId = form.require("deviceId");
        String[] known = state.devices.get(deviceId);
        String since = known != null ? known[2] : String.valueOf(System.currentTimeMillis());
        state.devices.put(deviceId, new String[]{String.valueOf(deviceType), form.get("deviceName"), since});
        return null;
    }

    /** GET v1/mobile/viewNotes?noteType&parkId&appId&sr&ts&sign: the note as a page. */
    MspServer.Page viewNotes(Form query) throws ApiError {
        Signer.check(query, "noteType", "parkId", "appId", "sr", "ts");
        JsonObject notes = state.seed.getAsJsonObject("notes");
        JsonElement note = notes.get(query.require("noteType"));
        if (note == null) {
            return MspServer.Page.html(404, "未找到", "<p>没有该说明。</p>");
        }
        JsonObject parking = parking(query.getInt("parkId"));
        String title = note.getAsJsonObject().get("title").getAsString();
        if (parking != null) {
            title = parking.get("parkingName").getAsString() + " " + title;
        }
        return MspServer.Page.html(200, title, "<p>" + escape(note.getAsJsonObject().get("content").getAsString()) + "</p>");
    }

    /** GET v1/mobile/shareApp?appId&sr&ts&sign: the app's download page. */
    MspServer.Page shareApp(Form query) throws ApiError {
        Signer.check(query, "appId", "sr", "ts");
        JsonObject latest = state.latestVersion;
        String url = downloadUrl(query);
        return MspServer.Page.html(200, state.seed.get("appName").getAsString(),
                "<p>最新版本 " + escape(latest.get("versionName").getAsString()) + "</p>"
                        + "<p><a href=\"" + escape(url) + "\">下载</a></p>");
    }

    /** GET v1/mobile/shareParkingLot?parkId&appId&sr&ts&sign: a parking lot's page. */
    MspServer.Page shareParkingLot(Form query) throws ApiError {
        Signer.check(query, "parkId", "appId", "sr", "ts");
        JsonObject parking = parking(query.getInt("parkId"));
        if (parking == null) {
            return MspServer.Page.html(404, "未找到", "<p>没有该停车场。</p>");
        }
        return MspServer.Page.html(200, parking.get("parkingName").getAsString(),
                "<p>" + escape(parking.get("parkingAddr").getAsString()) + "</p>"
                        + "<p>车位 " + parking.get("totalParkingSpaceNum").getAsInt() + " 个</p>"
                        + "<p>" + escape(parking.get("chargingRule").getAsString()) + "</p>");
    }

    /** GET v1/mobile/avatar?userId: the uploaded avatar. */
    MspServer.Page avatar(Form query) throws ApiError {
        Integer userId = query.getInt("userId");
        Account account = userId == null ? null : state.accounts.get(userId.longValue());
        if (account == null || account.avatar == null) {
            return MspServer.Page.html(404, "未找到", "<p>没有头像。</p>");
        }
        return new MspServer.Page(200, "image/jpeg", account.avatar);
    }

    JsonObject parking(Integer parkId) {
        if (parkId == null) {
            return null;
        }
        for (JsonElement e : state.seed.getAsJsonArray("parkings")) {
            if (e.getAsJsonObject().get("parkId").getAsInt() == parkId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
