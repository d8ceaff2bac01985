/*
 * Plain bean of WeChat Pay order parameters. WxPayInvoke reads the fields through their getters
 * and copies them into a PayReq.
 */
package com.tb.framelibrary.payUtil.wxpay;

/**
 * 微信支付订单参数(服务器统一下单后返回)
 */
public class WxOrderInfo {
    private String appid;
    private String noncestr;
    /**
     * Sent as PayReq.packageValue.
     */
    private String packageX;
    private String partnerid;
    private String prepayid;
    /**
     * Held as an int and turned into a decimal string for the request, so 1500000000 becomes
     * "1500000000".
     */
    private int timestamp;
    /**
     * Sent as PayReq.sign.
     */
    private String paySign;
    /**
     * Has a setter only, and the pay request never reads it.
     */
    private String mch_id;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }
}
