/*
 * Two fixed SharedPreferences-backed stores chosen by a boolean, offering string and boolean
 * access with writes made through apply.
 */
package com.tb.framelibrary.shareUser;

import android.content.Context;
import android.content.SharedPreferences;

import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.base.MyApplication;

/**
 * 用户信息存储：true 为个人存储(Constant.sputilsTag)，false 为公共存储(Constant.sputilsTag_c)
 */
public class ShareUserInfoUtil {

    /**
     * Both instances are created when the class loads, and each reads its file name from Constant
     * at that moment. The preferences themselves are fetched on every call, so MyApplication's
     * context must be set before the first get or put.
     */
    private static final ShareUserInfoUtil personal = new ShareUserInfoUtil(Constant.sputilsTag);
    private static final ShareUserInfoUtil common = new ShareUserInfoUtil(Constant.sputilsTag_c);

    private final String name;

    private ShareUserInfoUtil(String name) {
        this.name = name;
    }

    public static ShareUserInfoUtil getInstance(boolean isPersonal) {
        return isPersonal ? personal : common;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads as "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value immediately and writes to disk later, without
        // reporting a failure.
        sp().edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as false.
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
