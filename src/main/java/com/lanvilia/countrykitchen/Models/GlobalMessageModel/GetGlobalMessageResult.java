/*
 * Wrapper that Gson fills from a reply whose GetGlobalMessageResult key holds one
 * GlobalMessageModel; the getter returns null when that key is missing or null.
 */
package com.lanvilia.countrykitchen.Models.GlobalMessageModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetGlobalMessageResult {

    @SerializedName("GetGlobalMessageResult")
    @Expose
    private GlobalMessageModel globalMessageModel;

    public GlobalMessageModel getGetGlobalMessageModel() {
        return globalMessageModel;
    }

    public void setGetGlobalMessageModel(GlobalMessageModel globalMessageModel) {
        this.globalMessageModel = globalMessageModel;
    }
}
