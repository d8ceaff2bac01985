package com.tb.framelibrary.HttpUtil;

/**
 * 接口返回的数据；调用方尚未读取它，故不取任何字段
 */
public class HttpResultInfo<T> {
}
