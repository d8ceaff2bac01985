// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (not served by any registry; the map engine is not rebuilt).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        // 替身：没有地图引擎需要初始化
    }
}
