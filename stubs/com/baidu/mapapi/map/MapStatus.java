// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus (not served by any registry; nothing is drawn, so the centre and zoom are not kept).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public static final class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
