/*
 * Restock-order detail: the order number plus its creation and payment times, all kept as Strings.
 */
package com.st.guotan.bean;

/**
 * 进货订单详情
 */
public class GetGoodOrderDetailInfo {
    private String orderSn;
    private String dateAdded;
    private String data_pay;

    public String getOrderSn() {
        return orderSn;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getData_pay() {
        return data_pay;
    }
}
