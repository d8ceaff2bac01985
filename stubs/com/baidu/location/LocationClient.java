// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (not served by any registry; no positioning service): reports the position held by the system properties "stub.location.lat" / "stub.location.lng".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** 未设置时报告的位置（市中心） */
    private static final double DEFAULT_LAT = 39.9087;
    private static final double DEFAULT_LNG = 116.3975;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The options are ignored: start gives one fix and each requestLocation gives one more,
     * whereas the real client repeats fixes at the scan span set in its options.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        postFix();
        return 0;
    }

    /** 在主线程把一次定位结果发给已注册的监听 */
    private void postFix() {
        final BDLocation location = new BDLocation(setting("stub.location.lat", DEFAULT_LAT), setting("stub.location.lng", DEFAULT_LNG));
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static double setting(String name, double fallback) {
        String value = System.getProperty(name);
        try {
            return value == null || value.trim().isEmpty() ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
