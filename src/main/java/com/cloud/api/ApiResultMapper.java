/*
 * Flat-map step for ApiTransformer: casts each upstream item to ApiRequest and hands it to the
 * owning ApiBase's toObservable.
 */
package com.cloud.api;

import com.cloud.api.model.ApiRequest;

class ApiResultMapper implements rx.functions.Func1
{
    final ApiTransformer transformer;

    ApiResultMapper(ApiTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object call(Object obj) {
        ApiRequest<?> request = (ApiRequest<?>)obj;
        return transformer.api.toObservable(request);
    }
}
