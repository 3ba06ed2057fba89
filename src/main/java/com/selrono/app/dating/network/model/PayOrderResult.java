package com.selrono.app.dating.network.model;

/**
 * api/pay/order for Alipay: the signed order string.
 */
public class PayOrderResult {
    private String requestUrl;

    public String getRequestUrl() {
        return requestUrl;
    }
}
