// Stand-in for the devwu utils library (not served): the application context without an init call.
package com.devwu.utils;

import android.app.Application;
import android.content.Context;

public class AppUtil {

    /** The running process's Application, as the framework's ActivityThread holds it. */
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
