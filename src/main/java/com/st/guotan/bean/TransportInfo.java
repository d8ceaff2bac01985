/*
 * Holds shipment tracking data: the carrier name, the tracking number, an image URL and a list of
 * steps. Each step has a time string and a description text, and every value is read only through
 * getters.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 物流信息
 */
public class TransportInfo {
    private String express_name;
    private String express_sn;
    private String image_url;
    private List<DataBean> data;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 物流的一步
     */
    public static class DataBean {
        private String ftime;
        private String context;

        public String getFtime() {
            return ftime;
        }

        public String getContext() {
            return context;
        }
    }
}
