/*
 * Holds the single param string used to start an Alipay payment.
 */
package com.st.guotan.bean;

/**
 * 支付宝支付参数
 */
public class AliPayBean {
    private String param;

    public String getParam() {
        return param;
    }
}
