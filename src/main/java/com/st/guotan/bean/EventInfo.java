/*
 * Wraps one Bundle as an event payload, returned unchanged by its getter.
 */
package com.st.guotan.bean;

import android.os.Bundle;

public class EventInfo {
    private Bundle bundle;

    public EventInfo(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
