package com.selrono.app.dating.model;

/**
 * One option of a config list (pos is 1-based); also used for the hobby lists.
 */
public class SelectModel {
    private int pos;
    private String detail;
    private String posImageUrl;

    public int getPos() {
        return pos;
    }

    public String getDetail() {
        return detail;
    }

    public String getPosImageUrl() {
        return posImageUrl;
    }

    public String getPickerViewText() {
        return detail;
    }
}
