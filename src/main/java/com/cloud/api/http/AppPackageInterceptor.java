/*
 * Stamps every outgoing request with the header appId carrying the package name given at
 * construction, then passes it on down the chain.
 */
package com.cloud.api.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tags every request with the app's package name (header appId).
 */
public class AppPackageInterceptor implements Interceptor {

    private final String packageName;

    public AppPackageInterceptor(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing appId value rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("appId", packageName).build());
    }
}
