/*
 * Stores one gesture password string under a fixed key in the private preference file ST.
 */
package com.st.guotan.util.GestureLock.provider.password;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 把手势密码保存在 SharedPreferences（与锁开关同在 "ST" 中）
 */
public class SharedPreferencesPasswordProvider implements PasswordProvider {
    private static final String KEY = "GESTURE_PASSWORD";
    private SharedPreferences sp;

    public SharedPreferencesPasswordProvider(Context context) {
        sp = context.getSharedPreferences("ST", Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasPassword() {
        // A password counts as present whenever the key exists, even when the stored string is
        // empty.
        return sp.contains(KEY);
    }

    @Override
    public void setPassword(String password) {
        sp.edit().putString(KEY, password).apply();
    }

    @Override
    public String getPassword() {
        // Returns null when nothing is saved.
        return sp.getString(KEY, null);
    }

    @Override
    public void removePassword() {
        sp.edit().remove(KEY).apply();
    }
}
