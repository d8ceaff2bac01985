/*
 * Reads and writes strings in a private SharedPreferences file named at construction, fetched
 * through the application context on each call. putString uses apply, so readers see the value at
 * once while the disk write happens in the background.
 */
package com.tb.framelibrary.shareUser;

import android.content.Context;
import android.content.SharedPreferences;

import com.tb.framelibrary.base.MyApplication;

/**
 * 指定文件名的 SharedPreferences
 */
public class SPUtils {

    private final String name;

    public SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads as "".
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
