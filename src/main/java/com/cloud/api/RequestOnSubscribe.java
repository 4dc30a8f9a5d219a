/*
 * Turns an already parsed reply into a one-shot Observable. At subscription time it reads the
 * reply's code and either emits the data and completes, or signals one error. Each subscription
 * rereads the same request object.
 */
package com.cloud.api;

import com.cloud.api.exception.ServerException;
import com.cloud.api.exception.TokenExpiredException;
import com.cloud.api.exception.TokenInvalidException;
import com.cloud.api.model.ApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the data of a reply (null included) and completes, or fails with the reply's code.
 */
class RequestOnSubscribe<T> implements Observable.OnSubscribe<T> {

    final ApiBase api;
    final ApiRequest<T> request;

    RequestOnSubscribe(ApiBase api, ApiRequest<T> request) {
        this.api = api;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Sends no signals at all to a subscriber that is already unsubscribed.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        int code = request.getCode();
        if (code == ApiRequest.SUCCESS) {
            subscriber.onNext(request.getData());
            subscriber.onCompleted();
        } else if (code == 10008) {
            subscriber.onError(new TokenInvalidException(code, request.getMessage()));
        } else if (code == 10013) {
            subscriber.onError(new TokenExpiredException(code, request.getMessage()));
        } else {
            subscriber.onError(new ServerException(code, request.getMessage()));
        }
    }
}
