/*
 * Carries one vehicle check as a Gson payload: registration, mileage, the user's name, a date and
 * one status string per checked item. It is not a database model. Each field is written and read
 * under the capitalised JSON key given in @SerializedName.
 */
package com.lanvilia.countrykitchen.Models.VehicleModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle {
    /**
     * The JSON key differs from the field name only in case. Renaming the field is harmless, but
     * changing the annotation value changes what the server receives.
     */
    @SerializedName("VehicleReg")
    @Expose
    String vehicleReg;
    /**
     * Held as text, so nothing here checks that the mileage is numeric.
     */
    @SerializedName("Mileage")
    @Expose
    String mileage;
    @SerializedName("UserFirstName")
    @Expose
    String userFirstName;
    @SerializedName("UserLastName")
    @Expose
    String userLastName;
    /**
     * A plain string; the date's format is whatever the caller sets, with no parsing or
     * validation.
     */
    @SerializedName("OnDate")
    @Expose
    String onDate;
    /**
     * The check items from lights through tyres take any string; no set of allowed values is
     * enforced here.
     */
    @SerializedName("Lights")
    @Expose
    String lights;
    @SerializedName("Oils")
    @Expose
    String oils;
    @SerializedName("Indicators")
    @Expose
    String indicators;
    @SerializedName("Wipers")
    @Expose
    String wipers;
    @SerializedName("WaterLevels")
    @Expose
    String waterLevels;
    @SerializedName("Horn")
    @Expose
    String horn;
    @SerializedName("Windows")
    @Expose
    String windows;
    @SerializedName("Tyres")
    @Expose
    String tyres;

    public String getLights() {
        return lights;
    }

    public void setLights(String lights) {
        this.lights = lights;
    }

    public String getOils() {
        return oils;
    }

    public void setOils(String oils) {
        this.oils = oils;
    }

    public String getIndicators() {
        return indicators;
    }

    public void setIndicators(String indicators) {
        this.indicators = indicators;
    }

    public String getWipers() {
        return wipers;
    }

    public void setWipers(String wipers) {
        this.wipers = wipers;
    }

    public String getWaterLevels() {
        return waterLevels;
    }

    public void setWaterLevels(String waterLevels) {
        this.waterLevels = waterLevels;
    }

    public String getHorn() {
        return horn;
    }

    public void setHorn(String horn) {
        this.horn = horn;
    }

    public String getWindows() {
        return windows;
    }

    public void setWindows(String windows) {
        this.windows = windows;
    }

    public String getTyres() {
        return tyres;
    }

    public void setTyres(String tyres) {
        this.tyres = tyres;
    }

    public String getVehicleReg() {
        return vehicleReg;
    }

    public void setVehicleReg(String vehicleReg) {
        this.vehicleReg = vehicleReg;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getOnDate() {
        return onDate;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }
}
