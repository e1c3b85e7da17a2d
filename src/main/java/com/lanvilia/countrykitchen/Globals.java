/*
 * Holds the app's shared session state in static fields (user, current order, prediction,
 * customer, settings, tracked dialog) and the helpers that act on it: preferences, date and money
 * formatting, file logging, pricing, saving and Retrofit uploads. Preference getters and setters
 * are instance methods over the static SharedPreferences and Editor, so
 * getSharedPreferences(context) must bind them first. Orders flow through CurrentOrder and User:
 * lines are repriced, saved through FoodManDBFlow with an XML copy, then uploaded, and the reply
 * marks them synced and raises the local counters; predictions follow a parallel path. File paths
 * go through MyApplication.getCurrentActivity(), so they need a current activity.
 */
package com.lanvilia.countrykitchen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvilia.countrykitchen.Models.BackUp.SendBackUpModel;
import com.lanvilia.countrykitchen.Models.BackUp.SendBackUpResponse;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.DeviceLogModels.DeviceLogRequest;
import com.lanvilia.countrykitchen.Models.DeviceLogModels.DeviceLogResult;
import com.lanvilia.countrykitchen.Models.LoginModels.LogoffResult;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderBody;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.Models.OrderModels.SendOrderResult;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.PredicationBody;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Models.PredictionModels.SendOrderPredictionResult;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.Models.SettingModel.Settings;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.Models.UserModels.UserRequest;
import com.lanvilia.countrykitchen.RetrofitConfiguration.ApiInterface;
import com.lanvilia.countrykitchen.RetrofitConfiguration.RetrofitClient;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.listeners.ActionRetryListener;
import com.lanvilia.countrykitchen.listeners.AnimationListener;
import com.lanvilia.countrykitchen.listeners.AsyncResponse;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;
import com.lanvilia.countrykitchen.listeners.OnResponseListener;
import com.lanvilia.countrykitchen.utils.DateAndTimePicker;
import com.lanvilia.countrykitchen.utils.ZipManager;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Globals {
    public static final int REQUEST_CODE_BARCODE_SCANNER = 1001;
    public static final String EXCEPTION_CHAIN_VALIDATION_FAILED = "Chain validation failed";
    public static final int HEIGHT_DROPDOWN_WHEN_KEYBOARD_AVAILABLE = 380;
    public static final int HEIGHT_DROPDOWN_WHEN_KEYBOARD_HIDDEN = 1000;
    /**
     * Shared formatters used by cJsonStringToDateTime and convertJsonStringToDateOnly to cut a
     * millisecond value down to seconds or to a day. Both are day-first and use the device's
     * default time zone, unlike the month-first patterns in cDateTimeToString and
     * cStringToDateTime.
     */
    public static final SimpleDateFormat DATE_AND_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Multiplied by 1000 in setProgressBarStatusAtBottom, so a hideable status bar starts sliding
     * down 3000 ms after it is shown.
     */
    private static final int POPUP_DURATION_IN_SECONDS = 3;
    /**
     * Written in the same dd/MM/yyyy HH:mm:ss pattern as DATE_AND_TIME_FORMAT, so that formatter
     * can parse it.
     */
    public static final String SETTING_DEFAULT_DATE = "01/01/2000 00:00:00";
    /**
     * Each Retrofit callback below compares response.code() with only these two values; any other
     * status falls into a generic failure branch with the something_went_wrong message.
     */
    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_ERROR = 500;
    public static final String SIGN_DETAIL_FOLDER = "SignDetail";
    public static final String TAG = "Globals";
    static final int DATABASE_VERSION = 11;
    public static final String PIN_MASTER_RESET = "<MASTER_RESET_PIN>";
    public static final String ORDER_XML_FOLDER = "OrderXML";
    public static final String MSG_ORDER_SEND_SUCCESS = "Order Successfully Uploaded.";
    public static final String MSG_PREDICTION_SEND_SUCCESS = "Order Predictions Successfully Uploaded.";
    public static final String SCREEN_MAIN_ACTIVITY = "MainActivity";
    public static final String SCREEN_VIEW_PREDICTION_ACTIVITY = "ViewOrderActivity";
    /**
     * Keys in the private preferences file named PROJECT_NAME. logout(false) writes back six of
     * them after clearing; the logged-in flag, user name, login date and setting-loaded flag are
     * among the ones it drops.
     */
    public static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_SERVER_URL = "serverURL";
    public static final String KEY_IS_LOCAL_LOGIN = "isLocalLogin";
    public static final String KEY_IS_SYNC_API_CALL_DONE = "isSyncApiCallDone";
    public static final String KEY_PRINTER_PORT = "printerPORT";
    public static final String KEY_ENABLE_DEBUG = "enableDebug";
    public static final String KEY_CUSTOMER_CHECK_REQUIRED_IN_SIGN_SCREEN = "customerCheckRequiredInSignScreen";
    public static final String KEY_LOGIN_DATE = "lastLoginDate";
    public static final String KEY_SETTING_LOADED = "settingLoaded";
    public static final String PROJECT_NAME = "Country Kitchen";
    public static final String INCORRECT_DATE_MSG = "Your device date is incorrect. Please change your device date to the current date and try again.";
    /**
     * Inserted between the user's order code and the counter by formatOrderNo and
     * formatPredictionOrderNo: the first when isLocalLogin() is true, the second otherwise.
     */
    private static final String ORDER_CODE_DEVICE_LOCAL_LOGIN = "DL";
    private static final String ORDER_CODE_DEVICE_ONLINE = "DO";
    public static final String KEY_ORDER_TYPE = "orderType";
    //Used for logging the app activity for sent to server and later retrieve the errors.
    public static final String LOG_FILE_NAME = "ActivityLog.Log";
    //Used for storing the time taken for each API call.
    public static final String REQUEST_LOG_FILE_NAME = "RequestLog.Log";
    public static final String ZIP_DATABASE_NAME = "Country KitchenDatabase.zip";
    public static final boolean IS_3_INCH = false;
    public static String ServerURL;
    /**
     * doMasterReset sets all three back to 60 and turns IS_CAN_CAPTURE_TIMEOUT on;
     * writeLogForRequestTime writes nothing while that flag is false.
     */
    public static int DURATION_CONNECT_TIMEOUT = 60;
    public static int DURATION_READ_TIMEOUT = 60;
    public static int DURATION_WRITE_TIMEOUT = 60;
    public static boolean IS_CAN_CAPTURE_TIMEOUT = false;
    /**
     * Fallback for getPrinterPort and the value doMasterReset restores; initGlobalVariables
     * overwrites it with the stored port, which then also serves as the fallback for later reads.
     */
    public static String printerPort = "QL420";
    public static Customer CurrentCustomer;
    public static User User;

    /**
     * Bound by getSharedPreferences(context) and used by every instance getter and setter; until
     * the first bind both are null and any preference call throws.
     */
    public static SharedPreferences SharedPreferences;
    public static SharedPreferences.Editor Editor;
    /**
     * The symbol of the currency for the United Kingdom locale, fixed when the class loads rather
     * than taken from the device locale.
     */
    public static String CurrencySymbol = Currency.getInstance(Locale.UK).getSymbol();
    /**
     * Set by both listener-taking showMessageDialog overloads and read when a button is clicked,
     * not when the dialog is built, so opening a second dialog before the first is answered makes
     * the first dialog's buttons call the newer listener.
     */
    public static OnConfirmClickListener OnConfirmClickListener;
    public static boolean IsDebug = false;
    /**
     * Set true by the 500, network-failure and offline branches of sendPredictionOrders and
     * cleared by doMasterReset.
     */
    public static boolean EditMode = false;
    public static boolean EditFab = false;
    /**
     * Cleared when an order or prediction upload gets back a non-empty result list, and by
     * doMasterReset.
     */
    public static boolean IsOrderModified = false;
    /**
     * Evaluated once, when the class is first loaded, not at each sync.
     */
    public static Date CurrentSyncDate = Globals.currentDateTime();
    /**
     * Only the single-argument showMessageDialog stores its dialog here, and dismissDialog closes
     * and clears it. The two confirm dialogs use a separate builder and are never stored.
     */
    public static AlertDialog AlertDialog;
    public static Settings Setting;
    public static String VERSION_NO;
    public static List<Customer> CurrentCustomerList = new ArrayList<>();
    /**
     * Points the static SharedPreferences and Editor at the private PROJECT_NAME file and returns
     * a fresh Globals that holds no state of its own, so every instance method acts on whatever
     * this call last bound. Each call creates a new Editor; since the setters commit at once, no
     * edits are left pending in an older one.
     */
    public static Globals getSharedPreferences(Context context) {
        SharedPreferences = context.getSharedPreferences(PROJECT_NAME, Context.MODE_PRIVATE);
        Editor = SharedPreferences.edit();
        return new Globals();
    }

    /**
     * Set true by saveOrderPrediction when it writes an uploaded prediction's XML and by the
     * non-200 branches of sendPredictionOrders; set false only when the prediction upload returns
     * 200.
     */
    public static boolean IsSync = false;
    public static Order CurrentOrder;
    public static Prediction CurrentPrediction;
    public static boolean EnableDebug = false;
    /**
     * Cursor and work list for sendAllOrderXmlFiles across its asynchronous steps: an index of 0
     * starts a new run and reloads the list, any other value resumes the stored list at that
     * position.
     */
    public static int orderIndex = 0;
    public static List<Order> pendingOrderList = new ArrayList<>();

    // Access values from shared preferences
    public void setIsLoggedIn(boolean isLoggedIn) {
        // commit writes to disk synchronously before returning; its boolean result is not checked
        // here or in the other setters.
        Editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        Editor.commit();
    }

    /**
     * Captures the six values to keep before the clear, because Editor.clear empties the whole
     * file on commit. With IsFullReset true nothing is written back, so afterwards every getter
     * returns its default. For example, a partial logout keeps the server URL and printer port,
     * but isLoggedIn() then returns false and getLoginDate() returns null.
     */
    public void logout(boolean IsFullReset) {
        boolean isSyncApiCallDone = isSyncApiCallDone();
        boolean isCustomerCheckRequiredInSignScreen = isCustomerCheckRequiredInSignScreen();
        boolean isEnableDebug = isEnableDebug();
        boolean isLocalLogin = isLocalLogin();
        String printerPort = getPrinterPort();
        String serverUrl = getServerUrl();
        // getServerUrl set the static ServerURL to the built-in address; the stored one is put back.
        ServerURL = serverUrl;
        // The clear and its commit must come after all six reads above and before the writes
        // below; either order reversed would lose the kept values.
        Editor.clear();
        Editor.commit();
        // Each setter below commits on its own, so the six values are written back one file write
        // at a time.
        if (!IsFullReset) {
            setIsSyncApiCallDone(isSyncApiCallDone);
            setCustomerCheckRequiredInSignScreen(isCustomerCheckRequiredInSignScreen);
            setEnableDebug(isEnableDebug);
            setPrinterPort(printerPort);
            setServerUrl(serverUrl);
            setLocalLogin(isLocalLogin);
        }
    }

    public boolean isLoggedIn() {
        return SharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void setLocalLogin(boolean isLocalLogin) {
        Editor.putBoolean(KEY_IS_LOCAL_LOGIN, isLocalLogin);
        Editor.commit();
    }

    public boolean isLocalLogin() {
        return SharedPreferences.getBoolean(KEY_IS_LOCAL_LOGIN, false);
    }

    public void setIsSyncApiCallDone(boolean returnValue) {
        Editor.putBoolean(KEY_IS_SYNC_API_CALL_DONE, returnValue);
        Editor.commit();
    }

    public boolean isSyncApiCallDone() {
        return SharedPreferences.getBoolean(KEY_IS_SYNC_API_CALL_DONE, false);
    }

    public void setUserName(String userName) {
        Editor.putString(KEY_USER_NAME, userName);
        Editor.commit();
    }

    public String getUserName() {
        return SharedPreferences.getString(KEY_USER_NAME, "");
    }

    public void setServerUrl(String serverUrl) {
        Editor.putString(KEY_SERVER_URL, serverUrl);
        Editor.commit();
    }

    public String getServerUrl() {
        // The default argument serverUrl() is evaluated on every call, even when a URL is stored,
        // and it overwrites the static ServerURL with the built-in address; callers that want the
        // stored value assign this method's result to ServerURL afterwards, as initGlobalVariables
        // does.
        return SharedPreferences.getString(KEY_SERVER_URL, serverUrl());
    }

    public void setPrinterPort(String printerPort) {
        Editor.putString(KEY_PRINTER_PORT, printerPort);
        Editor.commit();
    }

    public String getPrinterPort() {
        // The fallback is the current static printerPort, so before initGlobalVariables runs it is
        // the built-in default port name.
        return SharedPreferences.getString(KEY_PRINTER_PORT, Globals.printerPort);
    }

    public void setEnableDebug(boolean enable) {
        Editor.putBoolean(KEY_ENABLE_DEBUG, enable);
        Editor.commit();
    }

    public boolean isEnableDebug() {
        // Unlike the other flags this one defaults to true, so on first run or after a full reset
        // debug reads as enabled.
        return SharedPreferences.getBoolean(KEY_ENABLE_DEBUG, true);
    }

    public void setCustomerCheckRequiredInSignScreen(boolean isRequired) {
        Editor.putBoolean(KEY_CUSTOMER_CHECK_REQUIRED_IN_SIGN_SCREEN, isRequired);
        Editor.commit();
    }

    public boolean isCustomerCheckRequiredInSignScreen() {
        return SharedPreferences.getBoolean(KEY_CUSTOMER_CHECK_REQUIRED_IN_SIGN_SCREEN, false);
    }

    public void setSettingLoaded(boolean isReturn) {
        Editor.putBoolean(KEY_SETTING_LOADED, isReturn);
        Editor.commit();
    }

    public boolean isSettingLoaded() {
        return SharedPreferences.getBoolean(KEY_SETTING_LOADED, false);
    }

    public void setLoginDate(String loginDate) {
        Editor.putString(KEY_LOGIN_DATE, loginDate);
        Editor.commit();
    }

    public String getLoginDate() {
        // Returns null when no login date is stored; checkForAutoLogout treats null and empty
        // alike and then leaves the session alone.
        return SharedPreferences.getString(KEY_LOGIN_DATE, null);
    }

    /**
     * Assigns the fixed service address to the static ServerURL and returns it, so any call,
     * including the default evaluated inside getServerUrl, resets that field.
     */
    public static String serverUrl() {
        try {
            ServerURL = "https://service.example/AndroidService.svc/";
            return ServerURL;
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, "serverUrl()", ex.getMessage());
            return "";
        }
    }

    /**
     * The raw OkHttp response carries the wall-clock milliseconds at which the request was sent
     * and the response received; their difference is the round-trip time. For example, sent at
     * 1000 and received at 1350 gives an API Time of 350. Nothing is written while
     * IS_CAN_CAPTURE_TIMEOUT is false.
     */
    public static <T> void writeLogForRequestTime(Response<T> response, String apiName) {
        try {
            if (Globals.IS_CAN_CAPTURE_TIMEOUT) {
                long requestTime = response.raw().sentRequestAtMillis();
                long responseTime = response.raw().receivedResponseAtMillis();
                long apiDuration = (responseTime - requestTime);
                String orderNo = getTemporaryOrderNo();
                // Logged as ERROR because requestLogFile writes only ERROR and INFO entries, and
                // the order number ties the timing to the order in progress. If CurrentOrder is
                // null, the exception from getTemporaryOrderNo lands in the catch below and goes
                // to the activity log instead.
                Globals.requestLogFile(Globals.TAG, Globals.MessageType.ERROR, String.format("Order No : %s :: API Name : %s :: API Time : %s", orderNo, apiName, apiDuration), "");
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("writeLogForRequestTime() catch() : %s", response.errorBody()), ex.getMessage());
        }
    }

    /**
     * Gives the stored order number, or, for an unnumbered order, the number formatOrderNo would
     * assign next, without raising the user's counter. formatOrderNo uses its argument only in its
     * error log, so both branches build the same pattern.
     */
    private static String getTemporaryOrderNo() {
        String orderNo = "";
        if (Globals.CurrentOrder.getOrderNo() == null || Globals.CurrentOrder.getOrderNo().isEmpty()) {
            if (Globals.CurrentOrder.getOrderType() == OrderType.ORDER.getValue())
                orderNo = formatOrderNo("O");
            else
                orderNo = formatOrderNo("C");
        } else
            orderNo = Globals.CurrentOrder.getOrderNo();
        return orderNo;
    }

    /**
     * Loads the server URL, printer port and debug flag from preferences and the Settings row from
     * the database into static fields; each getSharedPreferences call rebinds the static handles
     * to the same file.
     */
    public static void initGlobalVariables(Context context) {
        Globals.ServerURL = getSharedPreferences(context).getServerUrl();
        Globals.printerPort = getSharedPreferences(context).getPrinterPort();
        Globals.EnableDebug = getSharedPreferences(context).isEnableDebug();
        Globals.Setting = FoodManDBFlow.getSettings();
    }

    /**
     * Compares today's date with the stored last-login date through DateAndTimePicker; any
     * difference, earlier or later, logs out while keeping device settings, opens LoginActivity on
     * a cleared task and finishes the caller, which must be an Activity because of the cast. It
     * returns true only on that path; with no stored date, the same date or any exception it
     * returns false.
     */
    public static boolean checkForAutoLogout(Context context) {
        try {
            String lastLoginDateString = getSharedPreferences(context).getLoginDate();
            if (lastLoginDateString != null && (!lastLoginDateString.isEmpty())) {
                DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
                Date currentDate = dateAndTimePicker.convertStringToDate(dateAndTimePicker.getCurrentDate());
                Date previousDate = dateAndTimePicker.convertStringToDate(lastLoginDateString);
                if (currentDate.compareTo(previousDate) != 0) {
                    getSharedPreferences(context).logout(false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back
                    // cannot return to a screen from the ended session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    return true;
                }
            }
        } catch (Exception ex) {
            Globals.logFile("SplashActivity", Globals.MessageType.ERROR, String.format("%s", "lastLoginDate : ex"), ex.getMessage());
        }
        return false;
    }

    /**
     * Seeds the settings table on first run and again after any logout, since neither kind of
     * logout keeps KEY_SETTING_LOADED. The flag is set only when addSettings reports success, so a
     * failed seed is tried again on the next call.
     */
    public static void initSyncSettings(Context context) {
        try {
            if (!getSharedPreferences(context).isSettingLoaded()) {
                boolean isSettingAdded = FoodManDBFlow.addSettings();
                if (isSettingAdded) {
                    getSharedPreferences(context).setSettingLoaded(true);
                }
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "initSyncSettings()"), ex.getMessage());
        }
    }

    /**
     * IMMERSIVE_STICKY with HIDE_NAVIGATION hides the navigation bar and lets a swipe show it
     * briefly before it hides again.
     */
    public static void makeFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * VERSION_NO stays null when the package lookup fails or before this runs; logFile then writes
     * the text null in its place and the upload bodies carry a null version.
     */
    public static void setVersionNo(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            VERSION_NO = pInfo.versionName;
        }
    }

    public static float roundMyData(float data) {
        float roundedF = 0;
        // The value is scaled to cents and passed through a three-place format first, so float
        // noise near a half cent is absorbed before rounding. For example, 1.005f scales to about
        // 100.49999; the format gives "100.5", and the result is 1.01 rather than 1.00. The format
        // uses Locale.US so that Float.parseFloat can read it back on any device locale.
        String val = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US)).format(data * 100);
        float cents = Float.parseFloat(val);
        // Splitting the cents into whole and fractional parts rounds half up by hand: 234.5 cents
        // gives floor 234 and fraction 0.5, so the result is 235, returned as 2.35. For a negative
        // value the floor moves down, so -123.4 cents gives floor -124 and fraction 0.6, and the
        // result is -123, or -1.23.
        double fraction = cents - Math.floor(cents);
        roundedF = (float) Math.floor(cents);
        if (fraction >= .5d) {
            roundedF += 1;
        }
        roundedF = (float) (roundedF / 100.00);
        return roundedF;
    }

    /**
     * Reads the number before the first space, so "12 Bread" gives 12. A name without a leading
     * number, one starting with a space, or null throws inside the try, is logged and gives 0.
     */
    public static int extractCodeFromName(String name) {
        int code = 0;
        try {
            code = Integer.parseInt(name.split(" ")[0]);
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, String.format("%s:%s", "extractCodeFromName()", name), ex.getMessage());
        }
        return code;
    }

    public static String getTwoDigitDisplayValueFromFloat(float number) {
        // The value is rounded to at most two places (in Locale.US, so that Float.parseFloat can
        // read it back), then always printed with two in the default locale. 3.14159 gives "3.14",
        // and 2.5 gives "2.50".
        DecimalFormat numberFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        String strNumber = numberFormat.format(number);
        float roundedFloat = Float.parseFloat(strNumber);
        // The output uses the device locale, so where the decimal separator is a comma 2.5 prints
        // as "2,50"; the string is for display and not for Float.parseFloat.
        return String.format(Locale.getDefault(), "%.2f", roundedFloat);
    }

    /**
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException, which the catch turns
     * into null; bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap getBitmapFromBase64String(String base64String) {
        try {
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            if (decodedString != null) {
                return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } else
                return null;
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, String.format("%s", "Globals.getBitmapFromBase64String : "), ex.getMessage());
            return null;
        }
    }

    public static String getCurrentVersionName(Context context) {
        String result;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
            result = PROJECT_NAME + "-" + "©Sample Vendor Co" + ". " + pInfo.versionName.substring(0, 4) + "\n" + "Build" + ":" + pInfo.versionName + "." + "4G";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * ANDROID_ID from the secure settings, read fresh on each call.
     */
    public static String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    //    Show key board from any activity
    public static void showKeyboard(Activity activity) {
        try {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            // toggleSoftInputFromWindow toggles rather than only showing, so the result depends on
            // whether the soft keyboard is already up; the token of a new, unattached View is used
            // only when nothing has focus.
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "showKeyboard"), ex.getMessage());
        }

    }

    /**
     * Encodes a file's bytes as Base64 with Base64.DEFAULT, which inserts line breaks. A missing
     * or unreadable file raises an IOException, so the result is then "".
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            // The buffer is sized from file.length() plus 100 bytes of slack, and only the count
            // returned by the single read call is encoded.
            byte[] buffer = new byte[(int) file.length() + 100];
            int length;
            try (FileInputStream in = new FileInputStream(file)) {
                length = in.read(buffer);
            }
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    //Hide Keypad or Keyboard
    public static void keyPadOff(Activity activity, String className) {
        try {
            // A soft keyboard is hidden only when some view has focus, because the hide call needs
            // that view's window token; className only tags the log entry on failure.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            Globals.logFile(className, Globals.MessageType.ERROR, String.format("%s", "KeyPadOff"), ex.getMessage());
        }
    }

    /** A failure's own text, or "something went wrong" when it has none. */
    public static String failureMessage(Context context, String message) {
        return message != null ? message : context.getResources().getString(R.string.something_went_wrong);
    }

    /**
     * Shows a message bar pinned to the bottom of rootView, with an optional spinner and retry
     * link. An existing bar with id bottomLayout is removed first and the new one is added without
     * the slide-up, so quick successive calls replace the text in place. With canHide true the bar
     * slides down and is removed after POPUP_DURATION_IN_SECONDS.
     */
    public static void setProgressBarStatusAtBottom(final Context context, final ViewGroup rootView, final String message, final boolean showProgress, final boolean canShowRetry, MessageType messageType, final boolean canHide, final ActionRetryListener retryListener) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            RelativeLayout.LayoutParams params;
            final View bottomView = inflater.inflate(R.layout.bottom_view, rootView, false);
            boolean isNew = true;
            // isNew decides the entrance animation: only a bar added where none existed slides up.
            if (rootView.findViewById(R.id.bottomLayout) != null) {
                isNew = false;
                rootView.removeView(rootView.findViewById(R.id.bottomLayout));
            }
            TextView tv_retry = bottomView.findViewById(R.id.tv_retry);
            TextView statusBarText = bottomView.findViewById(R.id.statusBarText);

            RelativeLayout bottomLayout = bottomView.findViewById(R.id.bottomLayout);
            ProgressBar progressBar = bottomView.findViewById(R.id.progressBar);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

            bottomLayout.setLayoutParams(params);
            bottomLayout.setVisibility(View.VISIBLE);

            // The retry link reports true to the listener; with a null listener the link shows but
            // a click does nothing.
            if (canShowRetry) {
                tv_retry.setVisibility(View.VISIBLE);
                tv_retry.setOnClickListener(v -> {
                    if (retryListener != null) {
                        retryListener.onRetryClicked(true);
                    }
                });
            } else
                tv_retry.setVisibility(View.GONE);

            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);

            // GenericError uses colorPrimary as the background; every other type, ERROR and INFO
            // included, uses colorAccent.
            if (messageType == MessageType.GenericError)
                bottomLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            else
                bottomLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));

            // A null or empty message leaves whatever text the layout defines. setSelected(true)
            // with horizontal scrolling is what a TextView marquee needs to run for a long
            // single-line message.
            if (message != null && (!TextUtils.isEmpty(message))) {
                statusBarText.setText(message);
                statusBarText.setHorizontallyScrolling(true);
                statusBarText.setSelected(true);
            }
            // The delayed slide-down and removal act on the views from this call. new Handler()
            // binds to the calling thread's Looper, so this must run on a thread that has one;
            // otherwise the catch logs the failure and no bar is added.
            if (canHide)
                new Handler().postDelayed(() -> slideDown(bottomLayout, context, new AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        bottomView.setVisibility(View.GONE);
                        rootView.removeView(bottomView);
                    }
                }), (POPUP_DURATION_IN_SECONDS * 1000));
            // The params set above carry ALIGN_PARENT_BOTTOM, which takes effect when rootView is
            // a RelativeLayout.
            rootView.addView(bottomLayout);
            if (isNew)
                slideUp(bottomLayout, context);
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, "setProgressBarStatusAtBottom()", ex.getMessage());
        }
    }

    public static void slideUp(View view, Context context) {
        try {
            Animation animate = AnimationUtils.loadAnimation(context, R.anim.slide_up);
            view.startAnimation(animate);
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, "slideUp()", ex.getMessage());
        }
    }

    /**
     * The slide_down animation starts first and the listener is attached right after; the
     * app-level AnimationListener receives start and end, and may be null.
     */
    public static void slideDown(View view, Context context, AnimationListener animationListener) {
        try {
            Animation animate = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            view.startAnimation(animate);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null)
                        animationListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationListener != null)
                        animationListener.onAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, "slideDown()", ex.getMessage());
        }
    }

    public static Date currentDateTime() {
        return new Date();
    }

    public static String dateToStringInDateOnly(Date date) {
        String result = "";
        if (date != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                result = dateFormat.format(date);
            } catch (Exception ex) {
                Globals.logFile(TAG, MessageType.ERROR, "dateToStringInDateOnly()", ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Month-first, unlike cDateTimeToDDMMYYYYString below, which prints the same instant
     * day-first; mixing the two swaps the day and month fields. A null date gives "".
     */
    public static String cDateTimeToString(Date date) {
        String dateString = "";
        if (date != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                dateString = dateFormat.format(date);
            } catch (Exception ex) {
                Globals.logFile(TAG, MessageType.ERROR, "cDateTimeToString()", ex.getMessage());
            }
        }
        return dateString;
    }

    /**
     * Same pattern as DATE_AND_TIME_FORMAT, built as a new formatter on each call; a null date
     * gives "".
     */
    public static String cDateTimeToDDMMYYYYString(Date date) {
        String dateString = "";
        if (date != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                dateString = dateFormat.format(date);
            } catch (Exception ex) {
                Globals.logFile(TAG, MessageType.ERROR, "cDateTimeToDDMMYYYYString()", ex.getMessage());
            }
        }
        return dateString;
    }

    /**
     * Reads the month-first strings that cDateTimeToString writes; null input or a ParseException
     * gives null. SimpleDateFormat is lenient by default, so an out-of-range field such as month
     * 13 rolls into the next year instead of failing.
     */
    public static Date cStringToDateTime(String dateString) {
        Date date = null;
        if (dateString != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                date = dateFormat.parse(dateString);
            } catch (ParseException ex) {
                Globals.logFile(TAG, MessageType.ERROR, "cStringToDateTime()", ex.getMessage());
            }
        }
        return date;
    }

    /**
     * Reads the "/Date(millis+zone)/" form that gmtToJSONString writes and returns a local Date
     * cut to whole seconds. Null or unreadable input gives null.
     */
    public static Date cJsonStringToDateTime(String dateString) {
        Date date = null;
        if (dateString != null) {
            try {
                String newDateString;
                // With an offset present, "+" is turned into "-" so one split handles both signs.
                // For "/Date(86400000+0100)/" the text after "(" is "86400000-0100)/", and the
                // part before "-" is "86400000". Without an offset the wrapper is stripped
                // instead. The offset is discarded; the milliseconds alone fix the instant.
                if (dateString.indexOf("+") > 0 || dateString.indexOf("-") > 0) {
                    dateString = dateString.replaceAll("\\+", "-");
                    dateString = dateString.substring(dateString.indexOf("(") + 1);
                    newDateString = dateString.split("-")[0];
                } else {
                    newDateString = dateString.replaceAll("/Date\\(", "").replaceAll("\\)/", "");
                }
                try {
                    // Formatting the milliseconds with DATE_AND_TIME_FORMAT and parsing the result
                    // back drops the milliseconds, so 86400123 and 86400000 give the same Date.
                    long milliseconds = Long.parseLong(newDateString);
                    String finalDateStr = DATE_AND_TIME_FORMAT.format(milliseconds);
                    date = DATE_AND_TIME_FORMAT.parse(finalDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "cJsonStringToDateTime()"), ex.getMessage());
            }
        }
        return date;
    }

    /**
     * Month-first date only; a null or empty string gives null without logging, while a
     * ParseException is logged and also gives null.
     */
    public static Date convertStringToDateOnly(String dateString) {
        Date date = null;
        try {
            if (dateString != null && (!dateString.isEmpty())) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                date = dateFormat.parse(dateString);
            }
        } catch (ParseException ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "convertStringToDateOnly()"), ex.getMessage());
        }
        return date;
    }

    /**
     * Extracts the milliseconds the same way as cJsonStringToDateTime, then round-trips through
     * DATE_ONLY_FORMAT, so the result is midnight of that day in the device's time zone.
     */
    public static Date convertJsonStringToDateOnly(String dateString) {
        Date date = null;
        try {
            if (dateString != null && (!dateString.isEmpty())) {
                String newDateString;
                if (dateString.indexOf("+") > 0 || dateString.indexOf("-") > 0) {
                    dateString = dateString.replaceAll("\\+", "-");
                    dateString = dateString.substring(dateString.indexOf("(") + 1);
                    newDateString = dateString.split("-")[0];
                } else {
                    newDateString = dateString.replaceAll("/Date\\(", "").replaceAll("\\)/", "");
                }
                try {
                    long milliseconds = Long.parseLong(newDateString);
                    String finalDateStr = DATE_ONLY_FORMAT.format(milliseconds);
                    date = DATE_ONLY_FORMAT.parse(finalDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "convertJsonStringToDateOnly()"), e.getMessage());
        }
        return date;
    }
    //For Order//

    public static String formatOrderNo(String orderType) {
        // Builds the next number from the user's order code in upper case, the login-mode segment
        // and the stored order count plus one, without saving the new count. For order code "ab",
        // an online login and a count of 41 the result is "ABDO42"; after a local login it is
        // "ABDL42". If User is null or has no code, the exception is logged and "" is returned.
        String returnValue = "";
        try {
            String orderCode = Globals.User.getOrderCode().toUpperCase();
            // The pattern has no grouping, so the count comes out as plain digits; the replace
            // removes any comma that would still appear.
            String count = new DecimalFormat("##########").format(Globals.User.getOrderCount() + 1).replace(",", "");
            String orderCodeDeviceDate = ORDER_CODE_DEVICE_ONLINE;
            // The login mode is read through the current activity's preferences, so this needs a
            // current activity.
            if (getSharedPreferences(MyApplication.getCurrentActivity()).isLocalLogin())
                orderCodeDeviceDate = ORDER_CODE_DEVICE_LOCAL_LOGIN;
            returnValue = String.format("%s%s%s", orderCode, orderCodeDeviceDate, count);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("Parameter : %s=%s", "formatOrderNo() orderType", orderType), ex.getMessage());
        }
        return returnValue;
    }

    /**
     * Same scheme as formatOrderNo, counted from the user's prediction count instead of the order
     * count.
     */
    private static String formatPredictionOrderNo() {
        String returnValue = "";
        try {
            String orderCode = Globals.User.getOrderCode().toUpperCase();
            String count = new DecimalFormat("##########").format(Globals.User.getOrderPredictionCount() + 1).replace(",", "");
            String orderCodeDeviceDate = ORDER_CODE_DEVICE_ONLINE;
            if (getSharedPreferences(MyApplication.getCurrentActivity()).isLocalLogin())
                orderCodeDeviceDate = ORDER_CODE_DEVICE_LOCAL_LOGIN;
            returnValue = String.format("%s%s%s", orderCode, orderCodeDeviceDate, count);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "formatPredictionOrderNo()", ex.getMessage());
        }
        return returnValue;
    }

    /**
     * The "Z" pattern gives the device's offset at that instant, such as +0100, so a Date at
     * 86400000 ms becomes "/Date(86400000+0100)/", the form cJsonStringToDateTime reads back. A
     * null date gives "".
     */
    public static String gmtToJSONString(Date date) {
        String finalDateStr = "";
        if (date != null) {
            try {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("Z");
                String tz = format.format(date);
                finalDateStr = "/Date(" + date.getTime() + tz + ")/";
            } catch (Exception ex) {
                Globals.logFile(Globals.TAG, MessageType.ERROR, "gmtToJSONString()", ex.getMessage());
            }
        }
        return finalDateStr;
    }

    /**
     * True only when the active network reports connected and a name lookup succeeds; no active
     * network, a failed lookup or any exception gives false.
     */
    public static boolean isConnectingToInternet(Context context) {
        boolean isInternetAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnected() && isInternetAvailable()) {
                    isInternetAvailable = true;
                }
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "isConnectingToInternet()", ex.getMessage());
        }
        return isInternetAvailable;
    }

    /**
     * InetAddress.getByName throws UnknownHostException when the lookup fails, which the catch
     * turns into false.
     */
    private static boolean isInternetAvailable() {
        try {
            // permitAll lifts StrictMode limits for the calling thread so the blocking DNS lookup
            // can run even on the main thread; the relaxed policy stays on that thread after this
            // returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            InetAddress ipAddress = InetAddress.getByName("google.com");
            return ipAddress != null;
        } catch (Exception e) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "isInternetAvailable()", e.getMessage());
            return false;
        }
    }

    /**
     * Returns the whole activity log, or the request-timing log when isRequestLogFile is true,
     * with each line ended by CRLF. A folder that cannot be created or a missing file gives "",
     * which sendRequestLogs takes as nothing to send.
     */
    public static String loadLogFile(boolean isRequestLogFile) {
        File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME);
        boolean isExits = sdCard.exists();
        if (!isExits) {
            isExits = sdCard.mkdirs();
            if (!isExits) {
                return "";
            }
        }


        StringBuilder text = new StringBuilder();
        File file;
        if (isRequestLogFile)
            file = new File(sdCard, REQUEST_LOG_FILE_NAME);
        else
            file = new File(sdCard, LOG_FILE_NAME);
        if (!file.exists()) return text.toString();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append("\r\n");
            }
        } catch (IOException e) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "LoadLogFile()", e.getMessage());
        }
        return text.toString();
    }

    // Message Type and Process
    public enum MessageType {
        /**
         * logFile writes ERROR always, INFO only while IsDebug is true, and GenericError never;
         * GenericError also picks the primary colour in setProgressBarStatusAtBottom.
         */
        ERROR, GenericError, INFO
    }

    /**
     * Appends an entry of timestamp, VERSION_NO and className joined by "::", a CRLF, then message
     * "::" stackTrace and a CRLF. INFO is gated by IsDebug, not by EnableDebug, the flag loaded
     * from preferences. IOExceptions while writing are only printed to the console, not passed to
     * the caller.
     */
    public static void logFile(String className, MessageType messageType, String message, String stackTrace) {
        if ((IsDebug && messageType == MessageType.INFO) || messageType == MessageType.ERROR) {
            File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME);
            boolean isExits = sdCard.exists();
            if (!isExits) {
                isExits = sdCard.mkdirs();
            }

            FileWriter writer = null;
            File file = new File(sdCard, LOG_FILE_NAME);
            try {
                if (!file.exists())
                    isExits = file.createNewFile();

                writer = new FileWriter(file, true);

                writer.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date())).append("::").append(VERSION_NO)
                        .append("::").append(className).append("::").append("\r\n")
                        .append(message)
                        .append("::")
                        .append(stackTrace)
                        .append("\r\n");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Writes to the request log whatever IsDebug is, for ERROR and INFO; a GenericError call still
     * creates the file but adds nothing. Failures here go to the activity log through logFile.
     */
    public static void requestLogFile(String className, MessageType messageType, String message, String stackTrace) {
        File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME);
        boolean isExits = sdCard.exists();
        if (!isExits) {
            isExits = sdCard.mkdirs();
        }

        FileWriter writer = null;
        File file = new File(sdCard, REQUEST_LOG_FILE_NAME);
        try {
            if (!file.exists())
                isExits = file.createNewFile();
            writer = new FileWriter(file, true);
            if (messageType == MessageType.ERROR || messageType == MessageType.INFO)
                writer.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()))
                        .append("::")
                        .append(VERSION_NO)
                        .append("::")
                        .append(className)
                        .append("::")
                        .append("\r\n")
                        .append(message)
                        .append("::")
                        .append(stackTrace)
                        .append("\r\n");

        } catch (IOException e) {
            Globals.logFile(TAG, MessageType.ERROR, "RequestLogFile():2:", e.getMessage());
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException ex) {
                Globals.logFile(TAG, MessageType.ERROR, "RequestLogFile():2:", ex.getMessage());
            }
        }
    }

    /**
     * Shows a loading-style dialog with msg and keeps it in the static AlertDialog until
     * dismissDialog runs. The context is cast to AppCompatActivity for its inflater, so another
     * context type throws and is only logged.
     */
    public static void showMessageDialog(Context context, String msg) {
        try {
            // Closing the earlier tracked dialog first keeps at most one dialog from this method
            // on screen.
            if (Globals.AlertDialog != null)
                Globals.AlertDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
            @SuppressLint("InflateParams") View dialog_layout = inflater.inflate(R.layout.layout_loading_dialog, null);

            builder.setView(dialog_layout);
            AlertDialog = builder.show();

            TextView textView;
            // Both flags are set after show, so Back and outside taps cannot close the dialog;
            // only dismissDialog or a later call here removes it.
            AlertDialog.setCanceledOnTouchOutside(false);
            AlertDialog.setCancelable(false);

            textView = dialog_layout.findViewById(R.id.progress_message);

            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                textView.setText(String.format("%s", msg));
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "showMessageDialog()", ex.getMessage());
        }
    }

    /**
     * One-button dialog whose button closes it and then calls onYesClicked; the listener is the
     * shared static, so overlapping dialogs share the most recent one.
     */
    public static void showMessageDialog(final Context context, String title, String message, String positiveOption, OnConfirmClickListener onConfirmClickListener) {
        try {
            OnConfirmClickListener = onConfirmClickListener;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setPositiveButton(positiveOption, (dialog, which) -> {
                dialog.dismiss();
                if (OnConfirmClickListener != null)
                    OnConfirmClickListener.onYesClicked();
            });

            builder.setTitle(title);
            builder.setMessage(message);
            builder.show();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "showMessageDialog()", ex.getMessage());
        }
    }

    /**
     * Yes calls onYesClicked and Cancel calls onCancelClicked, each after closing the dialog; with
     * isCancelable false, Back and outside taps cannot close it, so one button must be chosen.
     */
    public static void showMessageDialog(final Context context, String title, String message, boolean isCancelable, OnConfirmClickListener onConfirmClickListener) {
        try {
            OnConfirmClickListener = onConfirmClickListener;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                dialog.dismiss();
                if (OnConfirmClickListener != null)
                    OnConfirmClickListener.onYesClicked();
            })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        if (OnConfirmClickListener != null)
                            OnConfirmClickListener.onCancelClicked();
                    });

            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(isCancelable);
            builder.show();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "showMessageDialog() 2", ex.getMessage());
        }
    }

    /**
     * An IllegalArgumentException from dismiss, as thrown when the dialog's window is no longer
     * attached, is logged, and the field is cleared either way so a later call starts fresh.
     */
    public static void dismissDialog() {
        if (Globals.AlertDialog != null && Globals.AlertDialog.isShowing()) {
            try {
                Globals.AlertDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, "dismissDialog()", e.getMessage());
            }
            Globals.AlertDialog = null;
        }
    }

    /**
     * Adds the three Bluetooth runtime permissions only when both the device and the app's
     * targetSdkVersion are at API 31 or higher; the Q branch and the older branch return the same
     * three permissions.
     */
    public static String[] getRequiredPermissions(Context context) {
        String[] permissions;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int targetSdkVersion = applicationInfo.targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }
        return permissions;
    }

    /**
     * Returns true only when every required permission is already granted. Otherwise it asks for
     * the missing ones with request code 1 and returns false, so the outcome arrives in the
     * activity's onRequestPermissionsResult. Below API 23 no check runs and the result is true.
     * The context must be an Activity for the request.
     */
    public static boolean checkRequiredPermission(Context context) {
        boolean hasPermission = false;
        try {
            List<String> listCheckPermission = new ArrayList<>();
            String[] permissionList = getRequiredPermissions(context);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissionList) {
                        try {
                            if (!permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                    listCheckPermission.add(permission);
                                }
                            }
                        } catch (Exception ex) {
                            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "CheckRequiredPermission"), ex.getMessage());
                        }
                    }
                    if (listCheckPermission.size() > 0) {
                        // Request for permissions
                        ((Activity) context).requestPermissions(listCheckPermission.toArray(new String[0]), 1);
                        return false;
                    }
                }
            } catch (Exception ex) {
                Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "CheckRequiredPermission"), ex.getMessage());
            }
            hasPermission = listCheckPermission.size() == 0;
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "CheckRequiredPermission"), ex.getMessage());
        }
        return hasPermission;
    }

    //Recalculate the prices of the current order items from the stored products
    public static void calculateOrderItemsPrices() {
        try {
            // Each pass calls recalculateOrderItem with quantity 0 and Add, which keeps the line's
            // quantity but refreshes its name, code, prices and customer discount from the current
            // product, then sets it back at its position. Every call clears the other highlights,
            // so the last line repriced ends up highlighted.
            for (OrderItem item : Globals.CurrentOrder.getOrderItemList()) {
                Product product = FoodManDBFlow.getProductById(item.getProductId());
                if (product != null) {
                    recalculateOrderItem(0, product, Globals.OpType.Add);
                } else {
                    Globals.logFile(Globals.TAG, Globals.MessageType.INFO, "calculateOrderItemsPrices() product not found : item.getProductId() ", String.valueOf(item.getProductId()));
                }
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "calculateOrderItemsPrices()"), ex.getMessage());
        }
    }

    /**
     * Applies qty to the order line for product by opType, reprices that line and recomputes the
     * order totals. A match on product id gives existing plus qty for Add and existing minus qty
     * for Sub; Rem, Recalculate and any other value reach the default and set 0. A result of 0 or
     * less removes the line. With no match only Add creates a line. For example, a line of 3 with
     * Sub 1 leaves 2; with Sub 5 it is removed.
     */
    public static void recalculateOrderItem(int qty, Product product, OpType opType) {
        try {
            boolean itemfound = false;
            int positionfound = 0, quantity = 0;
            boolean recalculateRequired = true;
            List<OrderItem> ordItems = Globals.CurrentOrder.getOrderItemList();
            OrderItem newItem = new OrderItem();
            if (ordItems != null && ordItems.size() > 0)
                for (OrderItem item : ordItems) {
                    // positionfound counts the lines before the match, so it is the index that set
                    // uses below.
                    if (item.getProductId() == product.getProductId()) {
                        switch (opType) {
                            case Add:
                                Globals.logFile(Globals.TAG, Globals.MessageType.INFO, "recalculateOrderItem()", "Add");
                                quantity = item.getQuantity() + qty;
                                break;
                            case Sub:
                                Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "recalculateOrderItem()", "Sub");
                                quantity = item.getQuantity() - qty;
                                break;
                            case Rem:
                                Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "recalculateOrderItem()", "Rem");
                            default:
                                quantity = 0;
                                break;
                        }
                        //if the Quantity becomes zero or less for
                        //any items, if the item exists in the item list
                        // then it will be deleted, instead of showing zero quantity.
                        if (quantity <= 0) {
                            // The loop breaks right after this removal, so the list is not
                            // iterated further once changed; recalculateRequired false then keeps
                            // the add branch below from putting the line back.
                            ordItems.remove(item);
                            recalculateRequired = false;
                        } else {
                            itemfound = true;
                            newItem = item;
                        }
                        break;
                    }
                    positionfound++;
                }

            // With no match, Sub and the other types leave quantity at 0, so nothing is added and
            // only the totals are recomputed.
            if (!itemfound && opType == OpType.Add) quantity = qty;
            if (quantity > 0) {
                float unitPrice = product.getPrice();
                float discountVal = FoodManDBFlow.getCustomerDiscountByAccRef(Globals.CurrentOrder.getCustomerAccountRef());
                // With quantity 3, price 1.99 and a 10 percent customer discount: total 5.97,
                // discount 0.597 rounded to 0.60, net price 5.37. Each amount is rounded to cents
                // before the next one is derived from it.
                float total = quantity * product.getPrice();
                total = Globals.roundMyData(total);
                float discount = Globals.roundMyData((total * discountVal) / 100);
                float netPrice = Globals.roundMyData(total - discount);
                newItem.setName(product.getName());
                newItem.setProductId(product.getProductId());
                newItem.setQuantity(quantity);
                newItem.setUnitPrice(unitPrice);
                newItem.setPrice(total);
                newItem.setDiscount(discount);
                newItem.setNetPrice(netPrice);
                newItem.setCode(product.getCode());
                // Leaves exactly one line highlighted, the one just changed.
                for (OrderItem item : Globals.CurrentOrder.getOrderItemList())
                    item.setHighlighted(false);
                newItem.setHighlighted(true);
                //A new item goes to the top of the list
                if (!itemfound && recalculateRequired) {
                    // For Sub on an existing line neither branch runs: newItem is the same object
                    // as that line, so the setters above already changed it in place.
                    ordItems.add(0, newItem);
                } else if (opType == Globals.OpType.Add) {
                    ordItems.set(positionfound, newItem);
                }
            }
            Globals.CurrentOrder.setOrderItemList(ordItems);

            //Re-Calculate Order Totals
            List<OrderItem> orderItems = Globals.CurrentOrder.getOrderItemList();
            // Totals sum every line's discount and net price; an empty or null list gives 0 for
            // both. The order is then marked for printing, flagged for sync and stamped with the
            // current time as modified.
            float orderTotal = 0, orderDiscount = 0;
            if (orderItems != null && Globals.CurrentOrder.getOrderItemList().size() > 0) {
                if (Globals.CurrentOrder.getOrderItemList().size() > 0)
                    for (OrderItem item : Globals.CurrentOrder.getOrderItemList()) {
                        orderDiscount += item.getDiscount();
                        orderTotal += item.getNetPrice();
                    }
            }
            Globals.CurrentOrder.setOrderDiscount(orderDiscount);
            Globals.CurrentOrder.setOrderTotal(orderTotal);
            Globals.CurrentOrder.setOrderToCustomer(OrderToCustomer.PRINT.getValue());
            Globals.CurrentOrder.setSyncRequired(true);
            Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "RecalculateOrderItems() last"), ex.getMessage());
        }
    }

    /**
     * Counts doublings until the float has no fraction, which is the number of binary places, not
     * decimal ones. 0.75 becomes 1.5 then 3.0, giving 2; 0.1f is stored as 13421773 times 2 to the
     * minus 27, so it gives 27.
     */
    public static int digitsAfterDecimalPoint(float x) {
        int digits = 0;
        while (x != Math.rint(x)) {
            x *= 2;
            digits++;
        }
        return digits;
    }

    public static void calculatePredictionItemsPrices() {
        // The prediction date is parsed from its JSON form on every pass, and each line is
        // repriced with quantity 0 and Add, which keeps its quantity. This loop has no try, so an
        // exception reaches the caller.
        for (OrderPredictionItem item : Globals.CurrentPrediction.getOrderPredictionItemList()) {
            Date orderDate = Globals.convertJsonStringToDateOnly(Globals.CurrentPrediction.getOrderPredictionDate());
            Product product = FoodManDBFlow.getProductById(item.getProductId());
            if (product != null) {
                recalculatePredictionOrderItem(orderDate, 0, product, Globals.OpType.Add);
            } else {
                Globals.logFile(Globals.TAG, Globals.MessageType.INFO, "customerNameAc.setOnItemClickListener() product not found : item.getProductId() ", String.valueOf(item.getProductId()));
            }
        }
    }

    /**
     * Mirrors recalculateOrderItem for CurrentPrediction, with these differences: a new line is
     * appended at the end, no line is highlighted, the net price is not rounded again after the
     * subtraction, and each call also rewrites the prediction's header fields below.
     */
    public static void recalculatePredictionOrderItem(Date orderDate, int qty, Product product, Globals.OpType opType) {
        try {
            boolean itemfound = false;
            int positionfound = 0, quantity = 0;
            boolean recalculateRequired = true;
            List<OrderPredictionItem> ordItems = Globals.CurrentPrediction.getOrderPredictionItemList();
            OrderPredictionItem newItem = new OrderPredictionItem();
            if (ordItems != null && ordItems.size() > 0)
                for (OrderPredictionItem item : ordItems) {
                    if (item.getProductId() == product.getProductId()) {
                        switch (opType) {
                            case Add:
                                Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Add");
                                quantity = item.getQuantity() + qty;
                                break;
                            case Sub:
                                Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Sub");
                                quantity = item.getQuantity() - qty;
                                break;
                            case Rem:
                                Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Rem");
                            default:
                                quantity = 0;
                                break;
                        }
                        //if the Quantity becomes zero or less for
                        //any items, if the item exists in the item list
                        // then it will be deleted, instead of showing zero quantity.
                        if (quantity <= 0) {
                            ordItems.remove(item);
                            recalculateRequired = false;
                        } else {
                            itemfound = true;
                            newItem = item;
                        }
                        break;
                    }
                    positionfound++;
                }

            if (!itemfound && opType == Globals.OpType.Add) quantity = qty;
            if (quantity > 0) {
                float unitPrice = product.getPrice();
                float discountVal = FoodManDBFlow.getCustomerDiscountByAccRef(Globals.CurrentPrediction.getCustomerAccountRef());
                float total = quantity * product.getPrice();
                total = Globals.roundMyData(total);
                float discount = Globals.roundMyData((total * discountVal) / 100);
                float netPrice = total - discount;
                // Lines get the number "01" here; saveOrderPrediction stamps each line with the
                // prediction's own number before storing.
                newItem.setOrderPredictionNo("01");
                newItem.setName(product.getName());
                newItem.setProductCode(product.getProductCode());
                newItem.setProductId(product.getProductId());
                newItem.setQuantity(quantity);
                newItem.setUnitPrice(unitPrice);
                newItem.setPrice(total);
                newItem.setDiscount(discount);
                newItem.setNetPrice(netPrice);
                newItem.setCode(product.getCode());
                //A new item goes to the end of the list
                if (!itemfound && recalculateRequired) {
                    ordItems.add(newItem);
                } else if (opType == Globals.OpType.Add) {
                    ordItems.set(positionfound, newItem);
                }
            }

            //Re-Calculate Order Totals
            List<OrderPredictionItem> orderItems = Globals.CurrentPrediction.getOrderPredictionItemList();
            float orderTotal = 0, orderDiscount = 0;
            if (orderItems != null && Globals.CurrentPrediction.getOrderPredictionItemList().size() > 0) {
                if (Globals.CurrentPrediction.getOrderPredictionItemList().size() > 0)
                    for (OrderPredictionItem item : Globals.CurrentPrediction.getOrderPredictionItemList()) {
                        orderDiscount += item.getDiscount();
                        orderTotal += item.getNetPrice();
                    }
            }
            Globals.CurrentPrediction.setOrderDiscount(orderDiscount);
            Globals.CurrentPrediction.setOrderTotal(orderTotal);
            // Header fields are reset on every call: id 1, the current user's id, created and
            // modified both set to now, order type ORDER, and the customer name looked up by
            // account reference, or "" when not found.
            Globals.CurrentPrediction.setId(1);
            Globals.CurrentPrediction.setUserId(Globals.User.getId());
            Globals.CurrentPrediction.setCreatedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
            Globals.CurrentPrediction.setModifiedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
            // The prediction's quantity takes the qty of the latest call, so after
            // calculatePredictionItemsPrices it is 0.
            Globals.CurrentPrediction.setQuantity(qty);
            Globals.CurrentPrediction.setOrderPredictionItemList(ordItems);
            Globals.CurrentPrediction.setOrderType(OrderType.ORDER.getValue());
            Customer customer = FoodManDBFlow.getCustomerByAccountRef(Globals.CurrentPrediction.getCustomerAccountRef());
            if (customer != null)
                Globals.CurrentPrediction.setCustomerName(customer.getName());
            else
                Globals.CurrentPrediction.setCustomerName("");

            Globals.CurrentPrediction.setOrderPredictionDateDate(orderDate);
            Globals.CurrentPrediction.setSyncRequired(true);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "RecalculateOrderItems"), ex.getMessage());
        }
    }

    //Writes the XML data to the OrderXML folder, replacing any existing file with the same name.
    public static void saveXMLFile(String fileName, String xmlData) {
        // The folder is OrderXML under PROJECT_NAME in the app's external files directory, and
        // fileName gets ".xml" appended. If the folder cannot be created or an old file cannot be
        // deleted, the method returns without writing and without logging.
        try {
            File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME + "/" + ORDER_XML_FOLDER);
            boolean isExits = sdCard.exists();
            if (!isExits) {
                isExits = sdCard.mkdirs();
                if (!isExits) {
                    return;
                }
            }

            FileWriter writer = null;
            File file = new File(sdCard, fileName + ".xml");
            try {
                if (file.exists()) {
                    boolean delete = file.delete();
                    if (!delete) {
                        return;
                    }
                }

                // The file is freshly created, so opening it in append mode writes xmlData as its
                // whole content.
                boolean isFileCreated = file.createNewFile();
                writer = new FileWriter(file, true);
                // actual writing logic
                writer.append(xmlData);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // let us close the file in any case
                try {
                    if (writer != null)
                        writer.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            Globals.logFile("SettingActivity", Globals.MessageType.ERROR, "SaveXMLFile", ex.getMessage());
        }
    }

    /**
     * Stores CurrentOrder and returns the database result. An order without a number is numbered
     * first and the user's counter raised to match. Each line is stamped with the order's number
     * and id, the order is updated if its number already exists or added otherwise, and on success
     * a signature PNG and an XML copy are written. canUpload becomes the order's sync flag.
     */
    public static boolean saveOrder(boolean canUpload) {
        boolean orderSaved = false;
        try {
            Globals.CurrentOrder.setSyncRequired(canUpload);
            if (Globals.CurrentOrder.getOrderNo() == null || Globals.CurrentOrder.getOrderNo().equals("")) {
                if (Globals.CurrentOrder.getOrderType() == OrderType.ORDER.getValue())
                    Globals.CurrentOrder.setOrderNo(formatOrderNo("O"));
                else
                    Globals.CurrentOrder.setOrderNo(formatOrderNo("C"));
                // The counter is raised after formatOrderNo has already used count + 1, so the
                // number and the stored count agree: with a count of 41 the number ends in 42, the
                // order count is 42 and the user's count is saved as 42. A failure here is logged,
                // and the order still saves with its number.
                try {
                    int count = Globals.User.getOrderCount();
                    Globals.CurrentOrder.setOrderCount(count + 1);
                    Globals.User.setOrderCount(count + 1);
                    FoodManDBFlow.updateOrderCountInUser(Globals.User);
                } catch (Exception ex) {
                    Globals.logFile("SendOrder", MessageType.ERROR, String.format("%s", "userChange"), ex.getMessage());
                }
            }
            Globals.logFile("Order-", Globals.MessageType.INFO, "", "---------------------------SaveOrder(" + canUpload + ")---------------------------");
            Globals.logFile("Order-", Globals.MessageType.INFO, "", "Order No " + Globals.CurrentOrder.getOrderNo());
            Globals.logFile("Order-", Globals.MessageType.INFO, "", "--------------------------IsLocalLogin(" + getSharedPreferences(MyApplication.getCurrentActivity()).isLocalLogin() + ")----------------------------");
            if (Globals.CurrentOrder.getOrderItemList() != null && Globals.CurrentOrder.getOrderItemList().size() > 0) {
                List<OrderItem> orderItems = Globals.CurrentOrder.getOrderItemList();
                if (orderItems != null && orderItems.size() > 0) {
                    for (OrderItem orderItem : orderItems) {
                        orderItem.setOrderNo(Globals.CurrentOrder.getOrderNo());
                        orderItem.setOrderId(Globals.CurrentOrder.getId());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "OrderItems");
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "------------------------------------------------------");
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "OrderItemId : " + orderItem.getOrderItemId());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "OrderId : " + orderItem.getOrderId());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "ProductQty : " + orderItem.getQuantity());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Name : " + orderItem.getName());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "UnitPrice : " + orderItem.getUnitPrice());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "NetPrice : " + orderItem.getNetPrice());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Price : " + orderItem.getPrice());
                        Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "------------------------------------------------------");
                    }
                    Globals.CurrentOrder.setOrderItemList(orderItems);
                }
            }
            Globals.CurrentOrder.setVersionNo(Globals.VERSION_NO);
            // The lookup is by order number, so the number assigned above decides between update
            // and add; the created date is set only on add, and only when missing.
            if (FoodManDBFlow.isOrderExist(Globals.CurrentOrder.getOrderNo())) {
                orderSaved = FoodManDBFlow.updateOrder(Globals.CurrentOrder);
            } else {
                if (Globals.CurrentOrder.getCreatedDateDate() == null)
                    Globals.CurrentOrder.setCreatedDateDate(Globals.currentDateTime());
                orderSaved = FoodManDBFlow.addOrder(Globals.CurrentOrder);
            }
            Globals.logFile("Order-", Globals.MessageType.INFO, "", "---------------------------IsOrderSave ? " + orderSaved + "---------------------------");
            if (orderSaved) {
                try {
                    // Files are written only after a successful database save. The signature is
                    // decoded from SignBase64 and saved as the order number plus ".png" in
                    // SignDetail, replacing any older file; a missing or undecodable signature
                    // skips this step.
                    Bitmap signature = null;
                    if (Globals.CurrentOrder.getSignBase64() != null && !Globals.CurrentOrder.getSignBase64().isEmpty())
                        signature = getBitmapFromBase64String(Globals.CurrentOrder.getSignBase64());
                    if (signature != null) {
                        File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME + "/" + SIGN_DETAIL_FOLDER);
                        if (!sdCard.exists())
                            sdCard.mkdirs();
                        File sign = new File(sdCard, String.format("%s%s", Globals.CurrentOrder.getOrderNo(), ".png"));
                        if (sign.exists())
                            sign.delete();
                        sign = new File(sdCard, String.format("%s%s", Globals.CurrentOrder.getOrderNo(), ".png"));
                        try (FileOutputStream out = new FileOutputStream(sign)) {
                            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The order is serialized with Gson, converted to XML and saved by saveXMLFile
                    // under the order number; failures here are logged and do not change the
                    // returned result.
                    Gson gson = new Gson();
                    String json = gson.toJson(Globals.CurrentOrder);
                    JsonToXml jsonToXml = new JsonToXml.Builder(json).build();
                    String xml = jsonToXml.toString();
                    Globals.saveXMLFile(Globals.CurrentOrder.getOrderNo(), xml);
                } catch (Exception ex) {
                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "SaveOrder - result"), ex.getMessage());
                }
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, MessageType.ERROR, String.format("%s", "SaveOrder"), ex.getMessage());
            return false;
        }
        return orderSaved;
    }

    /**
     * Comparisons such as getOrderType() == OrderType.ORDER.getValue() rely on these integers,
     * which are what Order stores, not on the ordinals.
     */
    public enum OrderType {
        ORDER(1), CREDIT(2);

        private int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * PRINT's value is written to every order that recalculateOrderItem reprices.
     */
    public enum OrderToCustomer {
        PRINT(1), EMAIL(2);

        private int value;

        OrderToCustomer(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OrderStatus {
        CREATED(1), DELIVERED(2);

        private int value;

        OrderStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //enum to add cart quantity/ sub cart quantity of product
    public enum OpType {
        /**
         * Only Add and Sub have their own branches in the recalculate methods; Rem, Recalculate
         * and any later value reach the default there and set quantity to 0.
         */
        Add, Sub, Rem, Recalculate
    }

    public enum PredictionStatus {
        OPEN(1), FINISHED(2);

        private int value;

        PredictionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /* *************************API HIT************************** */
    public static void sendOrders(Context context, AsyncResponse asyncResponse) {
        // Uploads every order that FoodManDBFlow.getSendOrders returns in one request. With no
        // such orders nothing is sent and asyncResponse is never called. Without connectivity it
        // reports check_connection; otherwise the reply is handled in the callback below.
        try {
            List<Order> orders = FoodManDBFlow.getSendOrders();
            if (orders != null && orders.size() > 0) {
                if (getSharedPreferences(context).isLocalLogin()) {
                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "SendOrders"), String.format("Sending orders from local login..Size : %s", orders.size()));
                }
                // The body carries the user row read from the database, the orders, VERSION_NO and
                // the device time in "/Date(...)/" form.
                OrderBody orderBody = new OrderBody();
                User user = FoodManDBFlow.getUserById(Globals.User.getId());
                orderBody.setUser(user);
                orderBody.setOrders(orders);
                orderBody.setAppVersionNo(VERSION_NO);
                DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
                Date deviceDate = dateAndTimePicker.getCurrentDateTime();
                String finalDateStr = Globals.gmtToJSONString(deviceDate);
                orderBody.setDeviceDate(finalDateStr);

                if (Globals.isConnectingToInternet(context)) {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    apiInterface.sendOrder(orderBody).enqueue(new Callback<SendOrderResult>() {
                        @Override
                        public void onResponse(Call<SendOrderResult> call, Response<SendOrderResult> response) {
                            try {
                                // Any tracked loading dialog is closed before the reply is
                                // inspected, whatever its status.
                                Globals.dismissDialog();
                                if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                    try {
                                        Gson gson = new Gson();
                                        SendOrderResult sendOrderResult = null;
                                        if (response.errorBody() != null) {
                                            // A 500 reply can still carry a SendOrderResult in its
                                            // error body; only the order counts are taken from it,
                                            // so the device counter can catch up with the server
                                            // even when the upload failed.
                                            sendOrderResult = gson.fromJson(response.errorBody().string(), SendOrderResult.class);
                                        }
                                        if (sendOrderResult != null) {
                                            for (int i = 0; i < sendOrderResult.getOrdersResult().size(); i++) {
                                                try {
                                                    Order order = sendOrderResult.getOrdersResult().get(i);
                                                    checkAndUpdateOrderCount(order);
                                                } catch (Exception ex) {
                                                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", sendOrderResult.getOrdersResult().get(i)), ex.getMessage());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, "SendOrders().Error.catch() : ", ex.getMessage());
                                    }
                                    // The user sees the server's CustomeErrorMesage header when
                                    // present, or the general message otherwise.
                                    try {
                                        String errorMessage = response.headers().get("CustomeErrorMesage");
                                        if (errorMessage != null) {
                                            asyncResponse.processFinish(false, errorMessage, false);
                                            Globals.logFile("SendOrder", MessageType.ERROR, String.format("%s", "onFailure"), errorMessage);
                                        } else
                                            asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                    } catch (Exception ex) {
                                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", response.errorBody()), ex.getMessage());
                                    }
                                } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                    // For a 200 reply every returned order raises the counter if
                                    // needed; orders without a sync error are marked completed,
                                    // and the rest are saved locally from the server's copy and
                                    // listed. For results A clean, B with an error and C with
                                    // error text "m", the message is "B, C", a blank line and "m",
                                    // and processFinish gets true, that message and true.
                                    SendOrderResult sendOrderResult = response.body();
                                    String msg = "";
                                    boolean hasError = false;
                                    if (sendOrderResult != null) {
                                        if (sendOrderResult.getOrdersResult() != null) {
                                            try {
                                                if (sendOrderResult.getOrdersResult().size() > 0) {
                                                    // IsOrderModified is cleared as soon as a non-empty
                                                    // result list arrives, before any order in it is
                                                    // processed.
                                                    Globals.IsOrderModified = false;
                                                    for (int i = 0; i < sendOrderResult.getOrdersResult().size(); i++) {
                                                        try {
                                                            Order order = sendOrderResult.getOrdersResult().get(i);
                                                            checkAndUpdateOrderCount(order);
                                                            if (!order.isSyncError())
                                                                FoodManDBFlow.syncCompleted(order);
                                                            else {
                                                                //it is used to show error while user send multiple order and some of the order have data error
                                                                try {
                                                                    hasError = true;
                                                                    if (msg.equals(""))
                                                                        msg = String.format("%s", order.getOrderNo());
                                                                    else
                                                                        msg = String.format("%s, %s", msg, order.getOrderNo());
                                                                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", order.getOrderNo()), order.getSyncErrorMessage());
                                                                    updateOrder(order);
                                                                    // Only the last returned order's error text is
                                                                    // added, and only when that last order has an error;
                                                                    // with an error on B alone out of A, B and C the
                                                                    // message is just "B".
                                                                    if (i == sendOrderResult.getOrdersResult().size() - 1)
                                                                        msg = String.format("%s\n\n%s", msg, order.getSyncErrorMessage());
                                                                } catch (Exception ex) {
                                                                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", sendOrderResult.getOrdersResult().get(i)), ex.getMessage());
                                                                }
                                                            }
                                                        } catch (Exception ex) {
                                                            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", sendOrderResult.getOrdersResult().get(i)), ex.getMessage());
                                                        }
                                                    }
                                                }
                                                // The third argument of processFinish is true only
                                                // here, when some orders came back with errors.
                                                if (hasError == true) {
                                                    asyncResponse.processFinish(true, msg, true);
                                                } else
                                                    asyncResponse.processFinish(true, Globals.MSG_ORDER_SEND_SUCCESS, false);
                                            } catch (Exception ex) {
                                                asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                                Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", sendOrderResult.getOrdersResult()), ex.getMessage());
                                            }
                                        } else {
                                            asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "Send Order result null"), "");
                                        }
                                    } else {
                                        asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                        Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "Send Order result null"), "");
                                    }
                                } else {
                                    // Any status other than 200 and 500 is reported with the
                                    // general message and logged with its code.
                                    asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                    Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("Send Order response code : %s", response.code()), response.message());
                                }
                            } catch (Exception ex) {
                                asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                                Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", response), ex.getMessage());
                            }
                            // Timing is logged after the reply is handled, whatever its status,
                            // and only while IS_CAN_CAPTURE_TIMEOUT is on.
                            writeLogForRequestTime(response, "SendOrders");
                        }

                        @Override
                        public void onFailure(Call<SendOrderResult> call, Throwable t) {
                            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                            asyncResponse.processFinish(false, failureMessage(context, t.getLocalizedMessage()), false);
                        }
                    });
                } else
                    asyncResponse.processFinish(false, context.getResources().getString(R.string.check_connection), false);
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "Send Orders"), ex.getMessage());
        }
    }

    /**
     * Raises the user's order count to the server's when the server's is higher and saves it; it
     * never lowers it. With a local count of 45 and a server count of 50 the count becomes 50, and
     * the next number ends in 51.
     */
    private static void checkAndUpdateOrderCount(Order order) {
        if (order.getOrderCount() > Globals.User.getOrderCount()) {
            Globals.User.setOrderCount(order.getOrderCount());
            FoodManDBFlow.addOrUpdateUser(Globals.User);
        }
    }

    /**
     * Same rule for the prediction count: only a higher server value is stored.
     */
    private static void checkAndUpdatePredictionOrderCount(int orderCount) {
        if (orderCount > Globals.User.getOrderPredictionCount()) {
            Globals.User.setOrderPredictionCount(orderCount);
            FoodManDBFlow.addOrUpdateUser(Globals.User);
        }
    }

    /**
     * Makes the server's copy of an order the current order and saves it with sync turned off. The
     * JSON date strings are converted into the Date fields that saveOrder stores; as long as the
     * order has a number, saveOrder neither renumbers it nor raises the counter. CurrentOrder
     * stays pointed at this order afterwards.
     */
    private static void updateOrder(Order order) {
        try {
            Globals.CurrentOrder = order;
            order.setSyncRequired(false);
            Globals.CurrentOrder.setCreatedDateDate(Globals.cJsonStringToDateTime(order.getCreatedDate()));
            Globals.CurrentOrder.setModifiedDateDate(Globals.cJsonStringToDateTime(order.getModifiedDate()));
            saveOrder(false);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "UpdateOrder Wile send orders - "), ex.getMessage());
        }
    }

    //Orders Prediction

    public static boolean saveOrderPrediction(boolean canUpload) {
        // Stores CurrentPrediction and returns the database result. A prediction without a number
        // is numbered, and the user's prediction counter is raised and saved. Lines get the
        // prediction's number and its id, or 1 while the id is still 0. Detail logging and the XML
        // copy happen only when canUpload is true.
        boolean orderSaved = false;
        try {
            Globals.CurrentPrediction.setSyncRequired(canUpload);
            if (Globals.CurrentPrediction.getOrderPredictionNo() == null || Globals.CurrentPrediction.getOrderPredictionNo().equals("")) {
                Globals.CurrentPrediction.setOrderPredictionNo(formatPredictionOrderNo());
                try {
                    User user = Globals.User;
                    int count = user.getOrderPredictionCount();
                    user.setOrderPredictionCount(count + 1);
                    FoodManDBFlow.addOrUpdateUser(Globals.User);
                } catch (Exception ex) {
                    Globals.logFile("SaveOrderPrediction", MessageType.ERROR, String.format("%s", "userChange"), ex.getMessage());
                }
            }


            if (canUpload == true) {
                Globals.logFile("OrderPrediction", Globals.MessageType.INFO, "", "------------------------------------------------------");
                Globals.logFile("OrderPrediction", Globals.MessageType.INFO, "", "OrderPredictionNo " + Globals.CurrentPrediction.getOrderPredictionNo());
                Globals.logFile("OrderPrediction", Globals.MessageType.INFO, "", "------------------------------------------------------");
            }
            if (Globals.CurrentPrediction.getOrderPredictionItemList() != null && Globals.CurrentPrediction.getOrderPredictionItemList().size() > 0) {
                List<OrderPredictionItem> orderItems = Globals.CurrentPrediction.getOrderPredictionItemList();
                if (orderItems != null && orderItems.size() > 0) {
                    for (int i = 0; i < orderItems.size(); i++) {
                        orderItems.get(i).setOrderPredictionNo(Globals.CurrentPrediction.getOrderPredictionNo());

                        if (Globals.CurrentPrediction.getId() == 0)
                            orderItems.get(i).setOrderId(1);
                        else
                            orderItems.get(i).setOrderId(Globals.CurrentPrediction.getId());

                        if (canUpload == true) {
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "OrderPredictionItems");
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "------------------------------------------------------");
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "ProductQty : " + orderItems.get(i).getQuantity());
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Name : " + orderItems.get(i).getName());
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "UnitPrice : " + orderItems.get(i).getUnitPrice());
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "NetPrice : " + orderItems.get(i).getNetPrice());
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "Price : " + orderItems.get(i).getPrice());
                            Globals.logFile("Order-OrderItem", Globals.MessageType.INFO, "", "------------------------------------------------------");
                        }
                    }
                    Globals.CurrentPrediction.setOrderPredictionItemList(orderItems);
                }
            }

            // The lookup by prediction number decides between update and add; the created date is
            // set only on add and only when empty.
            if (FoodManDBFlow.getPredictionByPredictionNo(Globals.CurrentPrediction.getOrderPredictionNo()) != null) {
                orderSaved = FoodManDBFlow.updateOrderPrediction(Globals.CurrentPrediction);
            } else {
                if (Globals.CurrentPrediction.getCreatedDate() == null || Globals.CurrentPrediction.getCreatedDate().equals(""))
                    Globals.CurrentPrediction.setCreatedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
                orderSaved = FoodManDBFlow.addOrderPrediction(Globals.CurrentPrediction);
            }
            if (canUpload == true) {
                Globals.logFile("Order-", Globals.MessageType.INFO, "", "---------------------------IsOrderPredictionSave ? " + orderSaved + "---------------------------");

                if (orderSaved) {
                    try {
                        // IsSync is set true here and cleared by sendPredictionOrders only on a
                        // 200 reply.
                        Globals.IsSync = true;
                        Gson gson = new Gson();
                        String json = gson.toJson(Globals.CurrentPrediction);
                        JsonToXml jsonToXml = new JsonToXml.Builder(json).build();
                        String xml = jsonToXml.toString();
                        Globals.saveXMLFile(Globals.CurrentPrediction.getOrderPredictionNo(), xml);
                    } catch (Exception ex) {
                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "SaveOrder - result"), ex.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            Globals.logFile("SaveOrder", MessageType.ERROR, String.format("%s", "SaveOrder"), ex.getMessage());
            return false;
        }
        return orderSaved;
    }

    /**
     * Sends every prediction that FoodManDBFlow.getSendOrderPredictionList returns in one request;
     * with none, nothing happens. Offline, EditMode and IsSync are set true and asyncResponse is
     * not called. Each reply or failure branch other than 200 sets IsSync true, and the 500,
     * network-failure and offline branches also set EditMode true.
     */
    public static void sendPredictionOrders(Activity activity, AsyncResponse asyncResponse) {
        try {
            List<Prediction> predictionList = FoodManDBFlow.getSendOrderPredictionList();
            if (predictionList != null && predictionList.size() > 0) {
                if (Globals.isConnectingToInternet(activity)) {
                    PredicationBody predicationBody = new PredicationBody();
                    User user = FoodManDBFlow.getUserById(Globals.User.getId());
                    predicationBody.setUser(user);
                    predicationBody.setPredicationModelList(predictionList);
                    predicationBody.setAppVersionNo(VERSION_NO);
                    DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(activity);
                    Date deviceDate = dateAndTimePicker.getCurrentDateTime();
                    String finalDateStr = Globals.gmtToJSONString(deviceDate);
                    predicationBody.setDeviceDate(finalDateStr);
                    try {
                        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                        apiInterface.sendOrderPrediction(predicationBody).enqueue(new Callback<SendOrderPredictionResult>() {
                            @Override
                            public void onResponse(Call<SendOrderPredictionResult> call, Response<SendOrderPredictionResult> response) {
                                SendOrderPredictionResult result = response.body();
                                try {
                                    if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                                        Globals.EditMode = true;
                                        Globals.IsSync = true;
                                        String errorMessage = response.headers().get("CustomeErrorMesage");
                                        if (errorMessage != null) {
                                            Globals.logFile("SendPredictionOrders", MessageType.ERROR, String.format("%s", "onFailure"), errorMessage);
                                        }
                                        // A missing header is reported with the general message.
                                        asyncResponse.processFinish(false, failureMessage(activity, errorMessage), false);
                                    } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                                        try {
                                            // On 200, success is reported even when the body or
                                            // its list is null or empty; each returned entry
                                            // raises the prediction counter if needed and is
                                            // marked synced by its number.
                                            Globals.IsSync = false;
                                            if (result != null && result.getOrderPredictionModel() != null) {
                                                if (result.getOrderPredictionModel().size() > 0) {
                                                    Globals.IsOrderModified = false;
                                                    try {
                                                        for (int i = 0; i < result.getOrderPredictionModel().size(); i++) {
                                                            checkAndUpdatePredictionOrderCount(result.getOrderPredictionModel().get(i).getOrderPredictionCount());
                                                            // A new Prediction carrying only the returned number
                                                            // is what is passed to predictionsSyncCompleted.
                                                            Prediction prediction = new Prediction();
                                                            prediction.setOrderPredictionNo(result.getOrderPredictionModel().get(i).getOrderPredictionNo());
                                                            FoodManDBFlow.predictionsSyncCompleted(prediction);
                                                        }
                                                    } catch (Exception ex) {
                                                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", result.getOrderPredictionModel()), ex.getMessage());
                                                    }
                                                }
                                            }
                                            asyncResponse.processFinish(true, Globals.MSG_PREDICTION_SEND_SUCCESS, false);

                                        } catch (Exception ex) {
                                            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "SendPredictionOrders.."), ex.getMessage());
                                        }
                                    } else {
                                        Globals.IsSync = true;
                                        asyncResponse.processFinish(false, activity.getResources().getString(R.string.something_went_wrong), false);
                                    }
                                } catch (Exception ex) {
                                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", response), ex.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<SendOrderPredictionResult> call, Throwable t) {
                                Globals.IsSync = true;
                                Globals.EditMode = true;
                                asyncResponse.processFinish(false, failureMessage(activity, t.getLocalizedMessage()), false);
                                Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "onFailure"), t.getMessage());
                            }
                        });
                    } catch (Exception ex) {
                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "No Parameter"), ex.getMessage());
                    }
                } else {
                    Globals.EditMode = true;
                    Globals.IsSync = true;
                }
            }
        } catch (Exception ex) {
            Globals.logFile("SendPredictionOrders", Globals.MessageType.ERROR, String.format("%s", "Send Orders"), ex.getMessage());
        }
    }

    /**
     * Sends a log-off request with the user, version and device time and reports through
     * onResponseListener. The body is built before the connectivity check, and an offline call
     * reports check_connection without sending.
     */
    public static void logOffApi(Context context, OnResponseListener onResponseListener) {
        UserRequest userRequest = new UserRequest();
        User user = FoodManDBFlow.getUserById(Globals.User.getId());
        userRequest.setUser(user);
        userRequest.setAppVersionNo(VERSION_NO);
        DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
        Date deviceDate = dateAndTimePicker.getCurrentDateTime();

        String finalDateStr = Globals.gmtToJSONString(deviceDate);
        userRequest.setDeviceDate(finalDateStr);
        if (Globals.isConnectingToInternet(context)) {
            try {
                ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                apiInterface.logoff(userRequest).enqueue(new Callback<LogoffResult>() {
                    @Override
                    public void onResponse(Call<LogoffResult> call, Response<LogoffResult> response) {
                        if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                            String errorMessage = response.headers().get("CustomeErrorMesage");
                            if (errorMessage != null) {
                                onResponseListener.onResponseFailed(errorMessage);
                                Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "OnFailure"), errorMessage);

                            } else
                                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        } else if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                            LogoffResult logoffResult = response.body();
                            if (logoffResult != null) {
                                try {
                                    User user = FoodManDBFlow.getUserById(Globals.User.getId());
                                    if (user != null) {
                                        // On 200 the counters are taken from the server only when
                                        // its order count is higher than the stored one; then both
                                        // the order and prediction counts are replaced, the
                                        // prediction count even if it is lower. A 200 reply with
                                        // no body calls neither listener method.
                                        if (user.getOrderCount() < logoffResult.getLogOffResult().getOrderCount()) {
                                            user.setOrderCount(logoffResult.getLogOffResult().getOrderCount());
                                            user.setOrderPredictionCount(logoffResult.getLogOffResult().getOrderPredictionCount());
                                            FoodManDBFlow.addOrUpdateUser(user);
                                        }
                                    }
                                    onResponseListener.onResponseSuccess("");

                                } catch (Exception ex) {
                                    onResponseListener.onResponseFailed(ex.getMessage());
                                }
                            }
                        } else {
                            onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));

                        }
                    }

                    @Override
                    public void onFailure(Call<LogoffResult> call, Throwable t) {
                        onResponseListener.onResponseFailed(failureMessage(context, t.getLocalizedMessage()));
                    }
                });
            } catch (Exception ex) {
                onResponseListener.onResponseFailed(ex.getLocalizedMessage());
            }
        } else {
            onResponseListener.onResponseFailed(context.getString(R.string.check_connection));
        }
    }

    /* *************************SEND DEVICE LOG API************************** */
    public static void sendRequestLogs(Context context, boolean isAutomatic) {
        // Reads the request-timing log and uploads it only when it has content; no listener is
        // passed, so the caller is not told the outcome.
        String log = Globals.loadLogFile(true);
        if (!log.isEmpty()) {
            sendDeviceLogs(log, true, context, isAutomatic, null);
        }
    }

    /**
     * Uploads log text flagged as the request log or the activity log and as automatic or manual.
     * When a 200 reply accepts it, the matching local log file is deleted, so the next upload
     * starts from entries written after that point. asyncResponse may be null on the 200 and
     * network-failure paths.
     */
    public static void sendDeviceLogs(String log, boolean isRequestLog, Context context, boolean isAutomatic, AsyncResponse asyncResponse) {
        DeviceLogRequest deviceLogRequest = new DeviceLogRequest();
        User user = FoodManDBFlow.getUserById(Globals.User.getId());
        deviceLogRequest.setUser(user);
        deviceLogRequest.setDeviceLog(log);
        deviceLogRequest.setAppVersionNo(VERSION_NO);
        DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
        Date deviceDate = dateAndTimePicker.getCurrentDateTime();
        String finalDateStr = Globals.gmtToJSONString(deviceDate);
        deviceLogRequest.setDeviceDate(finalDateStr);
        deviceLogRequest.setAutomatic(isAutomatic);
        deviceLogRequest.setRequestLog(isRequestLog);
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiInterface.sendDeviceLog(deviceLogRequest).enqueue(new Callback<DeviceLogResult>() {
            @Override
            public void onResponse(Call<DeviceLogResult> call, Response<DeviceLogResult> response) {
                try {
                    if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                        if (response.body() != null) {
                            DeviceLogResult result = response.body();
                            // A 200 reply whose isSendDeviceLogResult is false counts as a failure
                            // and keeps the local file.
                            if (result.isSendDeviceLogResult()) {
                                File file;
                                if (isRequestLog)
                                    file = new File(String.format("%s/%s/%s", MyApplication.getCurrentActivity().getExternalFilesDir(""), Globals.PROJECT_NAME, Globals.REQUEST_LOG_FILE_NAME));
                                else
                                    file = new File(String.format("%s/%s/%s", MyApplication.getCurrentActivity().getExternalFilesDir(""), Globals.PROJECT_NAME, Globals.LOG_FILE_NAME));
                                if (file.exists()) {
                                    // The two success messages tell apart a file that was deleted
                                    // from one that was already gone.
                                    file.delete();
                                    if (asyncResponse != null)
                                        asyncResponse.processFinish(true, "Log Successfully Upload.", false);
                                } else {
                                    if (asyncResponse != null)
                                        asyncResponse.processFinish(true, "Logs is empty.", false);
                                }
                            } else {
                                if (asyncResponse != null)
                                    asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);

                            }
                        } else {
                            if (asyncResponse != null)
                                asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);

                        }
                    } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                        String errorMessage = response.headers().get("CustomeErrorMesage");
                        if (errorMessage != null) {
                            asyncResponse.processFinish(false, errorMessage, false);
                            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "OnFailure"), errorMessage);
                        } else
                            asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                    } else {
                        asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                        Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("SendDeviceLogs response code : %s", response.code()), response.message());
                    }
                } catch (Exception ex) {
                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "onResponse"), ex.getMessage());
                    if (asyncResponse != null)
                        asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                }
            }

            @Override
            public void onFailure(Call<DeviceLogResult> call, Throwable t) {
                try {
                    if (asyncResponse != null)
                        asyncResponse.processFinish(false, context.getResources().getString(R.string.something_went_wrong), false);
                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "OnFailure"), t.getMessage());
                } catch (Exception ex) {
                    Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "OnFailure - 1"), ex.getMessage());
                }
            }
        });
    }

    /**
     * Exports and zips the database, then sends it as Base64 through sendBackUpDataApi with
     * isOrderXmlFile false, so no local file is removed after a successful send. The user row
     * falls back to Globals.User when the database has none.
     */
    public static void sendDatabaseFile(Context context, OnResponseListener onResponseListener) {
        try {
            String database = exportDatabase();
            // A failed export returns null and an empty one returns "". Both take the else branch,
            // which reports the failure, since no backup is sent.
            if (database != null && (!database.isEmpty())) {
                String fileName = getDatabaseFileName();
                User user = FoodManDBFlow.getUserById(Globals.User.getId());
                if (user == null)
                    user = Globals.User;
                SendBackUpModel sendBackUpModel = new SendBackUpModel();
                sendBackUpModel.setUser(user);
                sendBackUpModel.setFileName(fileName);
                sendBackUpModel.setFileData(database);
                DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
                Date deviceDate = dateAndTimePicker.getCurrentDateTime();
                String finalDateStr = Globals.gmtToJSONString(deviceDate);
                sendBackUpModel.setDeviceDate(finalDateStr);
                sendBackUpModel.setAppVersionNo(VERSION_NO);
                sendBackUpDataApi(context, sendBackUpModel, false, false, new OnResponseListener() {
                    @Override
                    public void onResponseSuccess(String msg) {
                        onResponseListener.onResponseSuccess(msg);
                    }

                    @Override
                    public void onResponseFailed(String msg) {
                        onResponseListener.onResponseFailed(msg);
                    }
                });
            } else {
                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, "sendDatabaseFile()", ex.getMessage());
        }
    }

    /**
     * Names the backup PROJECT_NAME, an underscore, the device time in milliseconds and ".zip", so
     * at 86400000 ms the suffix is "_86400000.zip". If reading the time fails, the name is
     * PROJECT_NAME plus ".zip".
     */
    public static String getDatabaseFileName() {
        String name = Globals.PROJECT_NAME + ".zip";
        try {
            DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(MyApplication.getCurrentActivity());
            Date deviceDate = dateAndTimePicker.getCurrentDateTime();
            long milliseconds = deviceDate.getTime();
            name = String.format("%s_%s.zip", Globals.PROJECT_NAME, milliseconds);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "getDatabaseFileName()"), ex.getMessage());
        }
        return name;
    }

    /**
     * Sends each pending order's XML as its own backup, one at a time, then the database.
     * orderIndex and pendingOrderList hold the progress between asynchronous steps, and each
     * success raises orderIndex and calls this method again. With three orders, indices 0, 1 and 2
     * are sent, the third marked as last, then the list is cleared, the index reset to 0 and
     * sendDatabaseFile runs.
     */
    public static void sendAllOrderXmlFiles(Context context, OnResponseListener onResponseListener) {
        try {
            if (orderIndex == 0)
                pendingOrderList = FoodManDBFlow.getSendOrders();
            if (pendingOrderList != null && orderIndex < pendingOrderList.size()) {
                Order order = pendingOrderList.get(orderIndex);
                // The XML is written again from the stored order just before it is read, so the
                // file sent matches the order as loaded for this run.
                saveOrderAsXmlFile(order);
                String xmlData = getXMLFile(order.getOrderNo());
                if (xmlData != null && (!xmlData.equals(""))) {
                    User user = FoodManDBFlow.getUserById(Globals.User.getId());
                    if (user == null)
                        user = Globals.User;
                    SendBackUpModel sendBackUpModel = new SendBackUpModel();
                    sendBackUpModel.setUser(user);
                    sendBackUpModel.setFileName(order.getOrderNo() + ".xml");
                    sendBackUpModel.setFileData(xmlData);
                    DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
                    Date deviceDate = dateAndTimePicker.getCurrentDateTime();
                    String finalDateStr = Globals.gmtToJSONString(deviceDate);
                    sendBackUpModel.setDeviceDate(finalDateStr);
                    sendBackUpModel.setAppVersionNo(VERSION_NO);
                    boolean isLastFileToSend = false;
                    if (orderIndex == pendingOrderList.size() - 1)
                        isLastFileToSend = true;
                    sendBackUpDataApi(context, sendBackUpModel, true, isLastFileToSend, new OnResponseListener() {
                        @Override
                        public void onResponseSuccess(String msg) {
                            // The next step starts inside the previous step's success callback, so
                            // sends never overlap.
                            orderIndex++;
                            Globals.sendAllOrderXmlFiles(context, onResponseListener);
                        }

                        @Override
                        public void onResponseFailed(String msg) {
                            // A failure stops the chain without resetting orderIndex, so the next
                            // call resumes at the same order with the stored list instead of
                            // reloading it.
                            onResponseListener.onResponseFailed(msg);
                        }
                    });
                } else
                    onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
            } else {
                // An empty or null list also lands here, so a run with no pending orders goes
                // straight to the database backup.
                orderIndex = 0;
                if (pendingOrderList != null)
                    pendingOrderList.clear();
                Globals.sendDatabaseFile(context, onResponseListener);
            }
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "sendAllOrderXmlFiles()", ex.getMessage());
        }
    }

    /**
     * Uploads one backup file and maps the reply to the listener: success only for a 200 with a
     * body whose isSendFileResult is true. For an order XML, the local copy in OrderXML named by
     * the model's file name is deleted after success.
     */
    public static void sendBackUpDataApi(Context context, SendBackUpModel sendBackUpModel, boolean isOrderXmlFile, boolean lastFile, OnResponseListener onResponseListener) {
        try {
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            apiInterface.sendFile(sendBackUpModel).enqueue(new Callback<SendBackUpResponse>() {
                @Override
                public void onResponse(Call<SendBackUpResponse> call, Response<SendBackUpResponse> response) {
                    try {
                        if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                            SendBackUpResponse backUpResponse = response.body();
                            if (backUpResponse != null) {
                                if (backUpResponse.isSendFileResult()) {
                                    if (isOrderXmlFile) {
                                        File file = new File(String.format("%s/%s/%s/%s", MyApplication.getCurrentActivity().getExternalFilesDir(""), Globals.PROJECT_NAME, Globals.ORDER_XML_FOLDER, sendBackUpModel.getFileName()));
                                        if (file.exists())
                                            file.delete();
                                    }
                                    onResponseListener.onResponseSuccess("Successfully Sent.");
                                } else {
                                    onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                                }
                            } else {
                                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                            }
                        } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                            String errorMessage = response.headers().get("CustomeErrorMesage");
                            if (errorMessage != null) {
                                onResponseListener.onResponseFailed(errorMessage);
                                Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "OnFailure"), errorMessage);
                            } else
                                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        } else {
                            onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("SendBackupData response code : %s", response.code()), response.message());
                        }
                    } catch (Exception ex) {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s", "SendBackUpDataApi - onResponse"), ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SendBackUpResponse> call, Throwable t) {
                    try {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s", "SendBackUpDataApi - OnFailure"), t.getMessage());
                    } catch (Exception ex) {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s", "SendBackUpDataApi - OnFailure - 1"), ex.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
            Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s", "SendBackUpDataApi"), ex.getMessage());
        }
    }

    /* *************************BACK UP DATA API************************** */
    //Copy the database to external storage, zip it and return the zip as Base64
    public static String exportDatabase() {
        // Copies the database file from the app's database path to PROJECT_NAME.db in the
        // PROJECT_NAME folder on external storage, zips it to ZIP_DATABASE_NAME there and returns
        // the zip as Base64. FileOutputStream does not create folders, so without that folder the
        // copy throws and the method returns null; a missing zip gives "".
        String database = "";
        try {
            String pathDatabase = MyApplication.getCurrentActivity().getDatabasePath(PROJECT_NAME + ".db").getPath();
            File sd = new File(pathDatabase);

            String pathCopy = MyApplication.getCurrentActivity().getExternalFilesDir("") + "/" + PROJECT_NAME + "/" + PROJECT_NAME + ".db";
            File dest = new File(pathCopy);

            // FileOutputStream truncates any earlier copy at the same path, and transferFrom then
            // writes src.size() bytes starting at position 0.
            try (FileChannel src = new FileInputStream(sd).getChannel();
                 FileChannel dst = new FileOutputStream(dest).getChannel()) {
                dst.transferFrom(src, 0, src.size());
            }

            File destFile = new File(MyApplication.getCurrentActivity().getExternalFilesDir("") + "/" + PROJECT_NAME, Globals.ZIP_DATABASE_NAME);
            File fileZip = new File(ZipManager.zip(dest, destFile));
            if (fileZip.exists()) {
                database = getBase64FromPath(fileZip.getPath());
            }
        } catch (Exception ex) {
            Globals.logFile("SettingActivity", Globals.MessageType.ERROR, String.format("%s", "exportDatabase"), ex.getMessage());
            return null;
        }
        if (database != null)
            return database;
        else
            return "";
    }
    /* *************************DO MASTER RESET CODE************************** */

    public static void doMasterReset(Context context, boolean isAfterReset) {
        // Wipes all preferences and the database, resets the static session and tuning fields and,
        // when isAfterReset is true, opens LoginActivity on a cleared task and finishes the
        // caller, which must then be an Activity.
        try {
            Globals.getSharedPreferences(context).logout(true);
            FoodManDBFlow.clearAllDatabase();
            Globals.CurrentOrder = null;
            Globals.User = null;
            Globals.CurrentCustomer = null;
            Globals.printerPort = "QL420";
            // After the full clear no URL is stored, so this returns the built-in address.
            Globals.ServerURL = Globals.getSharedPreferences(context).getServerUrl();
            Globals.Setting = null;
            Globals.IsDebug = false;
            Globals.EditMode = false;
            Globals.EditFab = false;
            Globals.IsOrderModified = false;
            Globals.DURATION_CONNECT_TIMEOUT = 60;
            Globals.DURATION_READ_TIMEOUT = 60;
            Globals.DURATION_WRITE_TIMEOUT = 60;
            // Unlike its initial value of false, request timing is on after a reset.
            Globals.IS_CAN_CAPTURE_TIMEOUT = true;
            if (isAfterReset) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "doMasterReset()"), ex.getMessage());
        }
    }

    /**
     * Posts the user, version and device time through resetMasterResetField and reports through
     * the listener. Unlike sendBackUpDataApi, any 200 reply with a body counts as success without
     * a result flag being checked.
     */
    public static void resetMasterResetField(Context context, OnResponseListener onResponseListener) {
        try {
            User user = FoodManDBFlow.getUserById(Globals.User.getId());
            if (user == null)
                user = Globals.User;
            UserRequest request = new UserRequest();
            request.setUser(user);
            request.setAppVersionNo(VERSION_NO);
            DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(context);
            Date deviceDate = dateAndTimePicker.getCurrentDateTime();
            String finalDateStr = Globals.gmtToJSONString(deviceDate);
            request.setDeviceDate(finalDateStr);
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            apiInterface.resetMasterResetField(request).enqueue(new Callback<SendBackUpResponse>() {
                @Override
                public void onResponse(Call<SendBackUpResponse> call, Response<SendBackUpResponse> response) {
                    try {
                        if (response.code() == Globals.RESPONSE_CODE_SUCCESS) {
                            SendBackUpResponse backUpResponse = response.body();
                            if (backUpResponse != null) {
                                onResponseListener.onResponseSuccess("Successfully Sent.");
                            } else {
                                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                            }
                        } else if (response.code() == Globals.RESPONSE_CODE_ERROR) {
                            String errorMessage = response.headers().get("CustomeErrorMesage");
                            if (errorMessage != null) {
                                onResponseListener.onResponseFailed(errorMessage);
                                Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("%s", "OnFailure"), errorMessage);
                            } else
                                onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        } else {
                            onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                            Globals.logFile(Globals.TAG, MessageType.ERROR, String.format("resetMasterResetField() response code : %s", response.code()), response.message());
                        }
                    } catch (Exception ex) {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "resetMasterResetField() - onResponse"), ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SendBackUpResponse> call, Throwable t) {
                    try {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "resetMasterResetField() - OnFailure"), t.getMessage());
                    } catch (Exception ex) {
                        onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
                        Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, String.format("%s", "resetMasterResetField() - OnFailure - 1"), ex.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            onResponseListener.onResponseFailed(context.getResources().getString(R.string.something_went_wrong));
            Globals.logFile(Globals.TAG, Globals.MessageType.ERROR, "resetMasterResetField()", ex.getMessage());
        }
    }

    /**
     * Serializes the order with Gson, converts the JSON to XML and saves it under the order
     * number, the same conversion saveOrder applies to CurrentOrder.
     */
    public static void saveOrderAsXmlFile(Order order) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(order);
            JsonToXml jsonToXml = new JsonToXml.Builder(json).build();
            String xml = jsonToXml.toString();
            Globals.saveXMLFile(order.getOrderNo(), xml);
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "saveOrderAsXmlFile()", ex.getMessage());
        }
    }

    /**
     * Returns the order's XML file as Base64, not as XML text, ready for SendBackUpModel. The
     * folder is created if missing; a missing file gives "" from getBase64FromPath, and null comes
     * only from another exception.
     */
    public static String getXMLFile(String orderNo) {
        try {
            File sdCard = new File(MyApplication.getCurrentActivity().getExternalFilesDir(""), PROJECT_NAME + "/" + Globals.ORDER_XML_FOLDER);

            boolean isExits = sdCard.exists();
            if (!isExits) {
                isExits = sdCard.mkdirs();
            }

            File file = new File(sdCard, orderNo + ".xml");
            return getBase64FromPath(file.getPath());
        } catch (Exception ex) {
            Globals.logFile(Globals.TAG, MessageType.ERROR, "GetXMLFile OrderNo : " + orderNo, ex.getMessage());
        }
        return null;
    }
}
