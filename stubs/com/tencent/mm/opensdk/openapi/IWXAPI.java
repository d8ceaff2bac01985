// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI (a billing service, not rebuilt): the calls the pay wrapper makes.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
