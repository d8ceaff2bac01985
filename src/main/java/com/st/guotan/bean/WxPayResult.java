/*
 * Holds a payment result's trade number, fee and pay time as strings; Serializable lets it travel
 * as an Intent extra.
 */
package com.st.guotan.bean;

import java.io.Serializable;

/**
 * 微信支付结果，在 Intent 中传递
 */
public class WxPayResult implements Serializable {
    private String out_trade_no;
    private String total_fee;
    private String pay_time;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getPay_time() {
        return pay_time;
    }
}
