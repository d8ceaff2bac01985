/*
 * Keeps one process-wide list of live activities so they can all be closed together: screens
 * register with addActivity, leave with removeActivity, and clearAll finishes every entry still
 * held.
 */
package com.tb.framelibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存在的 Activity
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    /**
     * Holds strong references in insertion order; duplicates are kept, and remove drops only the
     * first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void clearAll() {
        // A copy, because each finished activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
