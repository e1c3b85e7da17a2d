/*
 * Gson target for a login reply, holding the User found under the LoginResult key, or null when
 * that key is absent.
 */
package com.lanvilia.countrykitchen.Models.LoginModels;

import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;

public class LoginResult {
    @SerializedName("LoginResult")
    User LoginResult;

    public User getLoginResult() {
        return LoginResult;
    }

    public void setLoginResult(User loginResult) {
        LoginResult = loginResult;
    }
}
