/*
 * Subscribes upstream on io and moves to the Android main thread before flat-mapping each
 * ApiRequest through toObservable; since onErrorResumeNext sits before flatMap, NetworkErrorMapper
 * handles only upstream errors, not errors from the requests.
 */
package com.cloud.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ThreadedApiTransformer implements Observable.Transformer
{
    final ApiBase api;

    ThreadedApiTransformer(ApiBase api) {
        this.api = api;
    }

    @Override
    public Object call(Object obj) {
        Observable observable = (Observable)obj;
        
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(new NetworkErrorMapper(api.context))
            .flatMap(new ThreadedResultMapper(this));
    }
}
