/*
 * Generic reply envelope; MessageAdapter reads it raw and compares only getStatus against 1.
 */
package com.st.guotan.bean;

/**
 * 接口返回的外层：status 为 1 时成功，data 为数据
 */
public class HttpResult<T> {
    private int status;
    private String message;
    private T data;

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
