/*
 * Signs a user in, either against the server through Retrofit or against a user record already
 * stored in the local database. Setup inflates the layout, loads default settings once and wires
 * the two buttons. Each click disables both buttons and validates the name and password fields
 * before any login starts. A server login fills the shared Globals.User, saves it and the session
 * flags, then opens CheckAll; a local match opens MainActivity instead. When the server reply asks
 * for a sync reset, order files are sent, a master reset runs and a reset flag is cleared, all
 * before the same save path, so Globals.User is rewritten at several steps and their order decides
 * what is stored.
 */
package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.LoginModels.LoginResult;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.Models.UserModels.UserRequest;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.RetrofitConfiguration.ApiInterface;
import com.lanvilia.countrykitchen.RetrofitConfiguration.RetrofitClient;
import com.lanvilia.countrykitchen.databinding.ActivityLoginBinding;
import com.lanvilia.countrykitchen.listeners.OnResponseListener;
import com.lanvilia.countrykitchen.utils.DateAndTimePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private final String TAG= "LoginActivity";
    /**
     * Assigned in onCreate; every handler below reads the views through it, so none of them can
     * run before onCreate has set it.
     */
    private ActivityLoginBinding layoutLogin;
    /**
     * Supplies the current date that both login paths store as the login date.
     */
    private DateAndTimePicker dateAndTimePicker;
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current activity; doLocalLogin and saveUserDataInSession
        // read it back through MyApplication.getCurrentActivity() when setting the local-login
        // flag.
        MyApplication.setCurrentActivity(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, and the screen stays open with whatever was
        // built before the failure; if inflating throws, layoutLogin stays null and the later
        // steps never run.
        try {
            layoutLogin = ActivityLoginBinding.inflate(getLayoutInflater());
            setContentView(layoutLogin.getRoot());
            dateAndTimePicker=new DateAndTimePicker(this);
            // The binding must exist before initialize, because setFooter writes the version into
            // it.
            Globals.initSyncSettings(LoginActivity.this);
            initialize();
            clickEvent();
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR,"onCreate()",e.getMessage());
        }
    }
    private void initialize(){
        // The flag is read once, before the settings are added; if addSettings returns false or
        // throws, the flag stays false and the next start tries again.
        boolean isSettingLoaded = Globals.getSharedPreferences(LoginActivity.this).isSettingLoaded();
        // The result is ignored here; permissions are checked again on each login click.
        Globals.checkRequiredPermission(LoginActivity.this);
        setFooter();
        if (!isSettingLoaded) {
            try {
                boolean isSettingAdded = FoodManDBFlow.addSettings();
                if (isSettingAdded) {
                    Globals.getSharedPreferences(LoginActivity.this).setSettingLoaded(true);
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR,"initialize()",e.getMessage());
            }
        }
        // Keeps the soft keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    private void setFooter(){
        String version = Globals.getCurrentVersionName(LoginActivity.this);
        layoutLogin.build.setText(version);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is inspected; any other code goes straight to the super call below.
        if (requestCode == 1) {
            try {
                boolean allowed = true;
                // Any denied entry clears allowed, and result values other than granted or denied
                // are ignored. Example: two permissions with results granted and denied give
                // allowed false, which opens the settings screen.
                for (int x = 0; x < permissions.length; x++) {
                    switch (grantResults[x]) {
                        case PackageManager.PERMISSION_GRANTED:
                            Log.d(TAG, "Permission Granted: " + permissions[x]);
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            allowed = false;
                            break;
                    }
                }
                if (allowed == false) {
                    try {
                        // Opens the system app-details page for this package, where the user can
                        // grant the denied permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    } catch (Exception e1) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "Permission"),e1.getMessage());
                    }
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "Permission"),e.getMessage());
            }
        }
        try {
            // Called for every request code, including 1, after this screen's own handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "Permission"),e.getMessage());
        }
    }
    private void clickEvent(){
        // Both buttons are disabled first so repeated taps cannot start a second login; each
        // branch that stops without leaving the screen turns them back on.
        layoutLogin.login.setOnClickListener(v->{
            makeButtonEnabled(false);
            try {
                // Without the required permissions no input check or network call is made, only a
                // message.
                if (Globals.checkRequiredPermission(LoginActivity.this)) {
                    Globals.keyPadOff(LoginActivity.this, TAG);
                    if (isInputValidate()) {
                        try {
                            // Connectivity is checked before the request is built; when offline
                            // only a message is shown.
                            if (Globals.isConnectingToInternet(LoginActivity.this)) {
                                doLogin();
                            } else {
                                Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, false,null);
                                makeButtonEnabled(true);
                            }
                        } catch (Exception e) {
                            makeButtonEnabled(true);
                            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
                            Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "ClickEvent"),e.getMessage());
                        }
                    }
                } else {
                    makeButtonEnabled(true);
                    Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.enable_permissions), false, false, Globals.MessageType.ERROR, false,null);
                }
            } catch (Exception e) {
                makeButtonEnabled(true);
                Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "Login Click"),e.getMessage());
            }
        });
        // Unlike the server login, the permission check result is ignored here and login goes on
        // regardless.
        layoutLogin.loginlocal.setOnClickListener(v->{
            makeButtonEnabled(false);
            try {
                Globals.checkRequiredPermission(LoginActivity.this);
                Globals.keyPadOff(LoginActivity.this, TAG);
                if (isInputValidate()) {
                    doLocalLogin();
                }
            } catch (Exception e) {
                makeButtonEnabled(true);
                Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "loginLocal Click"),e.getMessage());
            }
        });
    }
    /**
     * Looks the user up by the typed name, then matches the name ignoring case and the password
     * exactly against the stored record. A match sets Globals.User, stores the session with the
     * local-login flag set to true and opens MainActivity; a mismatch or a missing record only
     * shows a message.
     */
    private void doLocalLogin(){
        User objUser = FoodManDBFlow.getUserByName(layoutLogin.userName.getText().toString());
        if (objUser != null) {
            try {
                if (objUser.getUserName().equalsIgnoreCase(layoutLogin.userName.getText().toString())
                        && objUser.getPassword().equals(layoutLogin.password.getText().toString())) {
                    Globals.User = objUser;
                    makeButtonEnabled(true);
                    Globals.getSharedPreferences(MyApplication.getCurrentActivity()).setLocalLogin(true);
                    Globals.getSharedPreferences(LoginActivity.this).setIsLoggedIn(true);
                    Globals.getSharedPreferences(LoginActivity.this).setUserName(Globals.User.getUserName());
                    Globals.getSharedPreferences(LoginActivity.this).setLoginDate(dateAndTimePicker.getCurrentDate());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Closing this screen keeps the back button from returning to the login form.
                    finish();
                } else {
                    makeButtonEnabled(true);
                    Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.credentials_not_matched), false, false, Globals.MessageType.ERROR, false,null);
                }
            } catch (Exception e) {
                makeButtonEnabled(true);
                Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("Parameter : %s=%s", "count", objUser.getUserName()),e.getMessage());
            }
        } else {
            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.user_not_available_in_local), false, false, Globals.MessageType.ERROR, true,null);
            makeButtonEnabled(true);
        }
    }
    /**
     * The name is checked first, so with both fields empty only the name error appears. Only an
     * exactly empty string fails, so a value of spaces passes.
     */
    private boolean isInputValidate() {
        if(layoutLogin.userName.getText().toString().equals("")){
            makeButtonEnabled(true);
            layoutLogin.userName.setError( getResources().getString(R.string.enter_username));
            return false;
        }

        if(layoutLogin.password.getText().toString().equals("")){
            makeButtonEnabled(true);
            layoutLogin.password.setError( getResources().getString(R.string.enter_password));
            return false;
        }
        return true;
    }
    /**
     * Posted to the UI thread so the Retrofit and listener callbacks can call it as well; both
     * buttons always change together.
     */
    private void makeButtonEnabled(boolean status) {
        runOnUiThread(() -> {
            layoutLogin.login.setEnabled(status);
            layoutLogin.loginlocal.setEnabled(status);
        });
    }
    /**
     * Shows a progress message, builds the request and enqueues it asynchronously; the outcome
     * arrives in onResponse or onFailure, and an exception while building or enqueuing is reported
     * at once.
     */
    private void doLogin(){
        try {
            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.login_in_progress), true, false, Globals.MessageType.GenericError, false,null);
            Call<LoginResult> call =RetrofitClient.getRetrofit().create(ApiInterface.class).loginPost(getLoginRequest());
            call.enqueue(new Callback<LoginResult>() {
                @Override
                public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                    // Buttons are enabled again for every HTTP status, before the body is
                    // examined.
                    makeButtonEnabled(true);
                    // Three outcomes: the success code reads the body, the error code reads a
                    // header message, and any other code shows the generic error.
                    if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                        try {
                            LoginResult objresult = response.body();
                            // A null body falls through without any message; the buttons were
                            // already enabled above.
                            if (objresult != null) {
                                // The User object from the result is assigned itself, not a copy;
                                // the typed password is put on it because the rest of the flow
                                // stores this object.
                                Globals.User = objresult.getLoginResult();
                                Globals.User.setPassword(layoutLogin.password.getText().toString());
                                // A reset-sync flag routes through the backup and master-reset
                                // chain, which ends in saveLoginDetails; otherwise details are
                                // saved at once.
                                if (objresult.getLoginResult()!=null && objresult.getLoginResult().isResetSync()){
                                    sendBackUpDataApi(objresult);
                                }else {
                                    saveLoginDetails(objresult);
                                }
                            }
                        } catch (Exception e) {
                            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
                        }
                    }
                    else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                        try {
                            // The error text comes from a custom response header; when the header
                            // is absent the generic message is used.
                            String exceptionMessage = response.headers().get("CustomeErrorMesage");
                                if(exceptionMessage == null){
                                    exceptionMessage = getResources().getString(R.string.something_went_wrong);
                                }
                            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), exceptionMessage, false, false, Globals.MessageType.ERROR, false,null);
                            Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "ResponseCodeError"),exceptionMessage);
                        } catch (Exception e) {
                            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
                            Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", response.errorBody()),e.getMessage());
                        }
                    }
                    else
                    {
                        Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
                    }
                }

                @Override
                public void onFailure(Call<LoginResult> call, Throwable t) {
                    try {
                        Globals.dismissDialog();
                        makeButtonEnabled(true);
                        // Picks the message: a null message gives the generic text, "chain
                        // validation failed" in any case gives the device-date text, "connection
                        // abort" gives the connection text, and anything else is shown as is.
                        // Example: an exception reading "Chain validation failed" shows the
                        // device-date text.
                        String msg = t.getMessage() == null ? getResources().getString(R.string.something_went_wrong) : t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase()) ? "Your device date is incorrect. Please change your device date to the current date and try again."
                                : t.getMessage().toLowerCase().contains("connection abort".toLowerCase()) ? getResources().getString(R.string.check_connection) : t.getMessage();
                        Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), msg, false, false, Globals.MessageType.ERROR, false,null);
                        Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "onFailure"),t.getMessage());
                    } catch (Exception e) {
                        makeButtonEnabled(true);
                        Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "onFailure()" + ".catch()"),t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Globals.dismissDialog();
            makeButtonEnabled(true);
            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
            Globals.logFile(TAG, Globals.MessageType.ERROR,String.format("%s", "LoginPost"),e.getMessage());
        }
    }

    /**
     * Copies the server fields onto Globals.User, then merges with the record stored under the
     * same id. For a known user the order count is the larger of the two, e.g. stored 12 and
     * server 9 give 12, and the stored sync dates are kept. Afterwards the session and user are
     * saved, pending logs are sent and CheckAll opens.
     */
    private void saveLoginDetails(LoginResult objresult) {
        try {
            if (objresult != null) {
                Globals.User.setFirstName(objresult.getLoginResult().getFirstName());
                Globals.User.setLastName(objresult.getLoginResult().getLastName());
                Globals.User.setUserName(objresult.getLoginResult().getUserName());
                Globals.User.setPassword(objresult.getLoginResult().getPassword());
                Globals.User.setAppType(objresult.getLoginResult().getAppType());
                Globals.User.setRole(objresult.getLoginResult().getRole());
                Globals.User.setRoleID(objresult.getLoginResult().getRoleID());
                Globals.User.setActive(objresult.getLoginResult().isActive());
                Globals.User.setOrderCode(objresult.getLoginResult().getOrderCode());
                Globals.User.setOrderPredictionCount(objresult.getLoginResult().getOrderPredictionCount());
                Globals.User.setDeviceId(objresult.getLoginResult().getDeviceId());
                Globals.User.setId(objresult.getLoginResult().getId());
                User user = FoodManDBFlow.getUserById(Globals.User.getId());
                if(user!=null){
                    Globals.User.setOrderCount(Math.max(user.getOrderCount(),objresult.getLoginResult().getOrderCount()));
                    Globals.User.setOrderSyncDate(user.getOrderSyncDate());
                    Globals.User.setOrderPredictionSyncDate(user.getOrderPredictionSyncDate());
                }else {
                    // No stored record for this id, so the sync-call flag is cleared and both sync
                    // dates start from a fixed early baseline.
                    Globals.getSharedPreferences(LoginActivity.this).setIsSyncApiCallDone(false);
                    Globals.User.setOrderCount(objresult.getLoginResult().getOrderCount());
                    Globals.User.setOrderSyncDate(Globals.cStringToDateTime("01/01/2000 00:00:00"));
                    Globals.User.setOrderPredictionSyncDate(Globals.cStringToDateTime("01/01/2000 00:00:00"));
                }
            }
            // The session stores the user name returned by the server, not the typed one.
            saveUserDataInSession(Globals.User.getUserName());
            FoodManDBFlow.addOrUpdateUser(Globals.User);
            // Logs are uploaded only when the log file is not empty; the callback ignores the
            // upload result and then sends the request logs. Navigation does not wait for either.
            String fileContent = Globals.loadLogFile(false);
            if (!fileContent.isEmpty()) {
                Globals.sendDeviceLogs(fileContent, false, LoginActivity.this,true, ((isSuccess, message, isAlreadyInvoiced) -> {
                    Globals.sendRequestLogs(LoginActivity.this,true);
                }));
            }
            // Run again after the user and session are saved, so these calls see this login.
            Globals.initSyncSettings(LoginActivity.this);
            Globals.initGlobalVariables(LoginActivity.this);
            startActivity(new Intent(LoginActivity.this, CheckAll.class));
            finish();
        } catch (Exception ex) {
            Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false,null);
            Globals.logFile(TAG, Globals.MessageType.ERROR,"saveLoginDetails()",ex.getMessage());
        }
    }
    /**
     * Marks the session as a server login: logged in, with the local-login flag false, which is
     * the reverse of what doLocalLogin stores.
     */
    private void saveUserDataInSession(String userName){
        Globals.getSharedPreferences(LoginActivity.this).setIsLoggedIn(true);
        Globals.getSharedPreferences(LoginActivity.this).setUserName(userName);
        Globals.getSharedPreferences(MyApplication.getCurrentActivity()).setLocalLogin(false);
        Globals.getSharedPreferences(LoginActivity.this).setLoginDate(dateAndTimePicker.getCurrentDate());
    }
    /**
     * Builds a User from the typed credentials with empty or zero defaults, this device's id and
     * app type "Mobile". It also replaces Globals.User before the call is sent, then wraps the
     * user with the app version and the current device time.
     */
    private UserRequest getLoginRequest(){
        String userName =layoutLogin.userName.getText().toString();
        String password = layoutLogin.password.getText().toString();
        User objUser = new User();
        objUser.setUserName(userName);
        objUser.setPassword(password);
        objUser.setOrderCode("");
        objUser.setOrderPredictionCount(0);
        objUser.setOrderCount(0);
        objUser.setLastName("");
        objUser.setFirstName("");
        objUser.setId(0);
        objUser.setRole("");
        objUser.setRoleID(0);
        objUser.setDeviceId(Globals.getDeviceId(LoginActivity.this));
        objUser.setActive(true);
        objUser.setAppType("Mobile");
        Globals.User=objUser;
        UserRequest objLoginRequest = new UserRequest();
        objLoginRequest.setUser(objUser);
        objLoginRequest.setAppVersionNo(Globals.VERSION_NO);
        objLoginRequest.setDeviceDate(Globals.gmtToJSONString(new DateAndTimePicker(LoginActivity.this).getCurrentDateTime()));
        return objLoginRequest;
    }

    /**
     * Order files are sent first; only on success does the master reset run, followed by clearing
     * the reset flag. A failure shows the message, re-enables the buttons and leaves the login
     * unfinished.
     */
    private void sendBackUpDataApi(LoginResult objresult){
        Globals.sendAllOrderXmlFiles(LoginActivity.this,new OnResponseListener() {
            @Override
            public void onResponseSuccess(String message) {
                Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.msg_processing_master_reset), false, false, Globals.MessageType.GenericError,true,null);
                String serverUrl = Globals.ServerURL;
                Globals.doMasterReset(LoginActivity.this,false);
                // The reset wipes the stored server URL; the server that ordered it is kept, so
                // MasterReset and the login after it reach that server.
                Globals.ServerURL = serverUrl;
                Globals.getSharedPreferences(LoginActivity.this).setServerUrl(serverUrl);
                // Globals.User is set again from the result after the reset, with the typed
                // password, instead of keeping the value set in doLogin.
                Globals.User = objresult.getLoginResult();
                Globals.User.setPassword(layoutLogin.password.getText().toString());
                resetMasterResetField(objresult);
            }
            @Override
            public void onResponseFailed(String message) {
                makeButtonEnabled(true);
                Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), message, false, false, Globals.MessageType.GenericError,false,null);
            }
        });
    }
    /**
     * Clears the reset flag through Globals; success shows the login-succeeded message and then
     * continues into saveLoginDetails, while failure stops with the returned message shown.
     */
    private void resetMasterResetField(LoginResult objresult){
        Globals.resetMasterResetField(LoginActivity.this,new OnResponseListener() {
            @Override
            public void onResponseSuccess(String message) {
                Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), getResources().getString(R.string.login_successed), false, false, Globals.MessageType.GenericError,true,null);
                makeButtonEnabled(true);
                saveLoginDetails(objresult);
            }
            @Override
            public void onResponseFailed(String message) {
                makeButtonEnabled(true);
                Globals.setProgressBarStatusAtBottom(LoginActivity.this, layoutLogin.getRoot(), message, false, false, Globals.MessageType.GenericError,false,null);
            }
        });
    }
}
