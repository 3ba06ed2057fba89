/*
 * Holds the WeChat Pay request fields nested under the weprepay key, exposed only through getters.
 */
package com.selrono.app.dating.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * api/pay/order for WeChat Pay: the fields of the pay request.
 */
public class WeChatPayModel {
    private Weprepay weprepay;

    public Weprepay getWeprepay() {
        return weprepay;
    }

    /**
     * Every value, timestamp included, is kept as a string as received.
     */
    public static class Weprepay {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot name a field, so the annotation maps the JSON key
         * package to packageValue for Gson.
         */
        @SerializedName("package")
        private String packageValue;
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

        public String getPackageValue() {
            return packageValue;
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
