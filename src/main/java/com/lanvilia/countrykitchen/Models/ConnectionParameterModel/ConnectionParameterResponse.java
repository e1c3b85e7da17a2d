/*
 * Unwraps a reply whose GetConnectionParameterResult key holds the nested object that Gson turns
 * into a ConnectionParameter.
 */
package com.lanvilia.countrykitchen.Models.ConnectionParameterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectionParameterResponse {
    @SerializedName("GetConnectionParameterResult")
    @Expose
    private ConnectionParameter connectionParameter;

    /**
     * Accessors are named after the JSON key, not the field; the getter returns null when the key
     * was absent.
     */
    public ConnectionParameter getGetConnectionParameterResult() {
        return connectionParameter;
    }

    public void setGetConnectionParameterResult(ConnectionParameter connectionParameter) {
        this.connectionParameter = connectionParameter;
    }
}
