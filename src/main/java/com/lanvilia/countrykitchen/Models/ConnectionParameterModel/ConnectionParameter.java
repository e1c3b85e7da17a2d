/*
 * Mirrors the four timeout settings of a connection-parameter reply as a Gson-mapped bean, each
 * field bound to the JSON key in its annotation; values are stored unchecked and unconverted.
 */
package com.lanvilia.countrykitchen.Models.ConnectionParameterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectionParameter {
    /**
     * Boxed types are used throughout, so a key missing from the JSON leaves its field null, and
     * unboxing a getter's result into int or boolean would then throw.
     */
    @SerializedName("CaptureTimeOut")
    @Expose
    private Boolean captureTimeOut;
    @SerializedName("ConnectTimeOut")
    @Expose
    private Integer connectTimeOut;
    @SerializedName("ReadTimeOut")
    @Expose
    private Integer readTimeOut;
    @SerializedName("WriteTimeOut")
    @Expose
    private Integer writeTimeOut;

    public Boolean getCaptureTimeOut() {
        return captureTimeOut;
    }

    public void setCaptureTimeOut(Boolean captureTimeOut) {
        this.captureTimeOut = captureTimeOut;
    }

    public Integer getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(Integer connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public Integer getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(Integer readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public Integer getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(Integer writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }
}
