package com.tb.framelibrary.clickUtil;

import android.os.SystemClock;
import android.view.View;

import com.tb.framelibrary.base.Constant;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止重复点击：同一个控件两次点击间隔小于 Constant.MIN_CLICK_DELAY_TIME 时拦截
 */
public class AntiShake {

    private static final AntiShake instance = new AntiShake();

    /**
     * Last accepted click time per view.
     */
    private final Map<View, Long> lastClicks = new WeakHashMap<>();

    private AntiShake() {
    }

    public static AntiShake getInstance() {
        return instance;
    }

    /**
     * @return true when the click comes too soon after the last accepted one on the same view
     */
    public boolean check(View view) {
        long now = SystemClock.uptimeMillis();
        Long last = lastClicks.get(view);
        if (last != null && now - last < Constant.MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClicks.put(view, now);
        return false;
    }
}
