/*
 * Gson target for an orders reply. The GetOrdersResult key fills the list, which stays null rather
 * than empty when that key is absent.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderResult {

    @SerializedName("GetOrdersResult")
    @Expose
    List<Order> getOrdersResult = null;

    public List<Order> getGetOrdersResult() {
        return getOrdersResult;
    }

    public void setGetOrdersResult(List<Order> getOrdersResult) {
        this.getOrdersResult = getOrdersResult;
    }
}
