/*
 * Request body sent to the server: it carries the app version, the device date, a page index, the
 * user, and a sync date. Every field is marked @Expose so that it survives a Gson instance that
 * excludes unexposed fields. Both dates travel as strings, so the caller chooses their format.
 */
package com.lanvilia.countrykitchen.Models.UserModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRequest {
    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    /**
     * An int field, so it is 0 until setPageIndex is called.
     */
    @SerializedName("pageIndex")
    @Expose
    int pageIndex;

    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("syncDate")
    @Expose
    String syncDate;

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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }
}
