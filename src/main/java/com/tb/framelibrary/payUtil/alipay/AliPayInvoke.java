package com.tb.framelibrary.payUtil.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.tb.framelibrary.eventBus.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 调起支付宝支付。结果以 EventBus 事件发出：flag "AliPayInvoke"，"payResult" 为 PayResult
 */
public class AliPayInvoke {

    private Context context;
    private AliPayOrderInfo orderInfo;

    /**
     * context must be an Activity: the SDK shows its pay screen over it.
     */
    public AliPayInvoke(Context context, AliPayOrderInfo orderInfo) {
        this.context = context;
        this.orderInfo = orderInfo;
    }

    public void pay() {
        // The SDK call blocks until the user leaves the pay screen, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask((Activity) context);
                Map<String, String> result = payTask.payV2(orderInfo.getSign(), true);
                Bundle bundle = new Bundle();
                bundle.putString("flag", "AliPayInvoke");
                bundle.putSerializable("payResult", new PayResult(result));
                EventBus.getDefault().post(new EventBusInfo(bundle));
            }
        }).start();
    }
}
