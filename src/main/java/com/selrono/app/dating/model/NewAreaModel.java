package com.selrono.app.dating.model;

/**
 * An area (district) of the location data file.
 */
public class NewAreaModel {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getPickerViewText() {
        return name;
    }
}
