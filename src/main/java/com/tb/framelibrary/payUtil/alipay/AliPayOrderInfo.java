/*
 * Holds the presigned order string that AliPayInvoke passes unchanged to PayTask.payV2.
 */
package com.tb.framelibrary.payUtil.alipay;

/**
 * 支付宝订单：sign 为服务器签好的完整订单串
 */
public class AliPayOrderInfo {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
