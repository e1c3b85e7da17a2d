/*
 * Unwraps a customer-list reply: Gson fills the list from the GetCustomersResult array, and the
 * getter hands back that same list, which is null if the key was absent.
 */
package com.lanvilia.countrykitchen.Models.CustomerModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerResult {
    @SerializedName("GetCustomersResult")
    @Expose
    List<Customer> getCustomerResult;

    public List<Customer> getGetCustomerResult() {
        return getCustomerResult;
    }

    public void setGetCustomerResult(List<Customer> getCustomerResult) {
        this.getCustomerResult = getCustomerResult;
    }
}
