/*
 * Gson target for a log-off reply, holding the User found under the LogoffResult key, or null when
 * that key is absent.
 */
package com.lanvilia.countrykitchen.Models.LoginModels;

import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

public class LogoffResult {

    @SerializedName("LogoffResult")
    User LogOffResult;

    public User getLogOffResult() {
        return LogOffResult;
    }

    public void setLogOffResult(User logOffResult) {
        LogOffResult = logOffResult;
    }


}
