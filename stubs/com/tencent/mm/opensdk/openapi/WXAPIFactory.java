// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (a billing service, not rebuilt): there is no WeChat here, so every payment stays unpaid, as cancelled by the user (errCode -2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            /**
             * Nothing opens and nothing is paid: the user cancelled (errCode -2). WeChat would send
             * that answer to the app's WXPayEntryActivity, so no answer reaches the caller here.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                return true;
            }
        };
    }
}
