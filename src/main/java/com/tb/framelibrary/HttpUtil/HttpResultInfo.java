package com.tb.framelibrary.HttpUtil;

/**
 * 接口返回的数据 {status, message, data}
 */
public class HttpResultInfo<T> {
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
