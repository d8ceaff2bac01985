/*
 * Shows short toasts whose default layout is replaced by a padded TextView with white text on the
 * configured background. It is built from the application context, so callers need no activity,
 * and only the center variant moves it.
 */
package com.tb.framelibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.MyApplication;

/**
 * 提示：背景 Constant.toastBackground，白色文字
 */
public class ToastUtils {

    //屏幕底部
    public static void showToastBottom(String msg) {
        make(msg).show();
    }

    //屏幕中间
    public static void showToastCenter(String msg) {
        Toast toast = make(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static Toast make(String msg) {
        Context context = MyApplication.getContext();
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(Constant.toastBackground);
        // Padding is 10dp in pixels, doubled at the sides: at density 2.0 that is 20px top and
        // bottom and 40px left and right.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        toast.setView(textView);
        return toast;
    }
}
