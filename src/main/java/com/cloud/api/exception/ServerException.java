package com.cloud.api.exception;

/**
 * The server answered with a non-zero code.
 */
public class ServerException extends ApiException {

    public ServerException(int code, String message) {
        super(code, message);
    }

    public int getCode() {
        return getErrorCode();
    }
}
