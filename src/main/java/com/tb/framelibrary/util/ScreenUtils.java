/*
 * Reads the screen's width and height in pixels from the application's display metrics at each
 * call, so both need the application context to be set first.
 */
package com.tb.framelibrary.util;

import com.tb.framelibrary.base.MyApplication;

/**
 * 屏幕宽高(像素)
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
