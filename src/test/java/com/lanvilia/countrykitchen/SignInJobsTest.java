/*
 * Tests sign-in on LoginActivity with Robolectric and a stub server. It covers the online login,
 * the offline login that needs an earlier online sign-in, the reset the server orders for driver2,
 * and the upload of the device log at sign-in. Results are read from the local database, from the
 * preferences through Globals.getSharedPreferences, and from the server's call counts and stored
 * records.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.activities.CheckAll;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;

import org.junit.Test;

import java.io.File;

/** J1 sign in online, J2 offline, J26 the server-ordered reset, J27 the automatic log upload. */
public class SignInJobsTest extends JobTestBase {

    @Test
    public void signInOnlineSavesTheUserAndOpensTheVehicleCheck() {
        // A successful online login moves on to the vehicle check screen, CheckAll.
        LoginActivity login = typeLogin("driver1", "pass1");
        login.findViewById(R.id.login).performClick();
        next(login, CheckAll.class);

        // The signed-in user is stored as row 1, with its order code and password.
        User user = FoodManDBFlow.getUserById(1);
        assertEquals("AB", user.getOrderCode());
        assertEquals("pass1", user.getPassword());
        assertTrue(Globals.getSharedPreferences(app).isLoggedIn());
        assertFalse(Globals.getSharedPreferences(app).isLocalLogin());
        assertEquals("driver1", Globals.getSharedPreferences(app).getUserName());
        assertNotNull(FoodManDBFlow.getSettings());
        // Exactly one Login request reached the server.
        assertEquals(1, server.getCallCount("Login"));
    }

    @Test
    public void signInOnlineRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = typeLogin("", "pass1");
        login.findViewById(R.id.login).performClick();
        // An empty user name is refused with an error on its field.
        assertEquals(login.getString(R.string.enter_username), ((TextView) login.findViewById(R.id.user_name)).getError().toString());

        ((TextView) login.findViewById(R.id.user_name)).setText("driver1");
        ((TextView) login.findViewById(R.id.password)).setText("");
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.enter_password), ((TextView) login.findViewById(R.id.password)).getError().toString());
        // Neither empty field sent a Login request.
        assertEquals(0, server.getCallCount("Login"));

        ((TextView) login.findViewById(R.id.password)).setText("wrong");
        // A wrong password does reach the server; its reply text containing "Invalid" is shown, no
        // user is saved, and the button is enabled again.
        login.findViewById(R.id.login).performClick();
        waitFor("the server's answer", () -> bottomBar(login) != null && bottomBar(login).contains("Invalid"));
        assertNull(FoodManDBFlow.getUserById(1));
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void signInOfflineOpensTheHomeScreenForAUserSignedInBefore() {
        // Signing in online first leaves a local user, which offline sign-in checks against.
        signInToVehicleCheck();

        LoginActivity login = typeLogin("driver1", "pass1");
        login.findViewById(R.id.loginlocal).performClick();
        MainActivity main = next(login, MainActivity.class);

        assertTrue(Globals.getSharedPreferences(app).isLocalLogin());
        // In offline mode, the home screen's title adds the offline text after the app name.
        assertEquals(main.getString(R.string.app_name) + " " + main.getString(R.string.offline_mode),
                ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The count is still 1, from the earlier online sign-in: offline sign-in sends no Login
        // request.
        assertEquals(1, server.getCallCount("Login"));
    }

    @Test
    public void signInOfflineRefusesAnUnknownUserAndAWrongPassword() {
        signInToVehicleCheck();

        LoginActivity login = typeLogin("nobody", "pass1");
        login.findViewById(R.id.loginlocal).performClick();
        // A user name with no local row gets its own message.
        assertEquals(login.getString(R.string.user_not_available_in_local), bottomBar(login));

        ((TextView) login.findViewById(R.id.user_name)).setText("driver1");
        ((TextView) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.loginlocal).performClick();
        assertEquals(login.getString(R.string.credentials_not_matched), bottomBar(login));
        // A wrong password gets a different message, and no screen is started.
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aServerOrderedResetBacksUpWipesAndClearsTheFlag() {
        // driver1 leaves data on the phone: a user row and a log.
        signInToVehicleCheck();

        // On the stub server, driver2 has IsResetSync set; the failure test below shows it stays
        // set when no backup is made.
        LoginActivity login = typeLogin("driver2", "pass2");
        login.findViewById(R.id.login).performClick();
        next(login, CheckAll.class);

        // The reset first uploads a zipped database backup, then clears the server's flag, wipes
        // driver1's row, saves driver2 as row 2, and keeps the server URL in preferences.
        assertTrue(server.getReceivedFileNames().stream().anyMatch(name -> name.startsWith("Country Kitchen_") && name.endsWith(".zip")));
        assertFalse(server.getUser("driver2").get("IsResetSync").getAsBoolean());
        assertNull("the wipe removed driver1", FoodManDBFlow.getUserById(1));
        assertEquals("CD", FoodManDBFlow.getUserById(2).getOrderCode());
        assertEquals(server.baseUrl(), Globals.getSharedPreferences(app).getServerUrl());
    }

    @Test
    public void aServerOrderedResetWhoseBackupCannotBeMadeWipesNothing() {
        signInToVehicleCheck();
        // A folder where the export writes its copy of the database.
        assertTrue(new File(app.getExternalFilesDir(""), "Country Kitchen/Country Kitchen.db").mkdirs());

        LoginActivity login = typeLogin("driver2", "pass2");
        login.findViewById(R.id.login).performClick();
        waitFor("the failed backup", () -> login.getString(R.string.something_went_wrong).equals(bottomBar(login)));
        // When the backup fails, nothing is wiped and the server's reset flag stays set.
        assertNotNull(FoodManDBFlow.getUserById(1));
        assertTrue(server.getUser("driver2").get("IsResetSync").getAsBoolean());
    }

    @Test
    public void signingInUploadsTheDeviceLog() {
        LoginActivity login = typeLogin("driver1", "pass1");
        // An ERROR line is logged before sign-in, so the automatic upload has known content to
        // look for.
        Globals.logFile("SignInJobsTest", Globals.MessageType.ERROR, "before login", "a logged error");
        login.findViewById(R.id.login).performClick();
        next(login, CheckAll.class);

        waitFor("the log upload", () -> !server.getDeviceLogs().isEmpty());
        assertTrue(server.getDeviceLogs().get(0).get("deviceLog").getAsString().contains("a logged error"));
        // An upload made at sign-in is marked as automatic.
        assertTrue(server.getDeviceLogs().get(0).get("isAutomatic").getAsBoolean());
        // After a successful upload, the log is emptied.
        waitFor("the sent log to be removed", () -> Globals.loadLogFile(false).isEmpty());
    }
}
