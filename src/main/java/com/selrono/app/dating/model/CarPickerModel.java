/*
 * Holds a brand name and its model list. getPickerViewText supplies the brand name as the label a
 * picker displays.
 */
package com.selrono.app.dating.model;

import java.util.ArrayList;

/**
 * A car brand in the picker, with its models.
 */
public class CarPickerModel {
    private String name;
    /**
     * Null until setModels is called; the class never creates the list itself.
     */
    private ArrayList<NewCarDetailModel> models;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<NewCarDetailModel> getModels() {
        return models;
    }

    public void setModels(ArrayList<NewCarDetailModel> models) {
        this.models = models;
    }

    public String getPickerViewText() {
        return name;
    }
}
