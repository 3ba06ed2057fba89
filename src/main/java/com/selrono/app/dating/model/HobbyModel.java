/*
 * Mutable holder for one hobby label. It carries its detail text, an image URL, and the label's
 * index in the shown list. getPickerViewText returns the detail text, so a picker labels the entry
 * with the same text the screen shows.
 */
package com.selrono.app.dating.model;

/**
 * One hobby label on the hobby screen; position is its index in the shown list.
 */
public class HobbyModel {
    private int pos;
    private String detail;
    private String posImageUrl;
    /**
     * Index of this label in the list as shown; it must be set again if the list is reordered.
     */
    private int position;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPosImageUrl(String posImageUrl) {
        this.posImageUrl = posImageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPickerViewText() {
        return detail;
    }
}
