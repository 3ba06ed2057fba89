/*
 * Holds one occupation category for a picker. getName and getPickerViewText both return the
 * category name, and its job list can only be written, through setData.
 */
package com.selrono.app.dating.model;

import java.util.ArrayList;

/**
 * An occupation category in the picker, with its jobs.
 */
public class OccupationModel {
    private String name;
    private ArrayList<OccupationDataModel> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(ArrayList<OccupationDataModel> data) {
        this.data = data;
    }

    public String getPickerViewText() {
        return name;
    }
}
