/*
 * Starts the app's process-wide services once, when the application is created. It sets up the
 * DBFlow database with verbose logging and asks for the security provider to be updated in the
 * background. It then copies the saved server address, debug flag and version into Globals. A
 * static field holds whichever activity was last registered, for code that has no activity at
 * hand.
 */
package com.lanvilia.countrykitchen;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

public class MyApplication extends MultiDexApplication {

    /**
     * Holds only what setCurrentActivity last stored, and stays null until something calls it.
     */
    public static AppCompatActivity mCurrentActivity;

    public static AppCompatActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setCurrentActivity(AppCompatActivity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
        upgradeSecurityProvider();
        // Read after FlowManager.init and on every start; the settings screen also sets both at once.
        Globals.ServerURL = Globals.getSharedPreferences(this).getServerUrl();
        Globals.IsDebug = Globals.getSharedPreferences(this).isEnableDebug();
        Globals.setVersionNo(this);
    }

    public void upgradeSecurityProvider() {
        // Runs in the background, so onCreate does not wait for it; on failure the error code
        // drives the user-facing notification.
        ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {
            }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                GoogleApiAvailability.getInstance().showErrorNotification(MyApplication.this, i);
            }
        });
    }
}
