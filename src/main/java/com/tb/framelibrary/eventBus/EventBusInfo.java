/*
 * Wraps a Bundle for EventBus posts. getBundle returns that same Bundle, not a copy.
 */
package com.tb.framelibrary.eventBus;

import android.os.Bundle;

/**
 * EventBus 事件：携带一个 Bundle，其中 "flag" 说明事件来源
 */
public class EventBusInfo {
    private Bundle bundle;

    public EventBusInfo(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
