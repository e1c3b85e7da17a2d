/*
 * Home screen after login: it offers the order, credit and prediction menus and runs the data sync
 * with the server. A sync fetches a global message and connection timeouts side by side; the
 * timeout reply then starts a chain that pages through products, then customers, pushes and pulls
 * orders, and finally pushes and pulls predictions, each step calling the next when a page comes
 * back empty. The steps share the static page counter and Globals.CurrentSyncDate, and the menu
 * stays disabled until the chain ends or a step fails. onResume separately pushes pending orders
 * and predictions, and onCreate checks for an immediate app update.
 */
package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.ConnectionParameterModel.ConnectionParameterResponse;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.CustomerModels.CustomerResult;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GetGlobalMessageResult;
import com.lanvilia.countrykitchen.Models.OrderModels.GetOrderResult;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.PredictionModels.GetOrderPredictionResult;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.Models.ProductModels.ProductResult;
import com.lanvilia.countrykitchen.Models.UserModels.UserRequest;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.RetrofitConfiguration.ApiInterface;
import com.lanvilia.countrykitchen.RetrofitConfiguration.RetrofitClient;
import com.lanvilia.countrykitchen.databinding.ActivityMainBinding;
import com.lanvilia.countrykitchen.listeners.ActionRetryListener;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;
import com.lanvilia.countrykitchen.listeners.OnResponseListener;
import com.lanvilia.countrykitchen.utils.DateAndTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActionRetryListener so that status bars created with this activity as their listener
 * call back into onRetryClicked. Implements View.OnClickListener so that one onClick handles every
 * menu and toolbar control.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MainActivity extends AppCompatActivity implements ActionRetryListener, View.OnClickListener {

    /**
     * Tag passed to Globals.logFile by most calls in this screen; a few callbacks pass their own
     * literal tags such as "Sync" or "getRequestTimeOutParameters", so not every log line from
     * here carries this value.
     */
    private final String TAG = "MainActivity";
    /**
     * Request code handed to startUpdateFlowForResult; onActivityResult reacts only to results
     * that come back with this same value.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 101;
    /**
     * View binding inflated in onCreate. Every status message and button toggle goes through its
     * root or its child views, so none of the methods below can run before onCreate has set it.
     */
    private ActivityMainBinding layoutMain;
    /**
     * Page number for whichever paged download is running. Being static, it is shared by all
     * instances and survives recreation of the screen. Each chain step resets it to 0 before
     * handing off and adds 1 after every non-empty page. For example, if product pages 0, 1 and 2
     * hold rows and page 3 is empty, four product requests go out before the counter is reset for
     * customers.
     */
    private static int pageIndex = 0;
    /**
     * True while the tap-target introduction is on screen; onBackPressed ignores back presses
     * while it is set.
     */
    private boolean isIntroductionRunning = false;
    /**
     * Kept as a field because startUpdateFlow reuses the manager that checkAppUpdate created.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Registers this screen as the current activity, then returns early if the auto-logout check
     * returns true. Otherwise, when Globals.IsSync is set, it pushes pending orders and then
     * pending predictions. Each push clears IsSync only if it has something to send, so with
     * nothing pending the flag stays set for the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The send callbacks below read MyApplication.getCurrentActivity() to decide which
            // list screen to refresh, so this screen registers itself before any push starts.
            MyApplication.setCurrentActivity(this);
            if (Globals.checkForAutoLogout(this))
                return;
            // Both pushes are started from here one after the other; neither waits for the other
            // to finish.
            if (Globals.IsSync) {
                syncOrders();
                syncPredictionOrders();
            }
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "onResume()", e.getMessage());
        }
    }

    /**
     * Pushes orders waiting in the local database, outside the full sync chain. A null or empty
     * list does nothing. Otherwise IsSync is cleared first, so a later onResume does not start a
     * second push, and then the send starts or, when offline, the connection status is shown with
     * a retry action.
     */
    private void syncOrders() {
        ArrayList<Order> orders = FoodManDBFlow.getSendOrders();
        if (orders != null && orders.size() > 0) {
            try {
                // Cleared before the connection check, so even an offline attempt consumes the
                // flag; the retry action then starts a full sync instead of this push.
                Globals.IsSync = false;
                if (Globals.isConnectingToInternet(this)) {
                    // The sending status is shown before the background work starts; the status
                    // posted in the callback replaces it.
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.sending_orders), true, false, Globals.MessageType.GenericError, false, null);
                    // The send is started through AsyncTask's executor instead of directly. Its
                    // callback receives a success flag, the server message and whether the order
                    // was already invoiced.
                    AsyncTask.execute(() -> Globals.sendOrders(this, (success, message, isAlreadyInvoiced) -> {
                        try {
                            // The screen the user is looking at when the callback runs may not be
                            // this one. A visible orders list is refreshed through UpdateList on
                            // success and re-entered through onResume on failure; any other
                            // current screen is left alone.
                            AppCompatActivity activity = MyApplication.getCurrentActivity();
                            if (success) {
                                if (activity instanceof ViewOrdersActivity) {
                                    ((ViewOrdersActivity) activity).UpdateList();
                                }
                            } else {
                                if (activity instanceof ViewOrdersActivity) {
                                    ((ViewOrdersActivity) activity).onResume();
                                }
                            }
                            // The already-invoiced case is checked before any message text: it
                            // shows a dialog titled with the already-invoiced string and the
                            // server message, as well as the status bar.
                            if (isAlreadyInvoiced) {
                                Globals.showMessageDialog(this, getResources().getString(R.string.already_invoiced), message, "OK", null);
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.ERROR, true, null);
                            } else if (message.toLowerCase().contains("Order Successfully Uploaded.".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.ERROR, true, null);
                            } else if (message.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            }else {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.ERROR, false, null);
                            }
                        } catch (Exception e) {
                            // Any exception while updating the screens in the callback is only
                            // logged; the push itself has already finished.
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume :: SyncOrders :: SendOrders() :: PrecessFinish()"), e.getMessage());
                        }
                    }));
                } else
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.check_connection), false, true, Globals.MessageType.GenericError, false, this);

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume - SendOrders"), ex.getMessage());
            }
        }
    }

    /**
     * Same flow as syncOrders for pending order predictions: it clears IsSync only when something
     * is pending, shows the sending status, and sends through AsyncTask's executor. The callback
     * refreshes ViewPredictionsActivity instead of the orders list and has no already-invoiced
     * branch.
     */
    private void syncPredictionOrders() {
        List<Prediction> predictions = FoodManDBFlow.getSendOrderPredictionList();
        if (predictions != null && predictions.size() > 0) {
            try {
                Globals.IsSync = false;
                if (Globals.isConnectingToInternet(this)) {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.sending_predictions), true, false, Globals.MessageType.GenericError, false, null);
                    AsyncTask.execute(() -> Globals.sendPredictionOrders(this, (success, message, isAlreadyInvoiced) -> {
                        try {
                            // As in syncOrders, only a visible predictions list is refreshed:
                            // UpdateList on success, onResume on failure.
                            AppCompatActivity activity = MyApplication.getCurrentActivity();
                            if (success) {
                                if (activity instanceof ViewPredictionsActivity) {
                                    ((ViewPredictionsActivity) activity).UpdateList();
                                }
                            } else {
                                if (activity instanceof ViewPredictionsActivity) {
                                    ((ViewPredictionsActivity) activity).onResume();
                                }
                            }

                            // Matched case-insensitively against the prediction upload success
                            // phrase; the chain validation text becomes the device date hint and
                            // any other message is shown unchanged.
                            if (message.toLowerCase().contains("Order Predictions Successfully Uploaded.".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.ERROR, true, null);
                            } else if (message.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.ERROR, false, null);
                            }
                        } catch (Exception e) {
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume :: SyncOrders :: SendPredictions() :: PrecessFinish()"), e.getMessage());
                        }
                    }));
                } else
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.check_connection), false, true, Globals.MessageType.GenericError, false, this);

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume - SendPredictions"), ex.getMessage());
            }
        }
    }

    /**
     * Loads settings and the user, wires clicks, asks for permissions and, once while online and
     * not yet done, starts the full sync. It ends by filling the footer and checking for an app
     * update, both of which run on every creation regardless of the sync.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be set before clickEvent, makeButtonsEnabled or any status call below,
        // since they all read layoutMain.
        layoutMain = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(layoutMain.getRoot());

        // Loaded first because the product and customer steps read their last sync dates from
        // Globals.Setting.
        Globals.Setting = FoodManDBFlow.getSettings();
        // The user is reloaded by the name kept in shared preferences only when Globals.User is
        // empty; getCommonRequest and the menu actions read its id, so it must be set before
        // either runs.
        if (Globals.User == null)
            Globals.User = FoodManDBFlow.getUserByName(Globals.getSharedPreferences(this).getUserName());
        clickEvent();
        // Permission results come back through onRequestPermissionsResult, which reacts to request
        // code 1.
        Globals.checkRequiredPermission(this);
        if (Globals.getSharedPreferences(MyApplication.getCurrentActivity()).isLocalLogin()) {
            // In local login mode the title gets the offline suffix and
            // Globals.CurrentCustomerList is filled straight from the database.
            layoutMain.tvTitle.setText(String.format("%s %s", getResources().getString(R.string.app_name), getResources().getString(R.string.offline_mode)));
            Globals.CurrentCustomerList = FoodManDBFlow.getAllCustomers();
        }

        //region Sync  data at login
        if (!Globals.getSharedPreferences(this).isSyncApiCallDone() && Globals.isConnectingToInternet(this)) {
            // The flag is stored before the calls go out, so the automatic sync runs at most once
            // until the preference is reset, even if it fails or the screen is recreated; later
            // syncs come from the sync button or a retry. The buttons stay disabled until the
            // chain finishes or a step fails. GetGlobalMessage and getRequestTimeOutParameters run
            // side by side, and only the latter starts the data chain.
            Globals.getSharedPreferences(this).setIsSyncApiCallDone(true);
            makeButtonsEnabled(false);
            GetGlobalMessage();
            getRequestTimeOutParameters();
        }
        //endregion
        setupFooter();
        checkAppUpdate();
    }

    /**
     * Every control routes to onClick, which branches on the view id; the same ten controls are
     * the ones makeButtonsEnabled switches.
     */
    private void clickEvent() {
        layoutMain.ivSync.setOnClickListener(this);
        layoutMain.menuAddordr.setOnClickListener(this);
        layoutMain.menuViewOrder.setOnClickListener(this);
        layoutMain.menuAddCredit.setOnClickListener(this);
        layoutMain.menuViewCredit.setOnClickListener(this);
        layoutMain.menuAddOrederPrediction.setOnClickListener(this);
        layoutMain.menuViewOrederPrediction.setOnClickListener(this);
        layoutMain.ivSettings.setOnClickListener(this);
        layoutMain.ivLogout.setOnClickListener(this);
        layoutMain.tvHowToUse.setOnClickListener(this);
    }

    /**
     * Shows the installed version name; the same view is made visible when a sync completes.
     */
    private void setupFooter() {
        layoutMain.build.setText(Globals.getCurrentVersionName(this));
    }

    /**
     * Enables or disables ten controls together. While they are disabled no second sync can be
     * started and no menu can be opened. The six menu labels also turn white when enabled and dark
     * gray when disabled; the three icons and the how-to-use text only change their enabled state.
     */
    private void makeButtonsEnabled(boolean flag) {
        layoutMain.ivSync.setEnabled(flag);
        layoutMain.menuAddCredit.setEnabled(flag);
        layoutMain.menuViewCredit.setEnabled(flag);
        layoutMain.menuAddordr.setEnabled(flag);
        layoutMain.menuViewOrder.setEnabled(flag);
        layoutMain.menuAddOrederPrediction.setEnabled(flag);
        layoutMain.menuViewOrederPrediction.setEnabled(flag);
        layoutMain.ivLogout.setEnabled(flag);
        layoutMain.ivSettings.setEnabled(flag);
        layoutMain.tvHowToUse.setEnabled(flag);

        layoutMain.menuAddCredit.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
        layoutMain.menuViewCredit.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
        layoutMain.menuAddordr.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
        layoutMain.menuViewOrder.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
        layoutMain.menuAddOrederPrediction.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
        layoutMain.menuViewOrederPrediction.setTextColor(ContextCompat.getColor(this, flag ? android.R.color.white : android.R.color.darker_gray));
    }

    /**
     * Fetches the server's global message with a page 0, no-date request and stores it in the
     * local database. The success path does not re-enable the buttons, because the chain started
     * alongside does that when it ends; the error paths re-enable them.
     */
    private void GetGlobalMessage() {
        try {
            if (Globals.isConnectingToInternet(this)) {
                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    UserRequest userRequest = getCommonRequest(0, null);
                    Call<GetGlobalMessageResult> call = apiInterface.getGlobalMessage(userRequest);
                    call.enqueue(new Callback<GetGlobalMessageResult>() {
                        @Override
                        public void onResponse(@NonNull Call<GetGlobalMessageResult> call, @NonNull Response<GetGlobalMessageResult> response) {
                            try {
                                // Codes are compared with Globals' success and error constants;
                                // any other status code falls to the generic failure branch at the
                                // end.
                                if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                    try {
                                        GetGlobalMessageResult getGlobalMessage = response.body();
                                        // storing the global message in the local database
                                        if (getGlobalMessage != null && getGlobalMessage.getGetGlobalMessageModel() != null)
                                            FoodManDBFlow.addOrUpdateGlobalMessage(getGlobalMessage.getGetGlobalMessageModel());
                                    } catch (Exception e) {
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage - 200"), e.getMessage());
                                    }
                                } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                    try {
                                        makeButtonsEnabled(true);
                                        // On the error code the server's reason is read from the
                                        // GlobalErrorMesage header, spelled as the server sends
                                        // it. It is only logged; the user sees the generic
                                        // something-went-wrong text.
                                        String error = response.headers().get("GlobalErrorMesage");
                                        if (error != null) {
                                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage - 500"), error);
                                        }
                                        Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, true, null);
                                    } catch (Exception e) {
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                                    }
                                } else {
                                    // Unexpected status codes show the generic text and log the
                                    // code with the HTTP reason phrase.
                                    makeButtonsEnabled(true);
                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("GetGlobalMessage code %s", response.code()), response.message());
                                }
                            } catch (Exception e) {
                                makeButtonsEnabled(true);
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage() catch "), e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetGlobalMessageResult> call, @NonNull Throwable t) {
                            // Transport failures re-enable the buttons and show the generic text;
                            // the failure message itself goes only to the log.
                            makeButtonsEnabled(true);
                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, true, null);
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage().onFailure"), t.getMessage());
                        }
                    });
                } catch (Exception e) {
                    makeButtonsEnabled(true);
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage().Exception"), e.getMessage());
                }
            } else {
                makeButtonsEnabled(true);
                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetGlobalMessage().catch()"), ex.getMessage());
        }
    }

    /**
     * Last step of the chain: downloads order predictions page by page since the user's prediction
     * sync date and saves each one. Every non-empty page calls this method again with pageIndex
     * one higher, and an empty page ends the whole sync with the success status.
     */
    private void GetOrderPredictionsDetail() {
        try {
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.getting_order_prediction), true, false, Globals.MessageType.GenericError, false, null);
            // The since-date comes from the prediction sync date stored on the user record rather
            // than Globals.Setting, converted to a JSON date string.
            UserRequest userRequest = getCommonRequest(pageIndex, Globals.gmtToJSONString(Globals.User.getOrderPredictionSyncDate()));
            if (Globals.isConnectingToInternet(this)) {
                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    Call<GetOrderPredictionResult> call = apiInterface.getOrderPredictions(userRequest);
                    call.enqueue(new Callback<GetOrderPredictionResult>() {
                        @Override
                        public void onResponse(@NonNull Call<GetOrderPredictionResult> call, @NonNull Response<GetOrderPredictionResult> response) {
                            // The body is read before the code is checked but is used only on the
                            // success code.
                            GetOrderPredictionResult getOrderPredictionResult = response.body();

                            if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                try {
                                    makeButtonsEnabled(true);
                                    // On the error code the message comes from the
                                    // CustomeErrorMesage header, spelled as the server sends it,
                                    // and that header value is what the status bar shows.
                                    String error = response.headers().get("CustomeErrorMesage");

                                    if (error != null)
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResponse()"), error);

                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), error, false, false, Globals.MessageType.GenericError, false, null);
                                } catch (Exception e) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                                }
                            } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                try {
                                    if (getOrderPredictionResult != null) {
                                        // An empty list on a page means every page has been read.
                                        // For example, with three pages of predictions the fourth
                                        // request, for page 3, returns none and takes the else
                                        // branch.
                                        List<Prediction> orderPredictions = getOrderPredictionResult.getOrderPredictionModel();
                                        if (orderPredictions.size() > 0) {
                                            for (int i = 0; i < orderPredictions.size(); i++) {
                                                try {
                                                    // Each prediction becomes Globals.CurrentPrediction
                                                    // because the pricing and save helpers that follow
                                                    // take no arguments and work on that field. Its date
                                                    // string is turned into a date-only value first, and
                                                    // it is saved with the false flag, as downloaded
                                                    // records are in the other steps.
                                                    Globals.CurrentPrediction = null;
                                                    Globals.CurrentPrediction = orderPredictions.get(i);
                                                    Globals.CurrentPrediction.setOrderPredictionDateDate(Globals.convertJsonStringToDateOnly(Globals.CurrentPrediction.getOrderPredictionDate()));
                                                    Globals.calculatePredictionItemsPrices();
                                                    Globals.saveOrderPrediction(false);
                                                } catch (Exception e) {
                                                    makeButtonsEnabled(true);
                                                    Globals.logFile(TAG, Globals.MessageType.ERROR,
                                                            String.format("Parameter : %s=%s", "OrderPredictionItemList", orderPredictions.get(i).getOrderPredictionItemList() == null ? null : orderPredictions.get(i).getOrderPredictionItemList().size()), e.getMessage());
                                                }
                                            }
                                            // The next page is requested only after the whole
                                            // current page has been stored.
                                            pageIndex += 1;
                                            GetOrderPredictionsDetail();
                                        } else {
                                            // The stored date is Globals.CurrentSyncDate as last
                                            // set earlier in the chain, after the prediction push,
                                            // after the order push or after products, not the time
                                            // this final page arrived. It is written to the user
                                            // record and persisted.
                                            Globals.User.setOrderPredictionSyncDate(Globals.CurrentSyncDate);
                                            FoodManDBFlow.addOrUpdateUser(Globals.User);
                                            // Completion point of the whole chain: the footer is
                                            // shown, the menu is re-enabled and the sync-completed
                                            // status is posted, followed by an end marker in the
                                            // log.
                                            layoutMain.build.setVisibility(View.VISIBLE);
                                            makeButtonsEnabled(true);
                                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.sync_completed_succefully), false, false, Globals.MessageType.ERROR, true, null);
                                            Globals.logFile(TAG, Globals.MessageType.INFO, "End Sync", "------------------------------------------------------");
                                        }
                                    } else {
                                        // A success code with no body stops the chain, shows the
                                        // HTTP reason phrase and re-enables the buttons.
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetSettingDetail :"), response.message());
                                        Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "Failed : GetOrdersPredictions ", response.message()), false, false, Globals.MessageType.ERROR, false, null);

                                    }
                                } catch (Exception ex) {
                                    makeButtonsEnabled(true);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "catch (Exception ex) "), ex.getMessage());
                                }
                            } else {
                                makeButtonsEnabled(true);
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("GetOrderPredictionsDetail Response code %s", response.code()), response.message());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetOrderPredictionResult> call, @NonNull Throwable t) {
                            makeButtonsEnabled(true);
                            // A transport failure whose message contains the chain validation text
                            // is shown as the device date hint; any other failure text is passed
                            // through Globals.failureMessage before display.
                            if (t.getMessage() != null && t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), Globals.failureMessage(MainActivity.this, t.getMessage()), false, false, Globals.MessageType.ERROR, false, null);
                            }
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                        }
                    });
                } catch (Exception ex) {
                    makeButtonsEnabled(true);
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onCatch"), ex.getMessage());
                }
            } else {
                makeButtonsEnabled(true);
                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetOrPredictionsDetail"), ex.getMessage());
        }
    }

    /**
     * Chain step after the order download: pushes predictions waiting locally, then downloads.
     * With nothing pending it calls GetOrderPredictionsDetail directly; a failed push stops the
     * chain, re-enables the buttons and shows the message or the device date hint.
     */
    private void SendOrderPredictionsDetail() {
        try {
            List<Prediction> predictions = FoodManDBFlow.getSendOrderPredictionList();
            if (predictions != null && predictions.size() > 0) {
                if (Globals.isConnectingToInternet(this)) {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.sending_predictions), true, false, Globals.MessageType.GenericError, false, null);
                    //region send predictions
                    Globals.sendPredictionOrders(this, (success, message, isAlreadyInvoiced) -> {
                        if (success) {
                            // On success the page counter is reset and a new CurrentSyncDate is
                            // taken just before the download, so the prediction date stored at the
                            // end is taken after the push.
                            pageIndex = 0;
                            Globals.CurrentSyncDate = new Date();
                            GetOrderPredictionsDetail();
                        } else {
                            makeButtonsEnabled(true);
                            // The message is matched case-insensitively; the chain validation text
                            // becomes the device date hint and anything else is shown unchanged,
                            // without a retry action.
                            if (message.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.GenericError, false, null);
                            } else {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, false, Globals.MessageType.GenericError, false, null);
                            }
                        }
                    });
                    //endregion
                } else {
                    makeButtonsEnabled(true);
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
                }
            } else {
                GetOrderPredictionsDetail();
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SendOrderPredictionsDetail"), ex.getMessage());
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.something_went_wrong), false, false, Globals.MessageType.GenericError, false, null);
        }
    }

    /**
     * Downloads orders and credits page by page since the user's order sync date. An order flagged
     * deleted is marked deleted locally by its number; every other order is priced against its
     * customer and saved. An empty page stores the order sync date and hands off to the prediction
     * push.
     */
    private void GetOrdersDetail() {
        try {
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.getting_order_offer_details), true, false, Globals.MessageType.GenericError, false, null);
            // Uses the order sync date stored on the user record as the since-date, converted to a
            // JSON date string.
            UserRequest userRequest = getCommonRequest(pageIndex, Globals.gmtToJSONString(Globals.User.getOrderSyncDate()));
            if (Globals.isConnectingToInternet(this)) {
                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    Call<GetOrderResult> call = apiInterface.getOrder(userRequest);
                    call.enqueue(new Callback<GetOrderResult>() {
                        @Override
                        public void onResponse(@NonNull Call<GetOrderResult> call, @NonNull Response<GetOrderResult> response) {
                            if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                try {
                                    makeButtonsEnabled(true);
                                    // As in the other download steps, the error text comes from
                                    // the CustomeErrorMesage header and is shown as is.
                                    String error = response.headers().get("CustomeErrorMesage");

                                    if (error != null)
                                        Globals.logFile("GetOrdersDetail", Globals.MessageType.ERROR, String.format("%s", "onFailure"), error);

                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), error, false, false, Globals.MessageType.ERROR, false, null);
                                } catch (Exception e) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                                }
                            } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                try {
                                    GetOrderResult getOrderResult = response.body();
                                    if (getOrderResult != null) {
                                        // A non-empty page is processed and followed by the next
                                        // page; an empty one takes the else branch and ends the
                                        // order download.
                                        if (getOrderResult.getGetOrdersResult().size() > 0) {
                                            try {
                                                for (Order order : getOrderResult.getGetOrdersResult()) {
                                                    try {
                                                        if (order != null && order.isDeleted()) {
                                                            FoodManDBFlow.markOrderAsDeleted(order.getOrderNo());
                                                        } else {
                                                            // The helpers called next take no arguments, so the
                                                            // order and its customer travel through these
                                                            // globals. The customer is looked up locally by
                                                            // account reference, from the table the customer
                                                            // step has just updated.
                                                            Globals.CurrentOrder = order;
                                                            Globals.CurrentCustomer = FoodManDBFlow.getCustomerByAccRef(order.getCustomerAccountRef());
                                                            Globals.calculateOrderItemsPrices();
                                                            // Server dates arrive as JSON strings and are
                                                            // converted to Date fields before saving.
                                                            Globals.CurrentOrder.setCreatedDateDate(Globals.cJsonStringToDateTime(Globals.CurrentOrder.getCreatedDate()));
                                                            Globals.CurrentOrder.setModifiedDateDate(Globals.cJsonStringToDateTime(Globals.CurrentOrder.getModifiedDate()));
                                                            Globals.saveOrder(false);
                                                        }
                                                    } catch (Exception ex) {
                                                        // A failing order is logged and skipped; the rest of
                                                        // the page is still processed and the next page is
                                                        // still requested.
                                                        Globals.logFile("Sync", Globals.MessageType.ERROR, String.format("%s", "GetOrder - loop"), ex.getMessage());
                                                    }
                                                }
                                                pageIndex += 1;
                                                GetOrdersDetail();
                                            } catch (Exception ex) {
                                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "No Parameter"), ex.getMessage());
                                            }
                                        } else {
                                            // The order sync date is stored on the user and
                                            // persisted before moving on, so a failure in the
                                            // prediction steps does not send the next sync back to
                                            // the older order date.
                                            Globals.User.setOrderSyncDate(Globals.CurrentSyncDate);
                                            FoodManDBFlow.addOrUpdateUser(Globals.User);
                                            pageIndex = 0;
                                            // The counter is reset here because the prediction
                                            // download reads the same static pageIndex.
                                            SendOrderPredictionsDetail();
                                        }
                                    } else {
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetSettingDetail :"), response.message());
                                        // A success code with no body stops the chain with the
                                        // HTTP reason phrase.
                                        Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "Failed : GetOrders ", response.message()), false, false, Globals.MessageType.ERROR, false, null);
                                    }
                                } catch (Exception ex) {
                                    makeButtonsEnabled(true);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetSpecialOffersDetail Call"), ex.getMessage());
                                }
                            } else {
                                makeButtonsEnabled(true);
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("GetOrders Response code %s", response.code()), response.message());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetOrderResult> call, @NonNull Throwable t) {
                            makeButtonsEnabled(true);
                            if (t.getMessage() != null && t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                // Unlike the prediction step, a non-date transport failure here is
                                // shown with a retry action that calls onRetryClicked.
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), Globals.failureMessage(MainActivity.this, t.getMessage()), false, true, Globals.MessageType.ERROR, false, MainActivity.this);
                            }
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                        }
                    });
                } catch (Exception ex) {
                    makeButtonsEnabled(true);
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), ex.getMessage());
                }
            } else {
                makeButtonsEnabled(true);
                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetOrderDetails"), ex.getMessage());
        }
    }

    /**
     * Chain step after customers: pushes orders waiting locally, then downloads. With no pending
     * orders it calls GetOrdersDetail directly, keeping pageIndex, already 0 from the customer
     * step, and the current CurrentSyncDate; on a successful push both are reset first.
     */
    private void SendOrdersDetail() {
        try {
            List<Order> orderList = FoodManDBFlow.getSendOrders();
            if (orderList != null && orderList.size() > 0) {
                if (Globals.isConnectingToInternet(this)) {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.sending_orders), true, false, Globals.MessageType.GenericError, false, null);
                    //region send order
                    Globals.sendOrders(this, (success, message, isAlreadyInvoiced) -> {
                        if (success) {
                            pageIndex = 0;
                            // Taking the date after the push means the order date stored at the
                            // end of the download is later than this device's own uploads.
                            Globals.CurrentSyncDate = new Date();
                            GetOrdersDetail();
                        } else {
                            makeButtonsEnabled(true);
                            // A failed push stops the chain. The device date hint is shown without
                            // retry; any other message is shown with a retry action bound to this
                            // activity.
                            if (message.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), message, false, true, Globals.MessageType.ERROR, false, MainActivity.this);
                            }
                        }
                    });
                    //endregion
                } else {
                    makeButtonsEnabled(true);
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
                }
            } else {
                GetOrdersDetail();
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), ex.getMessage());
        }
    }

    /**
     * Second chain step: downloads customers since Globals.Setting's customer sync date, adding or
     * updating each, page by page. When a page comes back empty it reloads
     * Globals.CurrentCustomerList from the database, stores the sync date in settings and hands
     * off to the order push.
     */
    private void GetCustomersDetail() {
        try {
            // The request is built from the static pageIndex, so each recursive call asks for the
            // next page.
            UserRequest request = getCommonRequest(pageIndex, Globals.gmtToJSONString(Globals.Setting.getCustomerSyncDate()));
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.getting_customers), true, false, Globals.MessageType.GenericError, false, null);
            if (Globals.isConnectingToInternet(this)) {
                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    Call<CustomerResult> call = apiInterface.getCustomers(request);
                    call.enqueue(new Callback<CustomerResult>() {
                        @Override
                        public void onResponse(@NonNull Call<CustomerResult> call, @NonNull Response<CustomerResult> response) {
                            CustomerResult customerResult = response.body();

                            if (response.code() == Globals.RESPONSE_CODE_ERROR) {

                                try {
                                    makeButtonsEnabled(true);

                                    String error = response.headers().get("CustomeErrorMesage");

                                    if (error != null)
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResponse()"), error);

                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), error, false, false, Globals.MessageType.ERROR, false, null);
                                } catch (Exception e) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                                }
                            } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                if (customerResult != null) {

                                    try {
                                        // The server list is copied into a new ArrayList before it
                                        // is walked.
                                        List<Customer> customers = new ArrayList<>(customerResult.getGetCustomerResult());
                                        if (customers.size() > 0) {
                                            for (int i = 0; i < customers.size(); i++)
                                                FoodManDBFlow.addOrUpdateCustomer(customers.get(i));
                                            pageIndex += 1;
                                            // Each non-empty page triggers the next request only
                                            // after all its customers are stored.
                                            GetCustomersDetail();
                                        } else {
                                            // The in-memory customer list is rebuilt from the
                                            // database so it includes the customers just stored.
                                            Globals.CurrentCustomerList = FoodManDBFlow.getAllCustomers();
                                            // CurrentSyncDate here is the value taken after the
                                            // product step finished, just before the first
                                            // customer page was requested.
                                            Globals.Setting.setCustomerSyncDate(Globals.CurrentSyncDate);
                                            FoodManDBFlow.updateSettings(Globals.Setting);
                                            pageIndex = 0;
                                            SendOrdersDetail();
                                        }
                                    } catch (Exception e) {
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "customerDetail"), e.getMessage());

                                    }
                                } else {
                                    makeButtonsEnabled(true);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetSettingDetail :"), response.message());
                                    // A success code with no body stops the chain and, unlike the
                                    // same case in the other steps, offers a retry action.
                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "GetCustomers :", response.message()), false, true, Globals.MessageType.ERROR, false, MainActivity.this);
                                }
                            } else {
                                makeButtonsEnabled(true);
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("GetCustomerDetail Response code %s", response.code()), response.message());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CustomerResult> call, @NonNull Throwable t) {
                            makeButtonsEnabled(true);
                            if (t.getMessage() != null && t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                // Non-date transport failures are converted through
                                // Globals.failureMessage and shown with a retry action.
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), Globals.failureMessage(MainActivity.this, t.getMessage()), false, true, Globals.MessageType.ERROR, false, MainActivity.this);
                            }
                        }
                    });
                } catch (Exception e) {
                    makeButtonsEnabled(true);
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "OnFailure"), e.getMessage());
                }
            } else {
                makeButtonsEnabled(true);
                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
            }
        } catch (
                Exception e) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "customerDetail"), e.getMessage());
        }
    }

    /**
     * Walks the user through nine controls in a fixed order with TapTargetSequence: the sync,
     * settings and logout icons with radius 30, then the six menu items with radius 60.
     * continueOnCancel lets a cancelled target move on to the next one instead of ending the tour.
     */
    private void doIntroduction() {
        try {
            // Set before start so a back press is ignored from the first target on.
            isIntroductionRunning = true;
            new TapTargetSequence(this)
                    .targets(
                            TapTarget.forView(layoutMain.ivSync, getString(R.string.menuSync), "Click here to sync the latest data to/from the server").transparentTarget(false).drawShadow(true).tintTarget(false).targetRadius(30).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.ivSettings, getString(R.string.action_settings), "Click here to open the settings screen").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(30).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.ivLogout, getString(R.string.menuLogout), "Click here to logout from the application").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(30).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.menuAddordr, "Click here to add new order", "Click here to add new order for the customer").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.menuViewOrder, getString(R.string.menuViewOrder), "Click here to view the list of all today's orders").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.menuAddCredit, "Click here to add a new credit", "Click here to add new credit for the customer").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorAccent),
                            TapTarget.forView(layoutMain.menuViewCredit, getString(R.string.menuViewCredit), "Click here to view the list of all today's credits").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.menuAddOrederPrediction, getString(R.string.menuAddOrderPrediction), "Click here to add new prediction for the customer").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorPrimary),
                            TapTarget.forView(layoutMain.menuViewOrederPrediction, getString(R.string.menuViewOrderPrediction), "Click here to view the list of predictions").transparentTarget(true).drawShadow(true).tintTarget(false).targetRadius(60).titleTextSize(25).outerCircleColor(R.color.colorPrimary))
                    .continueOnCancel(true)
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceFinish() {
                            // Cleared when the sequence finishes, so back works normally again.
                            isIntroductionRunning = false;
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                            // Cleared on cancel as well, so the flag cannot stay set after the
                            // tour is gone.
                            isIntroductionRunning = false;
                        }

                    }).start();
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "doIntroduction()", e.getMessage());
        }
    }

    /**
     * Starts the data chain: resets the page counter and takes a new CurrentSyncDate before the
     * first products request. Products, customers, the order push and download, then the
     * prediction push and download follow in that order, each started by the previous one.
     */
    private void startSyncProcess() {
        pageIndex = 0;
        Globals.CurrentSyncDate = new Date();
        GetProductsDetail();
    }

    /**
     * First chain step: downloads products since Globals.Setting's product sync date, page by
     * page. Each product gets its code extracted from its name before it is stored, overwriting
     * whatever code came from the server.
     */
    private void GetProductsDetail() {
        try {
            UserRequest request = getCommonRequest(pageIndex, Globals.gmtToJSONString(Globals.Setting.getProductSyncDate()));
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.getting_products), true, false, Globals.MessageType.GenericError, false, null);
            if (Globals.isConnectingToInternet(this)) {
                ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                Call<ProductResult> call = apiInterface.getProducts(request);
                call.enqueue(new Callback<ProductResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductResult> call, @NonNull Response<ProductResult> response) {
                        try {
                            // The error code shows the CustomeErrorMesage header text and stops
                            // the chain.
                            if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                try {
                                    makeButtonsEnabled(true);
                                    String error = response.headers().get("CustomeErrorMesage");
                                    if (error != null)
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResponse()"), error);
                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), error, false, false, Globals.MessageType.ERROR, false, null);
                                } catch (Exception e) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), e.getMessage());
                                }
                            } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                ProductResult productResult = response.body();
                                if (productResult != null) {
                                    try {
                                        List<Product> products = new ArrayList<>(productResult.getGetProductsResult());
                                        // The emptiness test uses the server list itself; a
                                        // non-empty page is stored and followed by the next page.
                                        if (productResult.getGetProductsResult().size() > 0) {
                                            if (products.size() > 0) {
                                                for (int i = 0; i < products.size(); i++) {
                                                    Product p = products.get(i);
                                                    // The code is derived from the product name by
                                                    // Globals.extractCodeFromName before the row is
                                                    // added or updated.
                                                    p.setCode(Globals.extractCodeFromName(p.getName()));
                                                    FoodManDBFlow.addOrUpdateProduct(p);
                                                }
                                            }
                                            pageIndex += 1;
                                            GetProductsDetail();
                                        } else {
                                            // Saves the product date, then takes a fresh
                                            // CurrentSyncDate for the customer step, so each
                                            // settings date marks when its own download started.
                                            Globals.Setting.setProductSyncDate(Globals.CurrentSyncDate);
                                            FoodManDBFlow.updateSettings(Globals.Setting);
                                            pageIndex = 0;
                                            Globals.CurrentSyncDate = new Date();
                                            GetCustomersDetail();
                                        }
                                    } catch (Exception e) {
                                        // Any exception while storing a page stops the chain with
                                        // a product-specific failure status.
                                        makeButtonsEnabled(true);
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response), e.getMessage());
                                        Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "Product Details :", getString(R.string.something_went_wrong)), false, false, Globals.MessageType.ERROR, false, null);
                                    }
                                } else {
                                    makeButtonsEnabled(true);
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetSettingDetail :"), response.message());
                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "Product Details :", response.message()), false, false, Globals.MessageType.ERROR, false, null);
                                }
                            } else {
                                makeButtonsEnabled(true);
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getResources().getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("GetProductDetails Response code %s", response.code()), response.message());
                            }
                        } catch (Exception e) {
                            // The outer catch covers failures outside the page loop, such as
                            // reading the response, with the same product-specific status.
                            makeButtonsEnabled(true);
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", response), e.getMessage());
                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), String.format("%s : %s", "Product Details :", getString(R.string.something_went_wrong)), false, false, Globals.MessageType.ERROR, false, null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductResult> call, @NonNull Throwable t) {
                        try {
                            makeButtonsEnabled(true);
                            if (t.getMessage() != null && t.getMessage().toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                            } else {
                                // Non-date transport failures are converted through
                                // Globals.failureMessage and shown with a retry action.
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), Globals.failureMessage(MainActivity.this, t.getMessage()), false, true, Globals.MessageType.ERROR, false, MainActivity.this);
                            }
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "getProductDetails().onFailure"), t.getMessage());
                        } catch (Exception ex) {
                            // If showing the failure status itself throws, both the original
                            // failure and the new exception are logged.
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "getProductDetails().onFailure"), t.getMessage());
                            Globals.logFile(TAG, Globals.MessageType.ERROR, "getProductDetails().onFailure().catch()", ex.getMessage());
                        }
                    }
                });
            } else {
                makeButtonsEnabled(true);
                Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getResources().getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
            }
        } catch (Exception ex) {
            makeButtonsEnabled(true);
            Globals.logFile(TAG, Globals.MessageType.ERROR, "getProductDetails().catch()", ex.getMessage());
            Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
        }
    }

    /**
     * Asks for confirmation, then logs out. Online, it calls the log-off API and clears the stored
     * login whether that call succeeds or fails; offline, it clears the login without the call.
     * Every path opens LoginActivity as a new task and finishes this screen, so back cannot return
     * here. Cancelling the dialog does nothing.
     */
    private void performLogout() {
        try {
            Globals.showMessageDialog(MainActivity.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.msg_logout), false, new OnConfirmClickListener() {
                        @Override
                        public void onYesClicked() {
                            if (Globals.isConnectingToInternet(MainActivity.this)) {
                                // The logging-out status is shown only on the online path, while
                                // the API call is in flight.
                                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getString(R.string.logging_out), true, false, Globals.MessageType.ERROR, false, null);
                                Globals.logOffApi(MainActivity.this, new OnResponseListener() {

                                    @Override
                                    public void onResponseSuccess(String message) {
                                        Globals.getSharedPreferences(MainActivity.this).logout(false);
                                        Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getString(R.string.logout_success), false, false, Globals.MessageType.GenericError, true, null);
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        // CLEAR_TASK together with NEW_TASK empties the task
                                        // before LoginActivity starts, so no earlier screen stays
                                        // under it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onResponseFailed(String errorMessage) {

                                        // A failed log-off still shows its message, or the device
                                        // date hint for chain validation failures, before the
                                        // screen is left.
                                        if (errorMessage.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.ERROR, false, null);
                                        } else {
                                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), errorMessage, false, false, Globals.MessageType.ERROR, false, null);
                                        }

                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), errorMessage);
                                        // The local session is cleared even though the server call
                                        // failed, so the user is always logged out on this device.
                                        Globals.getSharedPreferences(MainActivity.this).logout(false);
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                // Offline, the server is not told; only the stored login is
                                // cleared.
                                Globals.getSharedPreferences(MainActivity.this).logout(false);
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "logout Click"), e.getMessage());
        }
    }

    /**
     * Builds the request body every sync call sends: the user row read fresh from the database by
     * Globals.User's id, the since-date string, the page number, the app version and the device's
     * current time as a JSON date string. The pageIndex parameter hides the static field; callers
     * pass the field or 0 explicitly.
     */
    public UserRequest getCommonRequest(int pageIndex, String syncDate) {
        try {
            UserRequest userRequest = new UserRequest();
            userRequest.setUser(FoodManDBFlow.getUserById(Globals.User.getId()));
            // Null for the unpaged calls, which pass page 0 and no date.
            userRequest.setSyncDate(syncDate);
            userRequest.setPageIndex(pageIndex);
            userRequest.setAppVersionNo(Globals.VERSION_NO);
            userRequest.setDeviceDate(Globals.gmtToJSONString(new DateAndTimePicker(this).getCurrentDateTime()));
            return userRequest;

        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "GetCommonRequest"), e.getMessage());
            // Returns null if any step throws, for example when Globals.User is null.
            return null;
        }
    }

    /**
     * While the introduction runs, back presses are swallowed so they cannot leave the screen
     * behind the overlay.
     */
    @Override
    public void onBackPressed() {
        if (isIntroductionRunning)
            return;
        super.onBackPressed();
    }

    /**
     * Handles request code 1: if any requested permission was denied, it opens this app's system
     * settings page so the user can grant it there. Granted permissions are only logged. super is
     * called afterwards for every request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            try {
                boolean isError = false;
                // permissions and grantResults are walked by the same index, so permissions[i]
                // pairs with grantResults[i]. Empty arrays, as returned for an interrupted
                // request, leave isError false and open nothing.
                for (int index = 0; index < permissions.length; index++) {
                    int grantResult = grantResults[index];
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[index]);
                    } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                        isError = true;
                    }
                }

                if (isError) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    } catch (Exception e) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e.getMessage());
                    }
                }
            } catch (Exception e) {
                try {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e.getMessage());
                } catch (Exception e1) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e1.getMessage());
                    // Only the path where logging itself fails twice returns before super is
                    // called.
                    return;
                }
            }
        }
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e1) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e1.getMessage());
        }
    }

    /**
     * A retry from any status bar that passed this activity as its listener restarts the full sync
     * the same way as the sync button, including the offline bars from the onResume pushes.
     * isFromOnResume is not read. When still offline, a dialog is shown instead of another status
     * bar.
     */
    @Override
    public void onRetryClicked(boolean isFromOnResume) {
        if (Globals.isConnectingToInternet(this)) {
            makeButtonsEnabled(false);
            GetGlobalMessage();
            getRequestTimeOutParameters();
        } else {
            Globals.showMessageDialog(this, getString(R.string.network_error), getString(R.string.check_connection), "OK", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Manual sync: the same start as the automatic one in onCreate, but without checking
            // or setting the once-only preference.
            case R.id.iv_sync:
                if (Globals.isConnectingToInternet(MainActivity.this)) {
                    makeButtonsEnabled(false);
                    GetGlobalMessage();
                    getRequestTimeOutParameters();
                } else {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), getString(R.string.check_connection), false, true, Globals.MessageType.ERROR, false, this);
                }
                break;
            // Settings opens on top of this screen; no state is prepared for it.
            case R.id.iv_settings:
                try {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Settings Click"), e.getMessage());
                }
                break;
            case R.id.iv_logout:
                performLogout();
                break;
            case R.id.menuAddordr:
                try {
                    // Starts a blank order in Globals.CurrentOrder: no customer, empty number and
                    // id 0, marked created and not deleted, with the invoice and payment flags set
                    // and both timestamps now. EditMode and EditFab are cleared so values left by
                    // an earlier screen do not carry over into AddOrder.
                    Globals.CurrentCustomer = null;
                    Globals.CurrentOrder = new Order();
                    Globals.CurrentOrder.setOrderNo("");
                    Globals.CurrentOrder.setUserId(Globals.User.getId());
                    Globals.CurrentOrder.setInvoiceOnSage(true);
                    Globals.CurrentOrder.setPaymentReceived(true);
                    Globals.CurrentOrder.setId(0);
                    Globals.CurrentOrder.setDeleted(false);
                    Globals.CurrentOrder.setOrderType(Globals.OrderType.ORDER.getValue());
                    Globals.CurrentOrder.setStatusId(Globals.OrderStatus.CREATED.getValue());
                    Globals.CurrentOrder.setOrderType(Globals.OrderType.ORDER.getValue());
                    Globals.CurrentOrder.setCreatedDateDate(Globals.currentDateTime());
                    Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
                    Globals.EditMode = false;
                    Globals.EditFab = false;
                    Intent intent = new Intent(MainActivity.this, AddOrder.class);
                    // The "from" extra records that AddOrder was opened from this screen.
                    intent.putExtra("from", "MainActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Add Order Click"), e.getMessage());
                }
                break;
            case R.id.menuViewOrder:
                try {
                    // EditFab is set to true for the list screens, while the add screens get
                    // false.
                    Globals.EditMode = false;
                    Globals.EditFab = true;
                    Intent intent = new Intent(this, ViewOrdersActivity.class);
                    // Orders and credits share ViewOrdersActivity; the orderType extra is the only
                    // difference between the two launches.
                    intent.putExtra("orderType", Globals.OrderType.ORDER.getValue());
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "View Order Click"), e.getMessage());
                }
                break;
            case R.id.menuAddCredit:
                try {
                    // Same setup as a new order except that the type is CREDIT; the type travels
                    // only in Globals.CurrentOrder, since the intent extras are the same as for an
                    // order.
                    Globals.CurrentCustomer = null;
                    Globals.CurrentOrder = new Order();
                    Globals.CurrentOrder.setOrderNo("");
                    Globals.CurrentOrder.setUserId(Globals.User.getId());
                    Globals.CurrentOrder.setInvoiceOnSage(true);
                    Globals.CurrentOrder.setPaymentReceived(true);
                    Globals.CurrentOrder.setId(0);
                    Globals.CurrentOrder.setDeleted(false);
                    Globals.CurrentOrder.setOrderType(Globals.OrderType.CREDIT.getValue());
                    Globals.CurrentOrder.setStatusId(Globals.OrderStatus.CREATED.getValue());
                    Globals.CurrentOrder.setOrderType(Globals.OrderType.CREDIT.getValue());
                    Globals.CurrentOrder.setCreatedDateDate(Globals.currentDateTime());
                    Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
                    Globals.EditMode = false;
                    Globals.EditFab = false;
                    Intent intent = new Intent(MainActivity.this, AddOrder.class);
                    intent.putExtra("from", "MainActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Add Credit Click"), e.getMessage());
                }
                break;
            case R.id.menuViewCredit:
                try {
                    Globals.EditMode = false;
                    Globals.EditFab = true;
                    Intent intent = new Intent(this, ViewOrdersActivity.class);
                    intent.putExtra("orderType", Globals.OrderType.CREDIT.getValue());
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "View Credit Click"), e.getMessage());
                }
                break;
            case R.id.menuAddOrederPrediction:
                try {
                    Globals.EditMode = false;
                    Globals.EditFab = false;
                    // Prediction dates are stored as JSON strings, unlike Order, which gets Date
                    // values; the order type is always ORDER here.
                    Globals.CurrentCustomer = null;
                    Globals.CurrentPrediction = new Prediction();
                    Globals.CurrentPrediction.setOrderPredictionNo("");
                    Globals.CurrentPrediction.setUserId(Globals.User.getId());
                    Globals.CurrentPrediction.setOrderType(Globals.OrderType.ORDER.getValue());
                    Globals.CurrentPrediction.setCreatedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
                    Globals.CurrentPrediction.setModifiedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
                    Intent intent = new Intent(MainActivity.this, AddPredictions.class);
                    intent.putExtra("from", "MainActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Add Predictions Click"), e.getMessage());
                }
                break;
            case R.id.menuViewOrederPrediction:
                try {
                    Globals.EditMode = false;
                    Globals.EditFab = true;
                    // A fresh empty prediction replaces any earlier one before the list opens.
                    Globals.CurrentPrediction = new Prediction();
                    startActivity(new Intent(this, ViewPredictionsActivity.class));
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "View Predictions Click"), e.getMessage());
                }
                break;
            // The introduction can be replayed at any time from this link.
            case R.id.tv_how_to_use:
                doIntroduction();
                break;

        }
    }

    /**
     * Fetches the connect, read and write timeouts and the capture flag into Globals, then starts
     * the data chain. startSyncProcess runs after any response, failure or exception, so a missing
     * or failed parameter reply only means the earlier timeout values stay. When offline it shows
     * the connection status and does not start the chain.
     */
    private void getRequestTimeOutParameters() {
        try {
            if (Globals.isConnectingToInternet(this)) {
                try {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    // Unpaged call: page 0 and no since-date.
                    UserRequest userRequest = getCommonRequest(0, null);
                    Call<ConnectionParameterResponse> call = apiInterface.getConnectionParameter(userRequest);
                    call.enqueue(new Callback<ConnectionParameterResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ConnectionParameterResponse> call, @NonNull Response<ConnectionParameterResponse> response) {
                            try {
                                if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                    ConnectionParameterResponse getConnectionParameter = response.body();
                                    // applying the server's connection timeouts
                                    if (getConnectionParameter != null && getConnectionParameter.getGetConnectionParameterResult() != null) {
                                        try {
                                            // The values are copied into Globals exactly as
                                            // received from the server.
                                            Globals.DURATION_CONNECT_TIMEOUT = getConnectionParameter.getGetConnectionParameterResult().getConnectTimeOut();
                                            Globals.DURATION_READ_TIMEOUT = getConnectionParameter.getGetConnectionParameterResult().getReadTimeOut();
                                            Globals.DURATION_WRITE_TIMEOUT = getConnectionParameter.getGetConnectionParameterResult().getWriteTimeOut();
                                            Globals.IS_CAN_CAPTURE_TIMEOUT = getConnectionParameter.getGetConnectionParameterResult().getCaptureTimeOut();
                                        } catch (Exception e) {
                                            Globals.logFile("Menu", Globals.MessageType.ERROR, String.format("%s", "getRequestTimeOutParameters - if"), e.getMessage());
                                        }
                                    }
                                } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                    // The error code re-enables the buttons and shows the generic
                                    // text, yet the chain is still started below.
                                    makeButtonsEnabled(true);
                                    String error = response.headers().get("GlobalErrorMesage");
                                    if (error != null) {
                                        Globals.logFile("getRequestTimeOutParameters", Globals.MessageType.ERROR, String.format("%s", "onFailure"), error);
                                    }
                                    Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                                } else {
                                    Globals.logFile("getRequestTimeOutParameters:", Globals.MessageType.ERROR, String.format("%s", "else()"), getString(R.string.something_went_wrong));
                                }
                            } catch (Exception e) {
                                Globals.logFile("getRequestTimeOutParameters:", Globals.MessageType.ERROR, String.format("%s", "exception"), e.getMessage());
                            }

                            // Placed after the try so it runs for every status code, including the
                            // error code and unexpected codes.
                            startSyncProcess();
                        }

                        @Override
                        public void onFailure(@NonNull Call<ConnectionParameterResponse> call, @NonNull Throwable t) {
                            Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getString(R.string.something_went_wrong), false, false, Globals.MessageType.ERROR, false, null);
                            Globals.logFile("getRequestTimeOutParameters", Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                            // A transport failure also starts the chain, after showing the generic
                            // text.
                            startSyncProcess();
                        }
                    });
                } catch (Exception e) {
                    startSyncProcess();
                    Globals.logFile("getRequestTimeOutParameters", Globals.MessageType.ERROR, String.format("%s", "Exception"), e.getMessage());
                }
            } else {
                Globals.setProgressBarStatusAtBottom(MainActivity.this, layoutMain.getRoot(), getString(R.string.check_connection), false, false, Globals.MessageType.ERROR, true, null);
            }
        } catch (Exception ex) {
            // Even an exception thrown before the call was enqueued leads to the chain being
            // started.
            startSyncProcess();
            Globals.logFile("getRequestTimeOutParameters", Globals.MessageType.ERROR, String.format("%s", "exception"), ex.getMessage());
        }
    }

    /**
     * Asks Google Play for update info asynchronously; when an update is available, or a
     * developer-triggered update is already in progress, it launches the immediate update flow.
     * Only a success listener is attached, so a failed lookup starts nothing.
     */
    private void checkAppUpdate() {
       try{
           // Creates instance of the manager.
           appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

           // Starts the update flow when an update is available or already in progress.
           appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
               if (appUpdateInfo.updateAvailability()
                       == UpdateAvailability.UPDATE_AVAILABLE) {
                   startUpdateFlow(appUpdateInfo);

               } else if (appUpdateInfo.updateAvailability()
                       == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                   // If an in-app update is already running, resume the update.
                   startUpdateFlow(appUpdateInfo);
               }
           });
       }catch (Exception e) {
           Globals.logFile("MainActivity", Globals.MessageType.ERROR, "at : checkAppUpdate()", e.getLocalizedMessage());
       }
    }


    /**
     * Launches the full-screen immediate update; its result comes back through onActivityResult
     * with IMMEDIATE_APP_UPDATE_REQ_CODE. A SendIntentException is only logged.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the intent that is returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            Globals.logFile("MainActivity", Globals.MessageType.ERROR, "at : startUpdateFlow()", e.getLocalizedMessage());
        }
    }


    /**
     * Reports the outcome of the immediate update flow; results for other request codes pass only
     * through super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            try {
                // Cancel and success only show a status; the app keeps running either way.
                if (resultCode == RESULT_CANCELED) {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Update canceled !", false, false, Globals.MessageType.GenericError, true, null);
                } else if (resultCode == RESULT_OK) {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Update success! ", false, false, Globals.MessageType.INFO, true, null);
                } else {
                    Globals.setProgressBarStatusAtBottom(this, layoutMain.getRoot(), "Update Failed! Result Code: " + resultCode, false, false, Globals.MessageType.GenericError, true, null);
                    // Any other result code shows the code and checks again, which restarts the
                    // flow if the update is still available or in progress.
                    checkAppUpdate();
                }
            } catch (Exception e) {
                Globals.logFile("MainActivity", Globals.MessageType.ERROR, "at : onActivityResult()", e.getLocalizedMessage());
            }
        }
    }
}
