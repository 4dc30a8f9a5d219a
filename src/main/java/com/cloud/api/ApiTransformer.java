/*
 * Turns an Observable of ApiRequest items into their results: subscribes upstream on io with no
 * observeOn, flat-maps each request through toObservable, and sends errors from both stages to
 * NetworkErrorMapper.
 */
package com.cloud.api;

import rx.Observable;
import rx.schedulers.Schedulers;

class ApiTransformer implements Observable.Transformer
{
    final ApiBase api;

    ApiTransformer(ApiBase api) {
        this.api = api;
    }

    @Override
    public Object call(Object obj) {
        Observable observable = (Observable)obj;
        
        return observable
            .subscribeOn(Schedulers.io())
            .flatMap(new ApiResultMapper(this))
            .onErrorResumeNext(new NetworkErrorMapper(api.context));
    }
}
