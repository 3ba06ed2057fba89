/*
 * Holds the profile details of one user, read from the userDetail part of a payload. Most fields
 * are only read through getters; the WeChat number and the two hobby fields can also be set on a
 * held instance. Each choice field comes as an int pos with its text beside it, and the class
 * never checks that the two agree.
 */
package com.selrono.app.dating.model;

import java.util.ArrayList;

/**
 * The "userDetail" part of the user payloads. The *Type fields hold the chosen config pos, the
 * *Desc fields its text.
 */
public class UserDetailVo {
    private String sign;
    /**
     * Has a setter, so a held copy can take a new WeChat number without a fresh payload.
     */
    private String wechatNumber;
    private String workAddress;
    private String nativePlace;
    private String occupation;
    /**
     * Hobbies as one string, while hobbyList holds them as a list. Each has its own setter and
     * nothing here keeps the two in step, so code that changes one must change the other.
     */
    private String hobbys;
    private ArrayList<String> hobbyList;
    /**
     * Two school names, kept apart and each returned as received.
     */
    private String graduateSchool;
    private String undergraduateSchool;
    /**
     * A pos field holds 0, the int default, when no value was assigned. Config pos values start at
     * 1, so 0 matches no option.
     */
    private int educationType;
    private String educationDesc;
    private int shapeType;
    private String shapeDesc;
    private int incomeType;
    private String incomeDesc;
    private int maritalType;
    private String maritalDesc;
    private int planMarryDateType;
    private String planMarryDateDesc;
    private int fertilityType;
    private String fertilityDesc;
    private int smokeType;
    private String smokeDesc;
    private int alcoholType;
    private String alcoholDesc;
    private int petType;
    private String petDesc;

    public String getSign() {
        return sign;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getHobbys() {
        return hobbys;
    }

    public void setHobbys(String hobbys) {
        this.hobbys = hobbys;
    }

    public ArrayList<String> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(ArrayList<String> hobbyList) {
        this.hobbyList = hobbyList;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getUndergraduateSchool() {
        return undergraduateSchool;
    }

    public int getEducationType() {
        return educationType;
    }

    public String getEducationDesc() {
        return educationDesc;
    }

    public int getShapeType() {
        return shapeType;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    public int getMaritalType() {
        return maritalType;
    }

    public String getMaritalDesc() {
        return maritalDesc;
    }

    public int getPlanMarryDateType() {
        return planMarryDateType;
    }

    public String getPlanMarryDateDesc() {
        return planMarryDateDesc;
    }

    public int getFertilityType() {
        return fertilityType;
    }

    public String getFertilityDesc() {
        return fertilityDesc;
    }

    public int getSmokeType() {
        return smokeType;
    }

    public String getSmokeDesc() {
        return smokeDesc;
    }

    public int getAlcoholType() {
        return alcoholType;
    }

    public String getAlcoholDesc() {
        return alcoholDesc;
    }

    public int getPetType() {
        return petType;
    }

    public String getPetDesc() {
        return petDesc;
    }
}
