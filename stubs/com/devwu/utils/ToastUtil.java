// Stand-in for the devwu utils library (not served): a short toast on the application context.
package com.devwu.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void showShort(String text) {
        Toast.makeText(AppUtil.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
