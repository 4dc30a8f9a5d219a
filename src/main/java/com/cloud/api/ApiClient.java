package com.cloud.api;

import com.cloud.api.model.ApiRequest;

import rx.Observable;

/**
 * Creates the remote services and turns their replies into observables.
 */
public interface ApiClient {

    <T> T createService(Class<T> serviceClass);

    <T> T createServiceProxy(Class<T> serviceClass);

    <T> Observable<T> toObservable(ApiRequest<T> request);
}
