/*
 * Wraps a JSON string as an OkHttp request body typed application/json with UTF-8 charset.
 */
package com.st.guotan.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 将json字符串转成请求体
 */
public class RequestBodyUtil {

    public static RequestBody createBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
