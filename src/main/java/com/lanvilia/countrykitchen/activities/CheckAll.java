/*
 * Runs a vehicle check screen. The user ticks ten checkboxes and fills ten text fields. Pressing
 * continue validates that every box is ticked, then builds a request from the local user record,
 * the field values, the app version and the device date, and posts it asynchronously through
 * Retrofit. On success the whole back stack is replaced by MainActivity; on any other outcome an
 * error bar is shown and the continue button is enabled again. Pressing back never closes the
 * screen directly: it asks to log out, calls the log-off API and then opens LoginActivity on a
 * fresh task.
 */
package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.VehicleModels.Vehicle;
import com.lanvilia.countrykitchen.Models.VehicleModels.VehicleCommonRequest;
import com.lanvilia.countrykitchen.Models.VehicleModels.VehicleResponse;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.RetrofitConfiguration.ApiInterface;
import com.lanvilia.countrykitchen.RetrofitConfiguration.RetrofitClient;
import com.lanvilia.countrykitchen.databinding.ActivityCheckAllBinding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;
import com.lanvilia.countrykitchen.listeners.OnResponseListener;
import com.lanvilia.countrykitchen.utils.DateAndTimePicker;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAll extends AppCompatActivity {

    /**
     * Tag for every log entry written from this screen; it is also passed when hiding the
     * keyboard.
     */
    private final static String TAG = "CheckAllActivity";
    /**
     * Assigned in onCreate before the click listener is registered, so every handler and callback
     * below can read the views through it.
     */
    private ActivityCheckAllBinding layoutCheckAll;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first start, so MyApplication is
        // handed this instance again after another screen has been shown.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initialize and clickEvent run, because the listener setup
        // reads its views.
        layoutCheckAll = ActivityCheckAllBinding.inflate(getLayoutInflater());
        setContentView(layoutCheckAll.getRoot());

        initialize();
        clickEvent();
    }

    private void initialize() {
        // Keeps the soft keyboard closed when the screen opens, even though it holds several text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void clickEvent() {
        layoutCheckAll.continueButton.setOnClickListener(v -> {
            // Disabled before anything else so a second tap cannot start another validation or
            // request. Each path that stays on this screen turns the button back on: a failed
            // validation, a non-success response, a network failure, no connection or an exception
            // while building the request.
            layoutCheckAll.continueButton.setEnabled(false);
            if (isValidate()) {
                // The keyboard is closed before the progress dialog appears over the form.
                Globals.keyPadOff(CheckAll.this, TAG);
                sendAllInfo();
            } else {
                layoutCheckAll.continueButton.setEnabled(true);
            }
        });
    }

    /**
     * Does nothing over the network when offline and only shows a connection message. Otherwise it
     * builds the request, shows a dialog, and hands the call to Retrofit; the dialog and the
     * button state are settled later in onResponse or onFailure.
     */
    private void sendAllInfo() {
        if (Globals.isConnectingToInternet(this)) {
            try {
                VehicleCommonRequest request = new VehicleCommonRequest();
                // The user object is read from the local database by the id of the user held in
                // Globals, not taken from Globals directly.
                request.setUser(FoodManDBFlow.getUserById(Globals.User.getId()));
                request.setVehicle(getVehicleObject());
                request.setAppVersionNo(Globals.VERSION_NO);
                // The device date comes from DateAndTimePicker, while the vehicle's own date is
                // taken from new Date() inside getVehicleObject, so the two can be built from
                // different clocks.
                request.setDeviceDate(Globals.gmtToJSONString(new DateAndTimePicker(this).getCurrentDateTime()));

                Globals.showMessageDialog(this, getResources().getString(R.string.msg_adding_vehicle));
                ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                Call<VehicleResponse> call = apiInterface.vehiclePost(request);
                // enqueue returns at once and the request runs off the main thread; on Android,
                // Retrofit delivers these callbacks on the main thread, so they can touch the
                // views.
                call.enqueue(new Callback<VehicleResponse>() {
                    @Override
                    public void onResponse(Call<VehicleResponse> call, Response<VehicleResponse> response) {
                        try {
                            layoutCheckAll.continueButton.setEnabled(true);
                            Globals.dismissDialog();
                            // Only the exact success code counts as success; every other code,
                            // including other 2xx codes, falls through to the error branches.
                            if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                // The sync flag is cleared before MainActivity starts, so whatever
                                // reads it there sees that sync has not run since this vehicle was
                                // added.
                                Globals.getSharedPreferences(CheckAll.this).setIsSyncApiCallDone(false);
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // These flags clear the task, so neither this screen nor any
                                // earlier one remains; pressing back in MainActivity cannot return
                                // here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                // The message text is read from a response header named exactly as
                                // written. If that header is absent, nothing is shown and only the
                                // button is re-enabled.
                                String errorMessage = response.headers().get("CustomeErrorMesage");
                                if (errorMessage != null) {
                                    Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), errorMessage, false, false, Globals.MessageType.ERROR, true, null);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "OnFailure"), errorMessage);
                                }
                            } else {
                                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, true, null);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is logged together with
                            // the error body of that response.
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleResponse> call, Throwable t) {
                        try {
                            Globals.dismissDialog();
                            layoutCheckAll.continueButton.setEnabled(true);
                            // The text is matched case-insensitively, because a TLS "Chain
                            // validation failed" error usually comes from a wrong device clock, so
                            // the user is told to fix the date.
                            if (t.getMessage() != null && t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                            }
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                        } catch (Exception e) {
                            // Two entries are written: the original network failure, then the
                            // exception raised while reporting it.
                            Globals.logFile(TAG, Globals.MessageType.ERROR, "onFailure()", t.getMessage());
                            Globals.logFile(TAG, Globals.MessageType.ERROR, "onFailure().catch()", e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                // Catches failures while building the request, for example in the database lookup,
                // so the user can tap continue again.
                layoutCheckAll.continueButton.setEnabled(true);
                Globals.logFile(TAG, Globals.MessageType.ERROR, "sendAllInfo().catch()", e.getMessage());
            }
        } else {
            // Offline: no request is built and no dialog is shown.
            layoutCheckAll.continueButton.setEnabled(true);
            Globals.setProgressBarStatusAtBottom(this, layoutCheckAll.getRoot(), getResources().getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, false, null);
        }
    }

    /**
     * Copies each text field exactly as typed, with no trimming or checks, so an empty field is
     * sent as an empty string and " 1200" stays " 1200". The user's names and the current time, as
     * a GMT JSON string, are added. Returns null if reading any value throws.
     */
    private Vehicle getVehicleObject() {
        try {
            Vehicle vehicle = new Vehicle();
            vehicle.setLights(layoutCheckAll.lightsEdt.getText().toString());
            vehicle.setOils(layoutCheckAll.oilsEdt.getText().toString());
            vehicle.setIndicators(layoutCheckAll.indicatorsEdt.getText().toString());
            vehicle.setWipers(layoutCheckAll.wipersEdt.getText().toString());
            vehicle.setWaterLevels(layoutCheckAll.waterLevelsEdt.getText().toString());
            vehicle.setHorn(layoutCheckAll.homEdt.getText().toString());
            vehicle.setWindows(layoutCheckAll.windowsEdt.getText().toString());
            vehicle.setTyres(layoutCheckAll.typesEdt.getText().toString());
            vehicle.setVehicleReg(layoutCheckAll.vehicleRegEdt.getText().toString());
            vehicle.setMileage(layoutCheckAll.mileageEdt.getText().toString());
            vehicle.setUserFirstName(Globals.User.getFirstName());
            vehicle.setUserLastName(Globals.User.getLastName());
            vehicle.setOnDate(Globals.gmtToJSONString(new Date()));
            return vehicle;
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "getVehicleObject().catch()", e.getMessage());
            return null;
        }
    }

    /**
     * Tests the checkboxes in a fixed order and stops at the first unticked one, so only one
     * message is shown. For example, with lights and oils ticked but indicators not, it shows
     * "Select Indicators" and returns false without looking at the rest. The text fields are never
     * inspected here.
     */
    public Boolean isValidate() {
        try {
            if (!layoutCheckAll.lightsCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Lights", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.oilsCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Oils", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.indicatorsCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Indicators", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.wipersCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Wipers", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.waterLevelsCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select water Levels", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.homCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select horn", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.windowsCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Windows", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.tyresCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Tyres", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.vehicleRegCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Vehicle Reg", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            } else if (!layoutCheckAll.mileageCheckBox.isChecked()) {
                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Select Mileage", false, false, Globals.MessageType.ERROR, true, null);
                return false;
            }
            return true;
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "isValidate"), e.getMessage());
        }
        // Reached only when the try block threw, so an error during validation blocks sending.
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            Globals.showMessageDialog(CheckAll.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.msg_logout), false,
                    new OnConfirmClickListener() {
                        @Override
                        public void onYesClicked() {
                            // Connectivity is checked when the user confirms, not when the dialog
                            // opens.
                            if (Globals.isConnectingToInternet(CheckAll.this)) {
                                Globals.logOffApi(CheckAll.this, new OnResponseListener() {
                                    @Override
                                    public void onResponseSuccess(String response) {
                                        try {
                                            // Local session data is cleared before LoginActivity
                                            // is started with a cleared task, so no screen of the
                                            // old session stays reachable.
                                            Globals.getSharedPreferences(CheckAll.this).logout(false);
                                            Intent intent = new Intent(CheckAll.this, LoginActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onResponseFailed(String error) {
                                        // The same date check as in onFailure above; any other
                                        // error text is shown to the user unchanged.
                                        if (error.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                            Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                                        } else {
                                            Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), error, false, false, Globals.MessageType.ERROR, false, null);
                                        }
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), error);
                                    }
                                });
                            } else {
                                Globals.setProgressBarStatusAtBottom(CheckAll.this, layoutCheckAll.getRoot(), CheckAll.this.getResources().getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, true, null);
                            }
                        }

                        // Cancelling takes no action, so the user stays on this screen with the
                        // form as it was.
                        @Override
                        public void onCancelClicked() {

                        }
                    });
        } catch (Exception e) {
            // Logged only; if showing the dialog fails, back has no visible effect.
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onBackPressed"), e.getMessage());
        }
    }

}
