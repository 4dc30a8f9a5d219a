package com.cloud.api.http;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A CookieJar that keeps its cookies in a store that outlives the process.
 */
public class PersistentCookieJar<S extends ContextCookieStore> implements CookieJar {

    private final S store;

    public PersistentCookieJar(S store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.load(url);
    }
}
