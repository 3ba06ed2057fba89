package com.selrono.app.dating.model;

/**
 * Recommend filter chosen on the pick screen (province and city names; "" = any). Its JSON is
 * sent as the recommend "location" field.
 */
public class MyScreenVo {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
