/*
 * Resolves the launcher intent from the package manager, builds the activity class it names and
 * checks that this is the login screen with "Login" visible. A server URL given as a system
 * property is stored before the activity starts. visibleTexts walks the view tree depth first and
 * collects the text, or the hint, of every visible TextView, in layout order.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanvilia.countrykitchen.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app starts as Android starts it: the manifest's launcher intent, MyApplication, then the
 * login screen. Run alone with -Dserver.url=<stub server's base URL> to point the app at a server;
 * it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        String serverUrl = System.getProperty("server.url");
        if (serverUrl != null) {
            // Writes the URL both to the stored preferences and to Globals.ServerURL, so the value
            // is in place whichever one the start-up code reads.
            Globals.getSharedPreferences(context).setServerUrl(serverUrl);
            Globals.ServerURL = serverUrl;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, and
        // setup() runs create, start and resume so the views exist before they are read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(activity instanceof LoginActivity);
        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("First screen: " + texts + "\nServer URL: " + Globals.ServerURL);
        assertTrue(texts.contains("Login"));
        assertEquals("20221121.02", Globals.VERSION_NO);
    }

    private static void visibleTexts(View view, List<String> texts) {
        // Returning here skips a hidden view's whole subtree, so nothing inside a gone container
        // is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so an empty input still reports the hint it
            // shows.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
