/*
 * Wraps the parameter set for a WeChat app payment: app id, partner id, prepay id, package value,
 * nonce string, timestamp and signature. All of them are kept as strings and read through getters.
 */
package com.st.guotan.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WxBean {
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps this field to the JSON key package, because package is a Java keyword and
         * cannot be used as a field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
