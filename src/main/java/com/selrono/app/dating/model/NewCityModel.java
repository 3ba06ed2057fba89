package com.selrono.app.dating.model;

import java.util.ArrayList;

/**
 * A city of the location data file, with its areas.
 */
public class NewCityModel {
    private int code;
    private String name;
    private ArrayList<NewAreaModel> areaList;

    public int getCode() {
        return code;
    }

    public ArrayList<NewAreaModel> getAreaList() {
        return areaList;
    }

    public String getPickerViewText() {
        return name;
    }
}
