/*
 * Pairs an order number with a total amount, both strings, set once in the constructor.
 */
package com.st.guotan.bean;

/**
 * 本地保存的订单号与金额
 */
public class WxPayInfo {
    private String order_sn;
    private String total;

    public WxPayInfo(String order_sn, String total) {
        this.order_sn = order_sn;
        this.total = total;
    }
}
