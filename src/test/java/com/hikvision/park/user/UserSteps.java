package com.hikvision.park.user;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;

import com.cloud.api.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.math.BigInteger;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/** Steps the tests of the Mine tab, the profile editor and the vehicle screens share. */
public final class UserSteps {

    private UserSteps() {
    }

    /** Taps the main screen's tab (0 home, 1 map, 2 mine). */
    public static void tab(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index).performClick();
        Host.idle(200);
    }

    /** Taps the home screen's grid entry with that title and follows to the screen it opens. */
    public static Activity openFromHome(Host host, MainActivity main, int title, Class<? extends Activity> screen) throws Exception {
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (main.getString(title).equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        for (int i = 0; i < 150; i++) {
            Host.idle(100);
            Intent next = host.nextStarted();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                return host.start(screen, next);
            }
        }
        throw new AssertionError(screen + " not opened");
    }

    /** The screen comes to the front again, as when the screen above it closes. */
    public static void resume(Activity activity) {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Host.idle(200);
    }

    /** The dialog shown last in the fragment manager, or null. */
    public static DialogFragment dialog(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                return (DialogFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The token of the app's session. */
    public static String token() {
        return UserSession.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    /** Posts a form to the stand-in server as the app would and returns its reply {code, message, data}. */
    public static JsonObject post(String endpoint, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Host.server().baseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs in to the account from another device, over the server's login; returns that device's token. */
    public static String loginElsewhere(String phone, String password) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        return post("v1/mobile/login", "account", phone, "password", String.format("%032x", new BigInteger(1, md5)),
                "passwordType", "1").getAsJsonObject("data").get("token").getAsString();
    }
}
