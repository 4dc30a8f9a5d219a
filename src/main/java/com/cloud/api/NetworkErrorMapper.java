/*
 * Error step for an Observable chain. Errors other than IOException and retrofit's HttpException
 * are re-emitted unchanged, and those two are wrapped according to whether the device has a
 * connected active network.
 */
package com.cloud.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.NetworkUnavailableException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turns I/O and HTTP failures into NetworkException (NetworkUnavailableException when offline).
 */
class NetworkErrorMapper implements Func1<Throwable, Observable> {

    final Context context;

    NetworkErrorMapper(Context context) {
        this.context = context;
    }

    @Override
    public Observable call(Throwable e) {
        if (!(e instanceof IOException) && !(e instanceof HttpException)) {
            return Observable.error(e);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return Observable.error(new NetworkUnavailableException(e));
        }
        // The network is connected yet the call failed, for example with an HTTP 500 reply, so the
        // cause is wrapped as a plain NetworkException.
        return Observable.error(new NetworkException(e));
    }
}
