// Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI (not served by any registry; no share service): nothing is launched, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 替身没有启动任何分享应用，没有结果要处理
    }
}
