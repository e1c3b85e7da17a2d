/*
 * Request body for Gson, carrying the user, an app version string, a device date string and a list
 * of Prediction objects under the JSON key orders. Each setter only stores the reference, so
 * callers fill the body before it is serialized. Under Gson's default settings a field left null
 * is left out of the output.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

import java.util.List;

public class PredicationBody {

    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    @SerializedName("orders")
    @Expose
    List<Prediction> predicationModelList;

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

    public List<Prediction> getPredicationModelList() {
        return predicationModelList;
    }

    public void setPredicationModelList(List<Prediction> predicationModelList) {
        this.predicationModelList = predicationModelList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
