/*
 * Carries the SendFileResult flag from a backup upload reply, filled by Gson from that JSON key;
 * it stays false when the key is absent.
 */
package com.lanvilia.countrykitchen.Models.BackUp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendBackUpResponse {
    @SerializedName("SendFileResult")
    @Expose
    boolean SendFileResult;

    public boolean isSendFileResult() {
        return SendFileResult;
    }

    public void setSendFileResult(boolean sendFileResult) {
        SendFileResult = sendFileResult;
    }
}
