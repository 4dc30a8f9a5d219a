/*
 * Keeps cookies per host name in a private SharedPreferences file, each stored as its Set-Cookie
 * text. Saving merges the new cookies with the stored, still-valid ones, and loading parses them
 * back and drops expired ones. Both methods lock on the store, and save calls load inside that
 * lock.
 */
package com.cloud.api.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in the app's SharedPreferences.
 */
public class ContextCookieStore {

    private final SharedPreferences prefs;

    public ContextCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public synchronized void save(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = new ArrayList<>();
        // Drops a stored cookie when the new list has one of the same name. For example, stored
        // a=1 and b=2 plus a new b=3 leaves a=1 and b=3. Expired cookies vanish here because load
        // skips them.
        for (Cookie old : load(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) {
                all.add(old);
            }
        }
        all.addAll(cookies);
        // A set of the cookie strings removes exact duplicates before writing.
        Set<String> values = new HashSet<>();
        for (Cookie cookie : all) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    /** The host's cookies that have not expired. */
    public synchronized List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            // Unparseable entries and cookies past their expiry time are skipped, not removed from
            // storage.
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
