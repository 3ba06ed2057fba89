package com.selrono.app.dating.model;

/**
 * Registration draft kept locally between the register steps.
 */
public class RegisterModel {
    private String photoList;

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }
}
