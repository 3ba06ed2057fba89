package com.selrono.app.dating.model;

/**
 * A job within an occupation category in the picker.
 */
public class OccupationDataModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
