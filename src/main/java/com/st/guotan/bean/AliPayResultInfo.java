/*
 * Mirrors the alipay_trade_app_pay_response object of an Alipay app-payment result, with its
 * snake_case field names kept as they stand.
 */
package com.st.guotan.bean;

/**
 * 支付宝支付结果
 */
public class AliPayResultInfo {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String out_trade_no;
        /**
         * The amount and timestamp are kept as Strings exactly as received; parse them before
         * computing or comparing.
         */
        private String total_amount;
        private String timestamp;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
