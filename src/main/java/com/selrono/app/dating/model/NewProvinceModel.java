package com.selrono.app.dating.model;

import java.util.ArrayList;

/**
 * A province of the location data file, with its cities.
 */
public class NewProvinceModel {
    private int code;
    private String name;
    private ArrayList<NewCityModel> cityList;

    public int getCode() {
        return code;
    }

    public ArrayList<NewCityModel> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return name;
    }
}
