package com.cloud.api.exception;

/**
 * The request failed while the device has no network.
 */
public class NetworkUnavailableException extends NetworkException {

    public NetworkUnavailableException(Throwable cause) {
        super(cause);
    }
}
