/*
 * Holds the basic account fields of one user. Every field is read through a getter, and only
 * height can be changed on a held instance, through setHeight.
 */
package com.selrono.app.dating.model;

/**
 * The "user" part of the login, detail, recommend and like-list payloads.
 */
public class UserVo {
    private long userId;
    private String userName;
    private String face;
    private int sex;
    private int height;
    /**
     * Kept as the raw string, with no date parsing here.
     */
    private String birthDate;
    private int vip;
    /**
     * Plain long values; this class gives them no unit or conversion.
     */
    private long vipEndTime;
    private long loginTime;
    /**
     * A string IM id, separate from the numeric userId above.
     */
    private String userImId;
    private String shapeDesc;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getVip() {
        return vip;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getUserImId() {
        return userImId;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }
}
