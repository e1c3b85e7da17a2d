package com.lanvilia.countrykitchen.Models.OrderModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

import java.util.List;

/**
 * Request body for sending orders. It carries the user, the order list, the app version and the
 * device date, under the same JSON keys as PredicationBody.
 */
public class OrderBody {

    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("orders")
    @Expose
    List<Order> orders;

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    public void setUser(User user) {
        this.user = user;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }
}
