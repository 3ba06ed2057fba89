/*
 * Configuration from api/global/config. It carries data-file URLs, the protocol address, a switch
 * flag, and option lists for profile pickers. Only the *LocalUrl fields and schoolDataUrl have
 * setters, so everything else stays as the server sent it. Shape and hobby options come in
 * separate male and female lists, so the reader picks the list that matches the user's sex.
 */
package com.selrono.app.dating.model;

import java.util.List;

/**
 * api/global/config. The *LocalUrl fields are local only: where the data file named by the
 * matching *DataUrl was downloaded.
 */
public class ConfigModel {
    private boolean hasSwitch;
    private String protocolAddress;
    private String locationDataUrl;
    /**
     * Null until a caller records a downloaded file's path here, so a null value means no local
     * copy is known yet.
     */
    private String locationLocalUrl;
    private String schoolDataUrl;
    /**
     * Null until a caller records where the school data file was saved.
     */
    private String schoolLocalUrl;
    private String vehicleDataUrl;
    private String vehicleLocalUrl;
    private String occupationDataUrl;
    private String occupationLocalUrl;
    /**
     * Each option list stays null if the response omits it; callers must check before building a
     * picker from it.
     */
    private List<SelectModel> educationType;
    /**
     * Shape options are split by sex; shapeFemaleType is the other half.
     */
    private List<SelectModel> shapeMaleType;
    private List<SelectModel> shapeFemaleType;
    private List<SelectModel> incomeType;
    private List<SelectModel> maritalType;
    private List<SelectModel> planMarryDateType;
    private List<SelectModel> fertilityType;
    private List<SelectModel> smokeType;
    private List<SelectModel> alcoholType;
    private List<SelectModel> petType;
    /**
     * Hobby options are split by sex like the shape lists; hobbyFemaleType is the other half.
     */
    private List<SelectModel> hobbyMaleType;
    private List<SelectModel> hobbyFemaleType;

    public boolean isHasSwitch() {
        return hasSwitch;
    }

    public String getProtocolAddress() {
        return protocolAddress;
    }

    public String getLocationDataUrl() {
        return locationDataUrl;
    }

    public String getLocationLocalUrl() {
        return locationLocalUrl;
    }

    public void setLocationLocalUrl(String locationLocalUrl) {
        this.locationLocalUrl = locationLocalUrl;
    }

    public String getSchoolDataUrl() {
        return schoolDataUrl;
    }

    /**
     * Unlike the other *DataUrl fields, this one can be overwritten locally, which changes the URL
     * later readers see.
     */
    public void setSchoolDataUrl(String schoolDataUrl) {
        this.schoolDataUrl = schoolDataUrl;
    }

    public String getSchoolLocalUrl() {
        return schoolLocalUrl;
    }

    public void setSchoolLocalUrl(String schoolLocalUrl) {
        this.schoolLocalUrl = schoolLocalUrl;
    }

    public String getVehicleDataUrl() {
        return vehicleDataUrl;
    }

    public String getVehicleLocalUrl() {
        return vehicleLocalUrl;
    }

    public void setVehicleLocalUrl(String vehicleLocalUrl) {
        this.vehicleLocalUrl = vehicleLocalUrl;
    }

    public String getOccupationDataUrl() {
        return occupationDataUrl;
    }

    public String getOccupationLocalUrl() {
        return occupationLocalUrl;
    }

    public void setOccupationLocalUrl(String occupationLocalUrl) {
        this.occupationLocalUrl = occupationLocalUrl;
    }

    public List<SelectModel> getEducationType() {
        return educationType;
    }

    public List<SelectModel> getShapeMaleType() {
        return shapeMaleType;
    }

    public List<SelectModel> getShapeFemaleType() {
        return shapeFemaleType;
    }

    public List<SelectModel> getIncomeType() {
        return incomeType;
    }

    public List<SelectModel> getMaritalType() {
        return maritalType;
    }

    public List<SelectModel> getPlanMarryDateType() {
        return planMarryDateType;
    }

    public List<SelectModel> getFertilityType() {
        return fertilityType;
    }

    public List<SelectModel> getSmokeType() {
        return smokeType;
    }

    public List<SelectModel> getAlcoholType() {
        return alcoholType;
    }

    public List<SelectModel> getPetType() {
        return petType;
    }

    public List<SelectModel> getHobbyMaleType() {
        return hobbyMaleType;
    }

    public List<SelectModel> getHobbyFemaleType() {
        return hobbyFemaleType;
    }
}
