/*
 * Writes info logs under one shared tag, and only while the logging switch in Constant is on.
 */
package com.tb.framelibrary.util;

import android.util.Log;

import com.tb.framelibrary.base.Constant;

/**
 * 日志，受 Constant.logInternetTag 控制
 */
public class LogUtils {

    public static void i(String msg) {
        if (Constant.logInternetTag) {
            Log.i(Constant.logTag, msg);
        }
    }
}
