package com.zenrotor.mall.model;

/**
 * Envelope of every backend reply: {code, status, message, data}. Success is code 0, and some
 * screens also require status 200.
 */
public class BQJResponse<T> {
    private int code;
    private int status;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
