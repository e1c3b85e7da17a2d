/*
 * Robolectric tests of the order print tab. A shadowed Bluetooth adapter with one paired device
 * and a printer name saved in preferences let the docket, delivery note and email buttons run, and
 * printed() returns what reached the printer as text. Each test reaches an AddOrder screen through
 * OrderScreenTestBase helpers and presses a button on the print tab. It then checks the printed
 * text, the bottom bar message and what the server received on upload. The delivery-note test
 * first restarts the server from a copy of its data file, so that a signed order arrives with the
 * first sync.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvilia.countrykitchen.activities.AddOrder;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.SettingsActivity;
import com.lanvilia.countrykitchen.activities.ViewOrdersActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import stubserver.StubServer;

/** J8 print a docket, J9 a delivery note with the signature, J10 queue the docket for email; the refusals. */
public class PrintJobsTest extends OrderScreenTestBase {

    /** Bluetooth on or off, with one paired device of this name. */
    private static void bluetooth(boolean on, String pairedName) {
        // Sets the default adapter's enabled state through its shadow. A device at a fixed address
        // is named and made the only bonded device, so exactly one paired device exists.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(on);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName(pairedName);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /** Signs in with this printer name saved in Settings. */
    private MainActivity signInWithPrinter(String printerName) {
        // The printer name is stored before sign-in so the order screens read it from preferences;
        // an empty name makes printing ask for one.
        Globals.getSharedPreferences(app).setPrinterPort(printerName);
        return signInToHome();
    }

    @Test
    public void docketPrintsTheOrderAndUploadsIt() throws Exception {
        bluetooth(true, "ZQ520");
        MainActivity main = signInWithPrinter("ZQ520");
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "3");
        tab(order, PRINT);
        // The quantity entered on the items tab is carried onto the print tab as the delivered
        // quantity.
        assertEquals("3", text(order, R.id.qtyDelivered));

        click(order, R.id.docket);
        // waitFor polls printout until PRINT appears in what has been sent.
        waitFor("the docket", () -> printout().contains("PRINT"));
        String docket = printed();
        // The docket must begin with a header line of variable height followed by the title line.
        // The later checks look for lines anywhere after that, each ending in CRLF.
        assertTrue(docket, docket.matches("(?s)! 0 200 200 \\d+ 1\r\nT 7 0 35 10 DELIVERY DOCKET No: ABDO1\r\n.*"));
        assertTrue(docket, docket.contains("DELIVERY DOCKET No: ABDO1\r\n"));
        assertTrue(docket, docket.contains("CUSTOMER: High Street Cafe\r\n"));
        assertTrue(docket, docket.contains(" 101 White Loaf\r\n"));
        assertTrue(docket, docket.contains(" 1.25\r\n"));
        // The numbers agree: three at 1.25 make 3.75, and the 0.38 discount the upload carries
        // brings that to the 3.37 total.
        assertTrue(docket, docket.contains(" 3.37\r\n"));
        assertTrue(docket, docket.contains("Total Price      : 3.37\r\n"));
        assertTrue(docket, docket.contains("Units Sold       : 3\r\n"));
        assertTrue(docket, docket.contains("Thank you for your custom - Country Kitchen\r\n"));
        assertTrue(docket, docket.contains("====="));
        // The docket carries no IMAGE command; only the delivery note below prints a signature.
        assertFalse(docket, docket.contains("IMAGE"));

        // Printing also uploads: the bottom bar shows msg_print_done once that finishes, and the
        // local sync flag is then clear.
        waitFor("the upload", () -> order.getString(R.string.msg_print_done).equals(bottomBar(order)));
        JsonObject uploaded = server.getOrder("ABDO1");
        assertEquals(3.37, uploaded.get("OrderTotal").getAsDouble(), 0.001);
        assertEquals(0.38, uploaded.get("OrderDiscount").getAsDouble(), 0.001);
        assertFalse(FoodManDBFlow.getOrder("ABDO1").isSyncRequired());
    }

