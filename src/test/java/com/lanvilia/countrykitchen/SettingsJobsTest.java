/*
 * Tests the settings screen with Robolectric against a stub server. Each test signs in to the home
 * screen and opens settings from its icon. It then checks what the screen's controls change in the
 * static Globals fields, in the "Country Kitchen" shared preferences, in log and backup files
 * under the app's external files folder, in the local database, and in the requests the stub
 * server records. Globals fields keep their values from one test to the next, so any test that
 * changes one must set it back.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvilia.countrykitchen.Fragment.MasterResetConfirmDialog;
import com.lanvilia.countrykitchen.activities.LoginActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipFile;

import stubserver.StubServer;

/** J18-J23: the settings screen opened from the home screen. */
public class SettingsJobsTest extends JobTestBase {

    @After
    public void captureOffAgain() {
        // A master reset turns request-time capture on in a static that outlives the test.
        Globals.IS_CAN_CAPTURE_TIMEOUT = false;
    }

    @Test
    public void showsTheUserAndSavesServerUrlAndPrinterForUseAtOnce() throws Exception {
        MainActivity main = signInToHome();
        SettingsActivity settings = openSettings(main);
        assertEquals("Dan Driver", text(settings, R.id.tv_name));
        assertEquals("AB", text(settings, R.id.tv_user_order_code));
        EditText url = settings.findViewById(R.id.serverURL);
        // The field starts with the address of the stub server the test signed in against.
        assertEquals(server.baseUrl(), url.getText().toString());

        // An empty address is refused with an error on the field, and the screen stays open, so
        // nothing has been saved yet.
        url.setText("");
        shadowOf(settings).clickMenuItem(R.id.saveSettings);
        assertEquals(settings.getString(R.string.enter_server_url), String.valueOf(url.getError()));
        assertFalse(settings.isFinishing());

        // A second stub server reads the same data file but has its own temporary folder, so its
        // URL differs from the first server's and the test can see which server a later sync
        // reaches.
        StubServer other = new StubServer(Paths.get("stubs/server/stubserver/server-data.json"), Files.createTempDirectory("other-server"));
        other.start(0);
        try {
            url.setText(other.baseUrl());
            ((EditText) settings.findViewById(R.id.printerPort)).setText("ZQ520");
            shadowOf(settings).clickMenuItem(R.id.saveSettings);
            // One save closes the screen and applies both values at once: in Globals for immediate
            // use, and in the preferences under the keys serverURL and printerPORT.
            assertTrue(settings.isFinishing());
            assertEquals(other.baseUrl(), Globals.ServerURL);
            assertEquals("ZQ520", Globals.printerPort);
            assertEquals(other.baseUrl(), prefs().getString("serverURL", null));
            assertEquals("ZQ520", prefs().getString("printerPORT", null));

            // The sync from the home icon goes to the new server; 4 GetProducts calls there
            // matches the full product download the first sync makes.
            main.findViewById(R.id.iv_sync).performClick();
            waitFor("the sync with the new server", () -> main.getString(R.string.sync_completed_succefully).equals(bottomBar(main))
                    && main.findViewById(R.id.iv_sync).isEnabled());
            assertEquals(4, other.getCallCount("GetProducts"));
        } finally {
            // The second server is stopped in finally, so a failed assertion does not leave it
            // running.
            other.stop();
        }
    }

    @Test
    public void debugBoxTurnsInfoLoggingOnAndOff() throws Exception {
        MainActivity main = signInToHome();
        File log = new File(app.getExternalFilesDir(""), "Country Kitchen/ActivityLog.Log");
        SettingsActivity settings = openSettings(main);
        CheckBox debug = settings.findViewById(R.id.checkbox_enable_debug);
        // On a fresh sign-in the box is checked, and info logging is on.
        assertTrue("on by default", debug.isChecked());
        debug.performClick();
        assertFalse(Globals.IsDebug);
        // The default passed here is true, so the assertion passes only if false was actually
        // stored.
        assertFalse(prefs().getBoolean("enableDebug", true));
        settings.finish();
        // Deleting the log first means any "End Sync" line found later can only come from the next
        // sync.
        Files.deleteIfExists(log.toPath());
        syncFromTheIcon(main);
        // read returns an empty string for a missing file, so this passes whether the sync wrote
        // nothing or never created the log.
        assertFalse(read(log).contains("End Sync"));

        settings = openSettings(main);
        debug = settings.findViewById(R.id.checkbox_enable_debug);
        assertFalse(debug.isChecked());
        debug.performClick();
        assertTrue(Globals.IsDebug);
        // The default passed here is false, so only a stored true passes.
        assertTrue(prefs().getBoolean("enableDebug", false));
        settings.finish();
        syncFromTheIcon(main);
        assertTrue(read(log).contains("End Sync"));
    }

