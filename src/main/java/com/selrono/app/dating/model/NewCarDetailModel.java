package com.selrono.app.dating.model;

/**
 * A car model of the vehicle data file.
 */
public class NewCarDetailModel {
    private String name;

    public String getName() {
        return name;
    }

    public String getPickerViewText() {
        return name;
    }
}
