/*
 * Turns a dimension resource into whole pixels through the application's resources; a nonzero size
 * never rounds below one pixel, e.g. 10dp at density 1.5 gives 15.
 */
package com.tb.framelibrary.util;

import com.tb.framelibrary.base.MyApplication;

/**
 * 尺寸资源转换为像素
 */
public class DimensUtil {

    public static int getDimensValue(int dimenId) {
        return MyApplication.getContext().getResources().getDimensionPixelSize(dimenId);
    }
}
