// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (not served by any registry; nothing is drawn): keeps the markers it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** 点击地图视图时视为点中第一个标注 */
    boolean clickFirstMarker() {
        return onMarkerClickListener != null && !markers.isEmpty() && onMarkerClickListener.onMarkerClick(markers.get(0));
    }
}
