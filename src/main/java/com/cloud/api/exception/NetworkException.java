package com.cloud.api.exception;

/**
 * The request did not get a reply (I/O or HTTP failure).
 */
public class NetworkException extends RuntimeException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
