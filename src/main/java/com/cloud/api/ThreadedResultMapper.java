/*
 * Flat-map step for ThreadedApiTransformer: casts each item to ApiRequest and returns ApiBase's
 * toObservable for it, running on the main thread.
 */
package com.cloud.api;

import com.cloud.api.model.ApiRequest;

class ThreadedResultMapper implements rx.functions.Func1
{
    final ThreadedApiTransformer transformer;

    ThreadedResultMapper(ThreadedApiTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object call(Object obj) {
        ApiRequest<?> request = (ApiRequest<?>)obj;
        return transformer.api.toObservable(request);
    }
}