    /**
     * The signature here comes with an order the first sync downloads: under Robolectric's legacy
     * graphics a stroke drawn on the pad leaves no pixels (so the printed image would be trimmed
     * away), and its native graphics has no library for Linux on Arm.
     */
    @Test
    public void deliveryNotePrintsTheSignatureAndSigner() throws Exception {
        serverAlsoHolds(signedOrder("ABDO700", "CUST003", "Green Grocers", "Lee Green"));
        bluetooth(true, "ZQ520");
        MainActivity main = signInWithPrinter("ZQ520");
        main.findViewById(R.id.menuViewOrder).performClick();
        ViewOrdersActivity orders = next(main, ViewOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view_order_list);
        // The row index is found by order number because the list also holds other orders.
        tapRow(list, rows(list, R.id.order_no).indexOf("ABDO700"));
        AddOrder order = next(orders, AddOrder.class);
        // editFab puts the downloaded order into edit mode, and the 600 ms idle lets that finish
        // before the print tab is opened.
        click(order, R.id.editFab);
        idleFor(600);
        tab(order, PRINT);
        assertTrue(order.findViewById(R.id.deliveryNote).isEnabled());

        click(order, R.id.deliveryNote);
        // The wait needs both PRINT at the end and the Signed By line, because the signature and
        // signer follow the docket text.
        waitFor("the delivery note", () -> printout().trim().endsWith("PRINT") && printout().contains("Signed By:"));
        String note = printed();
        assertTrue(note, note.contains("DELIVERY DOCKET No: ABDO700\r\n"));
        assertTrue(note, note.contains("CUSTOMER: Green Grocers\r\n"));
        assertTrue(note, note.contains("Deliveries to the back door please\r\n"));
        assertTrue(note, note.contains("\nIMAGE 100 0 ")); // the signature, trimmed to its box, at a quarter size
        // The signer line comes in its own block, with its own header, after the image.
        assertTrue(note, note.matches("(?s).*! 0 200 200 \\d+ 1\r\nT 7 0 35 30 Signed By: Lee Green\r\n.*"));
        // These index checks fix the layout: thanks line, then the signature image, then the
        // signer, then the ===== rule.
        assertTrue(note, note.indexOf("Thank you for your custom") < note.indexOf("IMAGE"));
        assertTrue(note, note.indexOf("IMAGE") < note.indexOf("Signed By:"));
        assertTrue(note, note.indexOf("=====") > note.indexOf("Signed By:"));

        waitFor("the upload", () -> order.getString(R.string.msg_print_done).equals(bottomBar(order)));
        // The signer's name travels back to the server as SignBy.
        assertEquals("Lee Green", server.getOrder("ABDO700").get("SignBy").getAsString());
    }

