/*
 * Static wrapper over the JPush client API for starting, stopping and resuming push and for
 * binding the device to a user alias and tags. The sequence numbers 1001 to 1004 used here are the
 * ones the operator result receiver matches to retry failed calls, so the two must stay in step.
 */
package com.hikvision.park.common.third.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushManager {

    public static void init(Context context, boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
    }

    public static void clearAliasAndTags(Context context) {
        JPushInterface.deleteAlias(context, 1004);
        JPushInterface.cleanTags(context, 1002);
    }

    public static void setAliasAndTags(Context context, Long userId, String phone) {
        // set alia name
        JPushInterface.setAlias(context, 1003, "aliasName_" + userId);
        // set user tags
        if (TextUtils.isEmpty(phone)) {
            // An empty or null phone still yields one tag, so the filter below always gets input.
            phone = "000000";
        }
        String[] arr = phone.split(",");
        // Comma-separated values become tags in order with duplicates dropped, so "a,b,a" gives
        // {a, b}.
        LinkedHashSet<String> tags = new LinkedHashSet<String>();
        Collections.addAll(tags, arr);
        // Filter out invalid tags to avoid failing to set all tags
        Set<String> afterFilter = JPushInterface.filterValidTags(tags);
        JPushInterface.setTags(context, 1001, afterFilter);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }
}
