package com.cloud.api.exception;

/**
 * Code 10008: the token is unknown to the server.
 */
public class TokenInvalidException extends ServerException {

    public TokenInvalidException(int code, String message) {
        super(code, message);
    }
}
