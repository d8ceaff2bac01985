// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (not served by any registry): a marker the map keeps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
