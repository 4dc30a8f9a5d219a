package com.cloud.api.model;

/**
 * The reply envelope: {"code": 0 on success, "message": text for the user, "data": the payload}.
 */
public class ApiRequest<T> {

    public static final int SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
