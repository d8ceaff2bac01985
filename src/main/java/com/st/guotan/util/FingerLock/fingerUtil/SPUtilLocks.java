/*
 * Wraps one private SharedPreferences file, chosen by name, for reading and writing boolean
 * switches.
 */
package com.st.guotan.util.FingerLock.fingerUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势锁、指纹锁开关的存储（GT_STATUS、FP_STATUS）
 */
public class SPUtilLocks {
    private SharedPreferences sp;

    public SPUtilLocks(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 未保存过的开关为 false
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk asynchronously.
        sp.edit().putBoolean(key, value).apply();
    }
}
