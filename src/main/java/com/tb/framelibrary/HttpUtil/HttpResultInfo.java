package com.tb.framelibrary.HttpUtil;

/**
 * 接口返回的数据 {status, message, data}；Gson 按字段名填入（调用方尚未读取它）
 */
public class HttpResultInfo<T> {
    private int status;
    private String message;
    private T data;
}
