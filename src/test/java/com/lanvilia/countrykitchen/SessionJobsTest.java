/*
 * Robolectric tests of the driver's session: the daily vehicle check after sign-in, logging out
 * from the check or the home screen, and the logout forced by a stale login date. Each test signs
 * in through JobTestBase and acts on the screen. It then checks the server's call counts and
 * records, together with the login state kept in shared preferences.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderBody;
import com.lanvilia.countrykitchen.RetrofitConfiguration.ApiInterface;
import com.lanvilia.countrykitchen.RetrofitConfiguration.RetrofitClient;
import com.lanvilia.countrykitchen.activities.CheckAll;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** J3 the daily vehicle check, J17 log out, J30 the automatic logout on a new day. */
public class SessionJobsTest extends JobTestBase {

    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the click posted without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theVehicleCheckNeedsEveryBoxAndReachesTheServer() {
        CheckAll checkAll = signInToVehicleCheck();
        ((TextView) checkAll.findViewById(R.id.vehicleRegEdt)).setText("AB12 CDE");
        // The boxes and messages are parallel arrays in the order the screen checks them. Each
        // press of continue names the first box still unchecked, so checking box i makes the next
        // press name box i+1.
        int[] boxes = {R.id.lightsCheckBox, R.id.oilsCheckBox, R.id.indicatorsCheckBox, R.id.wipersCheckBox,
                R.id.waterLevelsCheckBox, R.id.homCheckBox, R.id.windowsCheckBox, R.id.tyresCheckBox,
                R.id.vehicleRegCheckBox, R.id.mileageCheckBox};
        String[] messages = {"Select Lights", "Select Oils", "Select Indicators", "Select Wipers", "Select water Levels",
                "Select horn", "Select Windows", "Select Tyres", "Select Vehicle Reg", "Select Mileage"};
        for (int i = 0; i < boxes.length; i++) {
            checkAll.findViewById(R.id.continueButton).performClick();
            assertEquals(messages[i], bottomBar(checkAll));
            ((CheckBox) checkAll.findViewById(boxes[i])).setChecked(true);
        }
        // Nothing reaches the server until every box is checked.
        assertEquals(0, server.getVehicleChecks().size());

        checkAll.findViewById(R.id.continueButton).performClick();
        next(checkAll, MainActivity.class);
        // The record carries the typed registration and the signed-in driver's first name.
        assertEquals("AB12 CDE", server.getVehicleChecks().get(0).get("VehicleReg").getAsString());
        assertEquals("Dan", server.getVehicleChecks().get(0).get("UserFirstName").getAsString());
    }

    @Test
    public void backOnTheVehicleCheckLogsOut() {
        CheckAll checkAll = signInToVehicleCheck();
        // Back on the check asks to log out; YES calls Logoff once and clears the logged-in flag.
        checkAll.onBackPressed();
        clickYes();
        next(checkAll, LoginActivity.class);
        assertEquals(1, server.getCallCount("Logoff"));
        assertFalse(Globals.getSharedPreferences(app).isLoggedIn());
    }

    @Test
    public void logOutKeepsTheServersCountsAndTheServerUrl() throws Exception {
        MainActivity main = signInToHome();
        // Another phone of the same driver has sent order 7.
        Order order = new Order();
        order.setOrderNo("ABDO7");
        order.setOrderCount(7);
        OrderBody body = new OrderBody();
        body.setUser(FoodManDBFlow.getUserById(1));
        body.setOrders(Collections.singletonList(order));
        RetrofitClient.getRetrofit().create(ApiInterface.class).sendOrder(body).execute();

        main.findViewById(R.id.iv_logout).performClick();
        clickYes();
        next(main, LoginActivity.class);
        // After logout the local user carries the server's count of 7, so the count comes from the
        // server rather than being reset.
        assertEquals(7, FoodManDBFlow.getUserById(1).getOrderCount());
        assertFalse(Globals.getSharedPreferences(app).isLoggedIn());

        // The next online sign-in goes to the server in the settings, not the built-in address.
        signInToVehicleCheck();
        // A second Login call on this server shows that the sign-in after logout used the saved
        // server URL.
        assertEquals(2, server.getCallCount("Login"));
    }

    @Test
    public void logOutEndsTheSessionWhenTheServerFailsWithoutAMessage() {
        MainActivity main = signInToHome();
        // failNext makes the next Logoff fail with no message. The generic something_went_wrong
        // text is shown, and the session still ends.
        server.failNext("Logoff", null);
        main.findViewById(R.id.iv_logout).performClick();
        clickYes();
        next(main, LoginActivity.class);
        assertEquals(main.getString(R.string.something_went_wrong), bottomBar(main));
        assertFalse(Globals.getSharedPreferences(app).isLoggedIn());
    }

    @Test
    public void theHomeScreenLogsOutOnANewDay() {
        signInToHome();
        // A past login date makes a newly created home screen send the driver to LoginActivity.
        // This clears the login flag and date but keeps the server URL.
        Globals.getSharedPreferences(app).setLoginDate("01/01/2020");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
        assertFalse(Globals.getSharedPreferences(app).isLoggedIn());
        assertNull(Globals.getSharedPreferences(app).getLoginDate());
        assertEquals(server.baseUrl(), Globals.getSharedPreferences(app).getServerUrl());
    }

    @Test
    public void offlineTheVehicleCheckAndItsLogoutWait() {
        CheckAll checkAll = signInToVehicleCheck();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the phone is offline, so logout is refused with check_connection
        // and no Logoff call is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checkAll.onBackPressed();
        clickYes();
        assertEquals(checkAll.getString(R.string.check_connection), bottomBar(checkAll));
        assertEquals(0, server.getCallCount("Logoff"));
    }
}
