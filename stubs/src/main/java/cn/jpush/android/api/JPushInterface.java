// Stand-in for the JPush SDK: JPushInterface. There is no push server: every call is recorded in `requests`, one
// readable line each (e.g. "setAlias 1003 aliasName_7"), and nothing is delivered, so no operator result follows.
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class JPushInterface {

    /**
     * Stand-in only: what the app asked, oldest first.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * A valid tag: letters, digits, '_', Chinese characters and @!#$&*+=.| (at most 40 bytes), per the JPush docs.
     */
    private static final Pattern VALID_TAG = Pattern.compile("^[\\u4E00-\\u9FA5\\w@!#$&*+=.|]+$");

    public static void setDebugMode(boolean debug) {
        requests.add("setDebugMode " + debug);
    }

    public static void init(Context context) {
        requests.add("init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        requests.add("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        requests.add("deleteAlias " + sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        requests.add("setTags " + sequence + " " + tags);
    }

    public static void cleanTags(Context context, int sequence) {
        requests.add("cleanTags " + sequence);
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        if (tags == null) {
            return Collections.emptySet();
        }
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && VALID_TAG.matcher(tag).matches()
                    && tag.getBytes(StandardCharsets.UTF_8).length <= 40) {
                valid.add(tag);
            }
        }
        return valid;
    }

    public static void stopPush(Context context) {
        requests.add("stopPush");
    }

    public static void resumePush(Context context) {
        requests.add("resumePush");
    }
}
