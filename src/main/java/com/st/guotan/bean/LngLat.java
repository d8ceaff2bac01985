/*
 * Coordinates with setters only; the boxed Double fields stay null until set instead of defaulting
 * to 0.0.
 */
package com.st.guotan.bean;

/**
 * 经纬度
 */
public class LngLat {
    private Double lantitude;
    private Double longitude;

    public void setLantitude(Double lantitude) {
        this.lantitude = lantitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
