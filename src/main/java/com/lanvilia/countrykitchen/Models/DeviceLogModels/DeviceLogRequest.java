/*
 * Request body that carries a device log to the server together with the user, the device date and
 * the app version. Gson writes each field under the key in its @SerializedName, and callers fill
 * the fields through the setters before sending.
 */
package com.lanvilia.countrykitchen.Models.DeviceLogModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

public class DeviceLogRequest {

    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("deviceLog")
    @Expose
    String deviceLog;

    /**
     * This is a boxed Boolean and stays null until set. RetrofitClient's Gson serialises nulls, so
     * it is sent as null. isRequestLog below is a primitive, so it is sent as false when unset.
     */
    @SerializedName("isAutomatic")
    @Expose
    Boolean isAutomatic;

    @SerializedName("isRequestLog")
    @Expose
    boolean isRequestLog;

    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public String getDeviceDate() {
        return deviceDate;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getDeviceLog() {
        return deviceLog;
    }

    public void setDeviceLog(String deviceLog) {
        this.deviceLog = deviceLog;
    }

    /**
     * Returns the boxed value, so it is null until setAutomatic is called, and unboxing it into a
     * boolean before then throws NullPointerException.
     */
    public Boolean getAutomatic() {
        return isAutomatic;
    }

    public void setAutomatic(Boolean automatic) {
        isAutomatic = automatic;
    }

    public boolean isRequestLog() {
        return isRequestLog;
    }

    public void setRequestLog(boolean requestLog) {
        isRequestLog = requestLog;
    }
}
