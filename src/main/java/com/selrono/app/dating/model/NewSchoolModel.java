package com.selrono.app.dating.model;

/**
 * A school of the school data file.
 */
public class NewSchoolModel {
    private String name;

    public String getName() {
        return name;
    }
}
