package com.cloud.api.exception;

/**
 * Code 10013: the token was replaced by a newer login.
 */
public class TokenExpiredException extends ServerException {

    public TokenExpiredException(int code, String message) {
        super(code, message);
    }
}