    /** An open order of driver1 for today, with one line and a signature: a black 160x80 box on white. */
    private static JsonObject signedOrder(String orderNo, String accountRef, String customerName, String signer) {
        // Black pixels fill x 50 to 209 and y 60 to 139, which leaves white margins around the box
        // for the note's trimming to remove.
        Bitmap signature = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        signature.eraseColor(Color.WHITE);
        for (int x = 50; x < 210; x++) for (int y = 60; y < 140; y++) signature.setPixel(x, y, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        signature.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The template is a whole order in the server's JSON form; the fields that differ per call
        // are added below.
        JsonObject order = JsonParser.parseString("{\"Id\": 502, \"OrderId\": 0, \"UserId\": 1, \"OrderType\": 1, \"StatusId\": 1,"
                + " \"OrderToCustomer\": 1, \"SendMail\": false, \"InvoiceOnSage\": true, \"PaymentReceived\": true,"
                + " \"OrderTotal\": 4.2, \"OrderDiscount\": 0, \"OrderCount\": 0, \"VersionNo\": \"20221121.02\","
                + " \"IsDeleted\": false, \"IsSyncError\": false, \"SyncErrorMessage\": null,"
                + " \"OrderItems\": [{\"OrderItemId\": 0, \"Name\": \"104 Soda Bread\", \"OrderId\": 502, \"Price\": 4.2,"
                + " \"ProductId\": 4, \"Quantity\": 2, \"UnitPrice\": 2.1, \"Discount\": 0, \"NetPrice\": 4.2,"
                + " \"ProductCategory\": null, \"IsPacked\": false, \"Code\": 104}]}").getAsJsonObject();
        order.addProperty("OrderNo", orderNo);
        // The single item also carries the order number, so both places are set from the argument.
        order.getAsJsonArray("OrderItems").get(0).getAsJsonObject().addProperty("OrderNo", orderNo);
        order.addProperty("CustomerAccountRef", accountRef);
        order.addProperty("CustomerName", customerName);
        order.addProperty("SignBy", signer);
        order.addProperty("SignatureFileName", orderNo + ".png");
        // The PNG travels as Base64 text in SignatureBase64, next to the file name it is stored
        // under.
        order.addProperty("SignatureBase64", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        return order;
    }

    /** Restarts the stand-in server from a copy of its data file that also holds this order. */
    private void serverAlsoHolds(JsonObject order) throws Exception {
        // The path is relative to the directory the tests run in. The file itself is left
        // unchanged, and only the temp copy gets the new order.
        Path dataFile = Paths.get("stubs/server/stubserver/server-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile))).getAsJsonObject();
        data.getAsJsonArray("Orders").add(order);
        Path copy = Files.createTempFile("server-data", ".json");
        Files.write(copy, data.toString().getBytes());
        // The old server is stopped before a new one is built over the copy and a fresh temp file
        // directory. Its base URL can change, so both the saved server URL and Globals.ServerURL
        // are updated for sign-in and later calls to reach it.
        server.stop();
        server = new StubServer(copy, Files.createTempDirectory("stub-server-files"));
        server.start(0);
        Globals.getSharedPreferences(app).setServerUrl(server.baseUrl());
        Globals.ServerURL = server.baseUrl();
    }

    @Test
    public void emailQueuesTheDocketForTheNextUpload() {
        MainActivity main = signInToHome();
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Corner", "102 Brown Loaf", "1");
        tab(order, PRINT);

        // Email only queues the docket: the bottom bar confirms it and the button is disabled. The
        // SendMail flag is then stored with the saved order.
        click(order, R.id.email);
        assertEquals(order.getString(R.string.msg_email_docket_has_been_queued), bottomBar(order));
        assertFalse(order.findViewById(R.id.email).isEnabled());
        save(order);
        assertTrue(FoodManDBFlow.getOrder("ABDO1").isSendMail());

        resume(main);
        waitFor("the upload", () -> server.getOrder("ABDO1") != null);
        JsonObject uploaded = server.getOrder("ABDO1");
        // On upload a queued email shows as OrderToCustomer 2 with SendMail true, where the signed
        // order above carries 1 and false.
        assertEquals(2, uploaded.get("OrderToCustomer").getAsInt());
        assertTrue(uploaded.get("SendMail").getAsBoolean());
    }

    @Test
    public void printingIsRefusedWithBluetoothOffWithoutPrinterNameOrSignature() throws Exception {
        bluetooth(false, "ZQ520");
        MainActivity main = signInWithPrinter("");
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "1");
        tab(order, PRINT);

        click(order, R.id.docket);
        // With Bluetooth off, the first press asks the system to enable it; cancelling that
        // request leaves only a message in the bottom bar.
        Intent enable = nextStarted(order);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(order).receiveResult(enable, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(order.getString(R.string.msg_pls_enable_bluetooth), bottomBar(order));

        // With Bluetooth on but an empty saved name, the dialog's positive button opens
        // SettingsActivity.
        bluetooth(true, "ZQ520");
        click(order, R.id.docket);
        assertEquals(order.getString(R.string.pls_add_printer_name), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(SettingsActivity.class.getName(), nextStarted(order).getComponent().getClassName());

        // Without a signature the button is greyed out; its handler refuses too (a blank one counts as none)
        assertFalse(order.findViewById(R.id.deliveryNote).isEnabled());
        click(order, R.id.deliveryNote);
        assertEquals(order.getString(R.string.msg_add_customer_signature), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        idleFor(600);
        // After the signature dialog's OK and a 600 ms idle, the customer name field shows its
        // error, and none of the three refused presses printed anything.
        assertEquals(order.getString(R.string.msg_add_customer_name), error(order, R.id.customerName));
        assertEquals("", printed());
    }

    private static String printout() {
        // printed() declares a checked exception, so it is wrapped here for use inside waitFor's
        // lambda.
        try {
            return printed();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
