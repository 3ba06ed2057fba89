/*
 * Holds four certification states of one user, each with a getter. Only the vehicle state has a
 * setter, so it alone can be changed on a held instance.
 */
package com.selrono.app.dating.model;

/**
 * Certification states: 0 none, 1 done, 2 in review.
 */
public class UserAuthModel {
    private int faceState;
    private int houseState;
    private int vehicleState;
    private int educationState;

    public int getFaceState() {
        return faceState;
    }

    public int getHouseState() {
        return houseState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getEducationState() {
        return educationState;
    }
}
