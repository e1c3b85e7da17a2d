/*
 * Uses the JobTestBase helpers for signing in, waiting and reading the screen to drive three
 * flows: the nine-step tour on the home screen, the in-app update check, and the permission
 * request at login. The tour is stepped by finding its overlay on the decor view and tapping the
 * middle of the view it circles. The main looper is idled after each step so the next overlay is
 * attached. Private fields of the activity and of the tour view are read through reflection.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.ViewPredictionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J24 the "how to use" tour, J31 the in-app update check, J32 runtime permissions at login. */
public class GuidedTourUpdatePermissionsTest extends JobTestBase {

    @Test
    public void tourShowsEveryHomeTileInTurnAndBlocksBackUntilItEnds() throws Exception {
        MainActivity main = signInToHome();
        main.findViewById(R.id.tv_how_to_use).performClick();
        // Runs the main looper's pending work for two seconds so the first overlay is attached
        // before it is looked up.
        settle();

        // Listed in the order the tour visits them, since each tap on the circled view moves the
        // tour to the next target.
        int[] targets = {R.id.iv_sync, R.id.iv_settings, R.id.iv_logout, R.id.menuAddordr, R.id.menuViewOrder,
                R.id.menuAddCredit, R.id.menuViewCredit, R.id.menuAddOrederPrediction, R.id.menuViewOrederPrediction};
        List<String> titles = new ArrayList<>();
        for (int target : targets) {
            TapTargetView tour = tourShown(main);
            assertNotNull(tour);
            titles.add(String.valueOf(field(tour, "title")));
            // Back while the tour shows must not finish the activity.
            main.onBackPressed();
            assertFalse(main.isFinishing());
            tapOn(tour, main.findViewById(target));
        }
        assertEquals(Arrays.asList(main.getString(R.string.menuSync), main.getString(R.string.action_settings),
                main.getString(R.string.menuLogout), "Click here to add new order", main.getString(R.string.menuViewOrder),
                "Click here to add a new credit", main.getString(R.string.menuViewCredit),
                main.getString(R.string.menuAddOrderPrediction), main.getString(R.string.menuViewOrderPrediction)), titles);
        assertNull(tourShown(main));

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckFindsNoPlayStoreAndTheHomeScreenGoesOn() throws Exception {
        MainActivity main = signInToHome();
        // The update manager is a private field of the screen, read through reflection.
        AppUpdateManager manager = (AppUpdateManager) field(main, "appUpdateManager");
        assertNotNull(manager);
        Task<AppUpdateInfo> answer = manager.getAppUpdateInfo();
        waitFor("Play's answer", answer::isComplete);
        // The check fails with ERROR_PLAY_STORE_NOT_FOUND, and no other screen is started because
        // of it.
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) answer.getException()).getErrorCode());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The home tiles still work after the failed check.
        main.findViewById(R.id.menuViewOrederPrediction).performClick();
        next(main, ViewPredictionsActivity.class);
    }

    @Test
    public void loginAsksForMissingPermissionsAndARefusalOpensTheAppSettings() {
        String[] wanted = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE};
        // All six permissions start denied.
        shadowOf(app).denyPermissions(wanted);
        LoginActivity login = typeLogin("driver1", "pass1");
        login.findViewById(R.id.login).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // The request uses code 1 and asks for all six permissions in this order, and no Login
        // call reaches the server while they are missing.
        assertEquals(1, request.requestCode);
        assertArrayEquals(wanted, request.requestedPermissions);
        assertEquals(login.getString(R.string.enable_permissions), bottomBar(login));
        assertEquals(0, server.getCallCount("Login"));
        // Each request (on opening and on the tap) opened the system's permission dialog.
        for (Intent asked; (asked = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        }

        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so this answer grants
        // everything and nothing is started.
        int[] granted = new int[wanted.length];
        login.onRequestPermissionsResult(1, wanted, granted);
        assertNull(shadowOf(login).peekNextStartedActivity());

        int[] oneDenied = granted.clone();
        // Denying only index 2, the camera, is enough to open the app's details page in system
        // settings.
        oneDenied[2] = PackageManager.PERMISSION_DENIED;
        login.onRequestPermissionsResult(1, wanted, oneDenied);
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The tour's overlay on the screen, or null when none shows. */
    private static TapTargetView tourShown(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Searched from the last child back, so the overlay added last, the one on top, is found
        // first.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    /** A finger tap on the overlay, in the middle of the view it must circle. */
    private static void tapOn(TapTargetView tour, View target) throws Exception {
        int[] tourAt = new int[2];
        int[] targetAt = new int[2];
        tour.getLocationOnScreen(tourAt);
        target.getLocationOnScreen(targetAt);
        // The target's centre in the overlay's coordinates: for a target at (100, 200) sized 80×40
        // under an overlay at (0, 50), x = 140 and y = 170.
        float x = targetAt[0] - tourAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - tourAt[1] + target.getHeight() / 2f;
        // The point must fall inside the bounds the overlay drew around the target, or the tap
        // would not count as a tap on it.
        assertTrue(((Rect) field(tour, "targetBounds")).contains((int) x, (int) y));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap.
        tour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tour.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A field the screen or the tour library keeps to itself. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, and
        // throws NoSuchFieldException if the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
