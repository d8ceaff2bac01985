/*
 * Copies the resultStatus and result entries from the SDK's result map, and a missing key leaves
 * its field null. It is Serializable so it can travel inside an EventBus Bundle.
 */
package com.tb.framelibrary.payUtil.alipay;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为结果码(9000 成功，6001 用户取消…)，result 为结果 JSON
 */
public class PayResult implements Serializable {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
