package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvilia.countrykitchen.activities.CheckAll;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free loopback port, points the app's server URL setting at it,
 * and drives the app's screens as a user would. Globals' static fields outlive a test, so the ones
 * the jobs read are put back to their start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StubServer server;
    protected MyApplication app;

    @Before
    public void startServer() throws Exception {
        // Retrofit calls back on the main looper only where java.vm.name is Dalvik, as on a phone;
        // under Robolectric it is the host's JVM, so its platform is chosen as on a phone.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vmName);
        server = new StubServer(Paths.get("stubs/server/stubserver/server-data.json"), Files.createTempDirectory("stub-server-files"));
        server.start(0);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Globals.getRequiredPermissions(app));
        Globals.getSharedPreferences(app).setServerUrl(server.baseUrl());
        Globals.ServerURL = server.baseUrl();
        Globals.User = null;
        Globals.CurrentOrder = null;
        Globals.CurrentPrediction = null;
        Globals.CurrentCustomer = null;
        Globals.Setting = null;
        Globals.IsSync = false;
        Globals.EditMode = false;
        Globals.EditFab = false;
        Globals.IsOrderModified = false;
        Globals.AlertDialog = null;
        Globals.printerPort = "QL420";
        Globals.orderIndex = 0;
        Globals.pendingOrderList.clear();
        Globals.CurrentCustomerList.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where Retrofit delivers replies) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The text of the status bar at the bottom of the screen, or null when none shows. */
    protected static String bottomBar(Activity activity) {
        View bar = activity.findViewById(R.id.bottomLayout);
        if (bar == null || bar.getVisibility() != View.VISIBLE) return null;
        return ((TextView) bar.findViewById(R.id.statusBarText)).getText().toString();
    }

    /** Waits for the activity to start another one, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static LoginActivity typeLogin(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.user_name)).setText(userName);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    /** Signs driver1 in online: the vehicle check screen. */
    protected static CheckAll signInToVehicleCheck() {
        LoginActivity login = typeLogin("driver1", "pass1");
        login.findViewById(R.id.login).performClick();
        return next(login, CheckAll.class);
    }

    /** Signs driver1 in online and passes the vehicle check: the home screen after its first sync. */
    protected MainActivity signInToHome() {
        CheckAll checkAll = signInToVehicleCheck();
        for (int id : new int[]{R.id.lightsCheckBox, R.id.oilsCheckBox, R.id.indicatorsCheckBox, R.id.wipersCheckBox,
                R.id.waterLevelsCheckBox, R.id.homCheckBox, R.id.windowsCheckBox, R.id.tyresCheckBox,
                R.id.vehicleRegCheckBox, R.id.mileageCheckBox}) {
            ((android.widget.CheckBox) checkAll.findViewById(id)).setChecked(true);
        }
        checkAll.findViewById(R.id.continueButton).performClick();
        MainActivity main = next(checkAll, MainActivity.class);
        waitFor("the first sync", () -> main.getString(R.string.sync_completed_succefully).equals(bottomBar(main)));
        assertNotNull(Globals.User);
        return main;
    }

    /**
     * Saves a pending order on the home screen as AddOrder does (its tile's new order, a customer, a
     * line, saveOrder(true), IsSync), for jobs that need one without driving AddOrder's screens.
     */
    protected static com.lanvilia.countrykitchen.Models.OrderModels.Order savePendingOrder(MainActivity main, String accRef, String productCode, int quantity) {
        main.findViewById(R.id.menuAddordr).performClick();
        shadowOf(main).getNextStartedActivity();
        Globals.CurrentCustomer = FoodManDBFlow.getCustomerByAccRef(accRef);
        Globals.CurrentOrder.setCustomerAccountRef(accRef);
        Globals.CurrentOrder.setCustomerName(Globals.CurrentCustomer.getName());
        Globals.recalculateOrderItem(quantity, FoodManDBFlow.getProduct(productCode), Globals.OpType.Add);
        Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
        if (!Globals.saveOrder(true)) fail("saveOrder failed");
        Globals.IsSync = true;
        return Globals.CurrentOrder;
    }

    /** Makes the database refuse new rows of the table (e.g. "`Order`"), as a full disk would. */
    protected static void refuseInserts(String table) {
        com.raizlabs.android.dbflow.config.FlowManager.getWritableDatabaseForTable(com.lanvilia.countrykitchen.Models.OrderModels.Order.class)
                .executeUpdateDelete("CREATE TRIGGER refuse BEFORE INSERT ON " + table + " BEGIN SELECT RAISE(ABORT, 'disk full'); END", new Object[0]);
    }

    /** The screen comes back to the front, as when the user returns from another screen. */
    protected static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree, or null. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger tap on the row at this position. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert dialog on screen, or null. */
    protected static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** What the stand-in printer received (README: target/zebra-printer.txt). */
    protected static String printed() throws Exception {
        java.nio.file.Path output = Paths.get("target/zebra-printer.txt");
        return Files.exists(output) ? new String(Files.readAllBytes(output)) : "";
    }

    @Before
    public void emptyPrinterOutput() throws Exception {
        Files.deleteIfExists(Paths.get("target/zebra-printer.txt"));
    }
}
