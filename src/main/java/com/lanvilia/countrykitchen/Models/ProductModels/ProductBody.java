/*
 * Request body sent to a web service: Gson writes each field under the JSON key named in its
 * @SerializedName, and @Expose marks all five fields for inclusion when the serializer only
 * accepts exposed fields. Callers fill it through the setters before sending; the getters and
 * setters only read and write the fields.
 */
package com.lanvilia.countrykitchen.Models.ProductModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

import java.util.Date;

/*
* This Model Is Use for Creating Custom obj TO Pass In Web Service Request
*
* */
public class ProductBody {

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;


    /**
     * The device date is kept as a ready-made string, while syncDate below is a Date that Gson
     * formats with its own date settings.
     */
    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    /**
     * Defaults to 0 when the setter is never called, because it is a primitive int.
     */
    @SerializedName("pageIndex")
    @Expose
    int pageIndex;

    @SerializedName("syncDate")
    @Expose
    Date syncDate;

    @SerializedName("user")
    @Expose
    User user;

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


    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
