/*
 * Maps each HttpResult in an RxJava stream to its payload, or, when the status is anything other
 * than 1, to an HttpFaultInfo carrying the reply's status and message.
 */
package com.st.guotan.Rxutil;

import com.google.gson.Gson;
import com.st.guotan.bean.HttpFaultInfo;
import com.st.guotan.bean.HttpResult;
import com.tb.framelibrary.util.LogUtils;

import io.reactivex.functions.Function;

/**
 * 状态不为1时返回 HttpFaultInfo，否则返回数据
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

    @Override
    public T apply(@io.reactivex.annotations.NonNull HttpResult<T> httpResult) throws Exception {
        LogUtils.i("result---->" + new Gson().toJson(httpResult));
        // Example: status 0 with message m yields an HttpFaultInfo with status 0 and message m.
        // Type erasure means the cast is not checked here.
        if (httpResult.getStatus() != 1) {
            HttpFaultInfo httpFaultInfo = new HttpFaultInfo();
            httpFaultInfo.setMessage(httpResult.getMessage());
            httpFaultInfo.setStatus(httpResult.getStatus());
            return (T) httpFaultInfo;
        }
        return httpResult.getData();
    }
}
