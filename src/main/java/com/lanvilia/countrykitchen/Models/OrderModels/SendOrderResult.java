/*
 * Holds the list of `Order` objects that Gson reads from the JSON key "SendOrdersResult", exposed
 * through a getter and setter.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOrderResult {

    public List<Order> getOrdersResult() {
        return sendOrdersResult;
    }

    public void setOrdersResult(List<Order> sendOrdersResult) {
        this.sendOrdersResult = sendOrdersResult;
    }

    @Expose
    @SerializedName("SendOrdersResult")
    List<Order> sendOrdersResult;


}
