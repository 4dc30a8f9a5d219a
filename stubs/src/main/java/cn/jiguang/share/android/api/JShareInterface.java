// Stand-in for the JShare SDK: JShareInterface. There is no QQ or WeChat to share to: every call is recorded in
// `requests`, one readable line each (e.g. "share Wechat type=3 title=... url=..."), and a share is reported done to
// its listener on the main thread, as when the user completes it in the other app.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JShareInterface {

    /**
     * Stand-in only: what the app asked, oldest first.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static void setDebugMode(boolean debug) {
        requests.add("setDebugMode " + debug);
    }

    public static void init(Context context, PlatformConfig config) {
        requests.add("init");
    }

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        requests.add("share " + platform + " " + params);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new Platform() {
            }, 0, new HashMap<String, Object>()));
        }
    }
}
