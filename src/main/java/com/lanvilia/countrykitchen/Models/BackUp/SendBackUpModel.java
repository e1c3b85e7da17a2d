/*
 * Gson request model with five fields, each set through a setter and sent under the camel-case key
 * in its annotation; only fileName can be read back.
 */
package com.lanvilia.countrykitchen.Models.BackUp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

/**
 * Request body for uploading one file, an order XML or the zipped database. fileData holds the
 * file's content as Base64 text.
 */
public class SendBackUpModel {

    /**
     * Same key as in OrderBody and VehicleCommonRequest, so each of these requests nests the same
     * User type under "user".
     */
    @SerializedName("user")
    @Expose
    User user;

    @SerializedName("fileName")
    @Expose
    String fileName;

    @SerializedName("fileData")
    @Expose
    String fileData;

    /**
     * Plain text; no format is applied here, so the caller supplies it ready to send.
     */
    @SerializedName("deviceDate")
    @Expose
    String deviceDate;

    @SerializedName("appVersionNo")
    @Expose
    String appVersionNo;

    public void setUser(User user) {
        this.user = user;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }
}
