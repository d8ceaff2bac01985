/*
 * Holds service-point details read through getters: the store, its manager, contact, location and
 * creation date.
 */
package com.st.guotan.bean;

/**
 * 我的网点
 */
public class NetInfo {
    private String storeName;
    private String manager;
    private String phone;
    private String address;
    private int star;
    /**
     * Both coordinates come in this one String, unlike LngLat, which keeps two Doubles.
     */
    private String lngLat;
    private String createDate;

    public String getStoreName() {
        return storeName;
    }

    public String getManager() {
        return manager;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getStar() {
        return star;
    }

    public String getLngLat() {
        return lngLat;
    }

    public String getCreateDate() {
        return createDate;
    }
}
