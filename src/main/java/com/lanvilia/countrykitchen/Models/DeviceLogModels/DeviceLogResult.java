/*
 * Server reply to a device log send, which Gson reads from the SendDeviceLogResult key; as a
 * primitive boolean it stays false when that key is absent.
 */
package com.lanvilia.countrykitchen.Models.DeviceLogModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLogResult {

    @SerializedName("SendDeviceLogResult")
    @Expose
    boolean SendDeviceLogResult;

    public boolean isSendDeviceLogResult() {
        return SendDeviceLogResult;
    }

    public void setSendDeviceLogResult(boolean sendDeviceLogResult) {
        SendDeviceLogResult = sendDeviceLogResult;
    }
}
