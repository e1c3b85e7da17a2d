package com.lanvilia.countrykitchen.Models.VehicleModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

/**
 * Request body for the daily vehicle check. It carries the user, the filled Vehicle, the app
 * version and the device date.
 */
public class VehicleCommonRequest {

    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("vehicle")
    @Expose
    Vehicle vehicle;

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    public void setUser(User user) {
        this.user = user;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }
}
