/*
 * Order number and total of a newly created restock order; total is a String.
 */
package com.st.guotan.bean;

/**
 * 生成进货订单后返回的订单号与金额
 */
public class PayInfo {
    private String order_sn;
    private String total;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTotal() {
        return total;
    }
}