    @Test
    public void signerBoxSetsItsPreferenceAndLeavesDebugAlone() {
        MainActivity main = signInToHome();
        SettingsActivity settings = openSettings(main);
        // Debug is turned off first, so the later checks can show that the signer box does not
        // turn it back on.
        settings.findViewById(R.id.checkbox_enable_debug).performClick();
        CheckBox signer = settings.findViewById(R.id.checkbox_customer_check_required);
        assertFalse(signer.isChecked());
        signer.performClick();
        assertTrue(prefs().getBoolean("customerCheckRequiredInSignScreen", false));
        assertFalse(Globals.IsDebug);

        settings.finish();
        // When the screen is reopened, both boxes show their saved states, and debug stays off.
        settings = openSettings(main);
        assertTrue(((CheckBox) settings.findViewById(R.id.checkbox_customer_check_required)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.checkbox_enable_debug)).isChecked());
        assertFalse("opening the screen leaves debug alone", Globals.IsDebug);
    }

    @Test
    public void deviceLogSendsBothLogsThenSaysTheLogIsEmpty() throws Exception {
        MainActivity main = signInToHome();
        File folder = new File(app.getExternalFilesDir(""), "Country Kitchen");
        File activityLog = new File(folder, "ActivityLog.Log");
        File requestLog = new File(folder, "RequestLog.Log");
        // The sign-in sync has already written its INFO lines, so the activity log has content to
        // send.
        assertTrue("the sync logged its INFO lines", read(activityLog).contains("End Sync"));
        // A request-log line is written by hand, so both logs are non-empty before the button is
        // pressed.
        Files.write(requestLog.toPath(), "Order No : ABDO1 :: API Name : SendOrders :: API Time : 12\r\n".getBytes(StandardCharsets.UTF_8));
        SettingsActivity settings = openSettings(main);

        settings.findViewById(R.id.btn_device_log).performClick();
        // The request log is deleted once its reply arrives, after the server has recorded it.
        waitFor("both logs", () -> "Log Successfully Upload.".equals(bottomBar(settings)) && server.getDeviceLogs().size() == 2 && !requestLog.exists());
        // Uploads are picked by their isRequestLog flag: this is the first activity-log upload.
        JsonObject sentActivityLog = deviceLog(false, 0);
        assertTrue(sentActivityLog.get("deviceLog").getAsString().contains("End Sync"));
        // An upload started from the button is marked as not automatic; the one made at sign-in is
        // marked as automatic.
        assertFalse(sentActivityLog.get("isAutomatic").getAsBoolean());
        assertTrue(deviceLog(true, 0).get("deviceLog").getAsString().contains("API Time : 12"));
        // After a successful upload, both log files are deleted.
        assertFalse(activityLog.exists());
        assertFalse(requestLog.exists());
        assertTrue(settings.findViewById(R.id.btn_device_log).isEnabled());

        // With both logs gone, the second press sends the empty-log text as the activity log and
        // sends no request log, so the server's count goes from 2 to only 3.
        settings.findViewById(R.id.btn_device_log).performClick();
        waitFor("the empty log", () -> "Logs is empty.".equals(bottomBar(settings)));
        assertEquals(settings.getString(R.string.error_log_empty), deviceLog(false, 1).get("deviceLog").getAsString());
        assertEquals("no request log to send", 3, server.getDeviceLogs().size());
    }

    @Test
    public void anUnwritableActivityLogStillLetsTheDeviceLogBeSent() throws Exception {
        MainActivity main = signInToHome();
        File activityLog = new File(app.getExternalFilesDir(""), "Country Kitchen/ActivityLog.Log");
        // The log file is replaced by a directory of the same name, so it cannot be read as a
        // file; because of &&, mkdir runs only if the delete succeeded.
        assertTrue(activityLog.delete() && activityLog.mkdir());
        SettingsActivity settings = openSettings(main);

        settings.findViewById(R.id.btn_device_log).performClick();
        // The upload still happens; the body sent is the empty-log text.
        waitFor("the upload", () -> server.getDeviceLogs().size() == 1 && settings.findViewById(R.id.btn_device_log).isEnabled());
        assertEquals(settings.getString(R.string.error_log_empty), deviceLog(false, 0).get("deviceLog").getAsString());
    }

    @Test
    public void aBackupRefusedWithoutAMessageIsReportedAsFailed() throws Exception {
        MainActivity main = signInToHome();
        SettingsActivity settings = openSettings(main);
        // The next SendFile call is refused with a null message, so the screen has to fall back to
        // its generic error text.
        server.failNext("SendFile", null);

        settings.findViewById(R.id.btn_backup).performClick();
        waitFor("the refusal", () -> settings.getString(R.string.something_went_wrong).equals(bottomBar(settings)));
        assertTrue(settings.findViewById(R.id.btn_backup).isEnabled());
        // After the refusal, there was exactly one SendFile call.
        assertEquals(1, server.getCallCount("SendFile"));

        // A folder where the export writes its copy of the database: no backup can be made.
        File copy = new File(app.getExternalFilesDir(""), "Country Kitchen/Country Kitchen.db");
        assertTrue(copy.delete() && copy.mkdir());
        settings.findViewById(R.id.btn_backup).performClick();
        // The sending message is shown as soon as the button is clicked, before the export fails.
        assertEquals(settings.getString(R.string.sending_backup_file), bottomBar(settings));
        waitFor("the failed export", () -> settings.getString(R.string.something_went_wrong).equals(bottomBar(settings)));
        assertTrue(settings.findViewById(R.id.btn_backup).isEnabled());
        // The count stays at 1: the export failed before any file was uploaded.
        assertEquals(1, server.getCallCount("SendFile"));
    }

    @Test
    public void backupSendsThePendingOrderXmlAndTheZippedDatabaseThenTheOrder() throws Exception {
        MainActivity main = signInToHome();
        // The user's order code is AB, so the first saved order is numbered ABDO1.
        savePendingOrder(main, "CUST001", "5012345001012", 2);
        SettingsActivity settings = openSettings(main);

        settings.findViewById(R.id.btn_backup).performClick();
        // The button stays disabled while the backup runs and is enabled again at the end.
        assertFalse(settings.findViewById(R.id.btn_backup).isEnabled());
        waitFor("the backup", () -> settings.getString(R.string.msg_order_sent_successfully).equals(bottomBar(settings)));
        List<String> files = server.getReceivedFileNames();
        // The server receives exactly two files: first the pending order's XML, then the zipped
        // database whose name ends in digits.
        assertEquals(2, files.size());
        assertEquals("ABDO1.xml", files.get(0));
        assertTrue(read(server.getFilesDir().resolve("ABDO1.xml").toFile()).contains("ABDO1"));
        assertZippedDatabaseHolds(server.getFilesDir().resolve(files.get(1)).toFile(), "ABDO1");
        assertTrue(files.get(1).matches("Country Kitchen_\\d+\\.zip"));
        // After it is sent, the local copy of the order XML is removed.
        assertFalse(new File(app.getExternalFilesDir(""), "Country Kitchen/OrderXML/ABDO1.xml").exists());
        // The backup also uploads the order itself, which empties the queue of orders waiting to
        // be sent.
        assertEquals("CUST001", server.getOrder("ABDO1").get("CustomerAccountRef").getAsString());
        assertTrue(FoodManDBFlow.getSendOrders().isEmpty());
        assertTrue(settings.findViewById(R.id.btn_backup).isEnabled());
    }

    @Test
    public void masterResetNeedsThePinThenBacksUpWipesAndReturnsToLogin() throws Exception {
        MainActivity main = signInToHome();
        savePendingOrder(main, "CUST002", "5012345001029", 4);
        SettingsActivity settings = openSettings(main);

        settings.findViewById(R.id.btn_master_reset).performClick();
        // Idling the main looper lets the dialog fragment be added and its view be created before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MasterResetConfirmDialog dialog = (MasterResetConfirmDialog) settings.getSupportFragmentManager().findFragmentByTag("MasterResetConfirmDialog");
        EditText pin = dialog.requireView().findViewById(R.id.edt_pin);
        pin.setText("1234");
        dialog.requireView().findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong PIN only sets an error on the field: the dialog stays open, and no Logoff is
        // sent.
        assertEquals("Incorrect PIN!", String.valueOf(pin.getError()));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(0, server.getCallCount("Logoff"));

        // The test treats this second PIN as the accepted one.
        pin.setText("3927");
        dialog.requireView().findViewById(R.id.btn_reset).performClick();
        // Peeking does not take the intent off the queue, so getNextStartedActivity below still
        // returns it.
        waitFor("the login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The reset logs off once and sends the same backup files as the backup button: the order
        // XML, then the zipped database.
        assertEquals(1, server.getCallCount("Logoff"));
        List<String> files = server.getReceivedFileNames();
        assertEquals("ABDO1.xml", files.get(0));
        assertZippedDatabaseHolds(server.getFilesDir().resolve(files.get(1)).toFile(), "ABDO1");
        // The wipe empties the preferences, the user, products, customers and settings tables, and
        // the signed-in user in Globals.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(FoodManDBFlow.getUserById(1));
        assertTrue(FoodManDBFlow.getProducts().isEmpty());
        assertTrue(FoodManDBFlow.getAllCustomers().isEmpty());
        assertNull(FoodManDBFlow.getSettings());
        assertNull(Globals.User);
    }

    @Test
    public void masterResetDialogClosesWhenTheScreenIsRecreated() {
        // The screen is built directly without signing in, because only the dialog's lifecycle is
        // under test.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.btn_master_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the activity is recreated, no dialog fragment is restored under the tag.
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag(MasterResetConfirmDialog.TAG));
    }

    /**
     * Clicks the home screen's settings icon and returns the SettingsActivity that the click
     * starts.
     */
    private SettingsActivity openSettings(MainActivity main) {
        main.findViewById(R.id.iv_settings).performClick();
        return next(main, SettingsActivity.class);
    }

    /**
     * The sync counts as finished only when the success text is shown and the sync icon is enabled
     * again, so the next step never overlaps a running sync.
     */
    private static void syncFromTheIcon(MainActivity main) {
        main.findViewById(R.id.iv_sync).performClick();
        waitFor("the sync", () -> main.getString(R.string.sync_completed_succefully).equals(bottomBar(main))
                && main.findViewById(R.id.iv_sync).isEnabled());
    }

    /** The n-th SendDeviceLog body received for the activity log or the request log. */
    private JsonObject deviceLog(boolean isRequestLog, int n) {
        // Uploads are kept in the order received; orElseThrow fails the test when fewer than n+1
        // matching uploads exist, instead of returning null.
        return server.getDeviceLogs().stream().filter(l -> l.get("isRequestLog").getAsBoolean() == isRequestLog)
                .skip(n).findFirst().orElseThrow(AssertionError::new);
    }

    /**
     * Tests read the same preference file the app writes its settings to.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("Country Kitchen", Context.MODE_PRIVATE);
    }

    /**
     * Returns the text of the view with the given id, read as a TextView.
     */
    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static String read(File file) throws Exception {
        // A missing file reads as an empty string, so callers can search it without checking
        // whether it exists first.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** A real zip holding the SQLite database "Country Kitchen.db", with the text in its rows. */
    private static void assertZippedDatabaseHolds(File zipFile, String text) throws Exception {
        // try-with-resources closes the zip even when an assertion inside fails.
        try (ZipFile zip = new ZipFile(zipFile)) {
            byte[] database = zip.getInputStream(zip.getEntry("Country Kitchen.db")).readAllBytes();
            // ISO-8859-1 maps each byte to exactly one character, so the binary database decodes
            // without loss and plain text in its rows can be found by contains.
            String content = new String(database, StandardCharsets.ISO_8859_1);
            // Every SQLite database file begins with this header text.
            assertTrue(content.startsWith("SQLite format 3"));
            assertTrue(content.contains(text));
        }
    }
}
