/*
 * Builds a WeChat PayReq from a WxOrderInfo and sends it through the open SDK. The API object is
 * created and registered with the order's appid before sendReq, and that same appid goes into the
 * request.
 */
package com.tb.framelibrary.payUtil.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付。WeChat answers to the app's WXPayEntryActivity, not to this class.
 */
public class WxPayInvoke {

    private Context context;
    private WxOrderInfo orderInfo;

    public WxPayInvoke(Context context, WxOrderInfo orderInfo) {
        this.context = context;
        this.orderInfo = orderInfo;
    }

    public void pay() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, orderInfo.getAppid());
        api.registerApp(orderInfo.getAppid());
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getPartnerid();
        req.prepayId = orderInfo.getPrepayid();
        req.packageValue = orderInfo.getPackageX();
        req.nonceStr = orderInfo.getNoncestr();
        // PayReq.timeStamp is a String, so the int timestamp is converted to text here.
        req.timeStamp = String.valueOf(orderInfo.getTimestamp());
        req.sign = orderInfo.getPaySign();
        api.sendReq(req);
    }
}
