/*
 * Routes every call made on a dynamic proxy to the same method of the wrapped client object,
 * through reflection.
 */
package com.cloud.api.proxy;

import android.content.Context;

import com.cloud.api.ApiBase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Passes every call of the service proxy on to the Retrofit service.
 */
public class ServiceInvocationHandler implements InvocationHandler {

    private final Object client;

    public ServiceInvocationHandler(Context context, Object client, ApiBase api) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(client, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets callers see the client's own exception instead of the
            // reflection wrapper.
            throw e.getCause();
        }
    }
}
