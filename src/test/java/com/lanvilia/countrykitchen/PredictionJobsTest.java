/*
 * Robolectric tests drive the prediction screens as a signed-in driver would. Each test starts
 * from signInToHome and opens AddPredictions, either from the home menu or from the
 * ViewPredictionsActivity list. It then works through the customer tab, the items tab and the save
 * dialog with the private helpers below. Results are checked in three places: the local DBFlow
 * tables read through FoodManDBFlow, the XML file written under the app's external files
 * directory, and the JSON the server has received once the home or list screen is resumed. Most
 * helpers end in settle, so the main looper has run posted work before the next assertion reads
 * the views.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Fragment.AddPredictionCustomer;
import com.lanvilia.countrykitchen.activities.AddPredictions;
import com.lanvilia.countrykitchen.activities.BarcodeScannerActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.ViewPredictionsActivity;

import com.raizlabs.android.dbflow.sql.language.Delete;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** J15 create an order prediction, J16 browse, search and edit predictions, and their messages. */
public class PredictionJobsTest extends JobTestBase {

    @Test
    public void newPredictionIsNumberedSavedWrittenAndUploaded() throws Exception {
        MainActivity main = signInToHome();
        // The first sync downloaded driver1's ABDO800 but left the prediction count at the server's 0.
        assertNotNull(FoodManDBFlow.getPredictionByPredictionNo("ABDO800"));
        // The user's prediction count is what the next number builds on: starting from 0, the
        // prediction saved below must come out as ABDO1 and the count must rise to 1.
        assertEquals(0, FoodManDBFlow.getUserById(1).getOrderPredictionCount());

        main.findViewById(R.id.menuAddOrederPrediction).performClick();
        AddPredictions add = next(main, AddPredictions.class);
        pickCustomer(add, "Corner");
        selectTab(add, 1);
        String date = pickDate(add, 3);
        // Each of the three lines goes in by a different input the items tab offers: spinner,
        // typed product code and scanned barcode.
        addBySpinner(add, "102 Brown Loaf", 3);
        addByCode(add, "104", 2);
        addByBarcode(add, "5012345001050", 1);
        saveWithYes(add);

        Prediction saved = FoodManDBFlow.getPredictionByPredictionNo("ABDO1");
        assertEquals("CUST001", saved.getCustomerAccountRef());
        assertEquals(date, Globals.dateToStringInDateOnly(saved.getOrderPredictionDateDate()));
        assertEquals(10.65f, saved.getOrderTotal(), 0.001f);
        assertEquals(Arrays.asList("102 Brown Loaf x3", "104 Soda Bread x2", "105 Fruit Scones x1"),
                lines(FoodManDBFlow.getOrderPredictionItem("ABDO1")));
        assertEquals(1, FoodManDBFlow.getUserById(1).getOrderPredictionCount());
        // The XML copy is written at save time, before any upload, under Country Kitchen/OrderXML
        // and named after the prediction number.
        File xml = new File(app.getExternalFilesDir(""), "Country Kitchen/OrderXML/ABDO1.xml");
        String written = new String(Files.readAllBytes(xml.toPath()));
        assertTrue(written.contains("ABDO1") && written.contains("CUST001") && written.contains("105 Fruit Scones"));

        // Resuming the home screen starts the upload here. waitFor polls until the server holds
        // ABDO1, and the local sync flag clears only after that.
        resume(main);
        waitFor("the upload", () -> server.getPrediction("ABDO1") != null);
        JsonObject uploaded = server.getPrediction("ABDO1");
        assertEquals("CUST001", uploaded.get("CustomerAccountRef").getAsString());
        assertEquals(3, uploaded.getAsJsonArray("OrderPredictionItems").size());
        waitFor("the sync flag to clear", () -> !FoodManDBFlow.getPredictionByPredictionNo("ABDO1").isSyncRequired());
        assertEquals("Order Predictions Successfully Uploaded.", bottomBar(main));
    }

    @Test
    public void openPredictionsAreListedSearchedOpenedAndEdited() {
        MainActivity main = signInToHome();
        // ABDO1 is saved and uploaded first, so the list below holds both the downloaded ABDO800
        // and a new prediction.
        AddPredictions add = newPredictionWithOneLine(main);
        saveWithYes(add);
        resume(main);
        waitFor("the upload of ABDO1", () -> server.getPrediction("ABDO1") != null);

        main.findViewById(R.id.menuViewOrederPrediction).performClick();
        ViewPredictionsActivity list = next(main, ViewPredictionsActivity.class);
        // Rows read as "number customer", with ABDO800 listed above ABDO1.
        assertEquals(Arrays.asList("ABDO800 High Street Cafe", "ABDO1 Corner Shop"), rows(list));
        SearchView search = openSearch(list);
        // "corner" matches Corner Shop despite the case, and "800" matches a prediction number, so
        // the search covers both the customer name and the number.
        search.setQuery("corner", false);
        assertEquals(Arrays.asList("ABDO1 Corner Shop"), rows(list));
        search.setQuery("800", false);
        assertEquals(Arrays.asList("ABDO800 High Street Cafe"), rows(list));

        // Row 0 is ABDO800 because the query "800" still filters the list.
        tapRow(list.findViewById(R.id.recycler_view), 0);
        AddPredictions view = next(list, AddPredictions.class);
        // An existing prediction opens read-only: the customer box stays disabled until editFab is
        // pressed, and the same editFab later acts as save.
        AutoCompleteTextView customer = view.findViewById(R.id.customer_name_ac);
        assertEquals("High Street Cafe", customer.getText().toString());
        assertFalse(customer.isEnabled());
        view.findViewById(R.id.editFab).performClick();
        settle();
        assertTrue(((AutoCompleteTextView) view.findViewById(R.id.customer_name_ac)).isEnabled());
        selectTab(view, 1);
        // On entry the items come from Globals.CurrentPrediction, not the table, so this checks
        // what the screen loaded.
        assertEquals(Arrays.asList("102 Brown Loaf x6"), lines(Globals.CurrentPrediction.getOrderPredictionItemList()));
        addBySpinner(view, "101 White Loaf", 4);
        saveWithYes(view);
        // Read back from the table, the new 101 line comes before the existing 102 line, and the
        // old quantity of 6 is kept.
        assertEquals(Arrays.asList("101 White Loaf x4", "102 Brown Loaf x6"), lines(FoodManDBFlow.getOrderPredictionItem("ABDO800")));

        resume(list);
        // ABDO800 already existed on the server with one line, so the server's copy reaching two
        // lines shows that the edit itself was uploaded.
        waitFor("the upload of ABDO800", () -> server.getPrediction("ABDO800").getAsJsonArray("OrderPredictionItems").size() == 2);
        waitFor("the sent message", () -> list.getString(R.string.msg_prediction_sent_successfully).equals(bottomBar(list)));
        assertFalse(FoodManDBFlow.getPredictionByPredictionNo("ABDO800").isSyncRequired());
        // After the upload the list still shows both predictions in the same order.
        assertEquals(Arrays.asList("ABDO800 High Street Cafe", "ABDO1 Corner Shop"), rows(list));
    }

    @Test
    public void predictionNeedsACustomerAndAtLeastOneLine() {
        MainActivity main = signInToHome();
        main.findViewById(R.id.menuAddOrederPrediction).performClick();
        AddPredictions add = next(main, AddPredictions.class);
        settle();

        // Moving to the items tab before a customer is picked is refused with a dialog. After OK,
        // the tabs fall back to position 0 and the frame shows the customer fragment again.
        selectTab(add, 1);
        AlertDialog noCustomer = latestDialog();
        assertEquals(add.getString(R.string.msg_select_customer), message(noCustomer));
        noCustomer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, ((TabLayout) add.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(add.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AddPredictionCustomer);

        pickCustomer(add, "Green");
        selectTab(add, 1);
        // A quantity of 0 is not added; the quantity field carries the error instead.
        addQuantity(add, 0);
        assertEquals(add.getString(R.string.pls_add_qty), String.valueOf(((TextView) add.findViewById(R.id.quantityEdit)).getError()));
        // Saving with no lines is refused by its own dialog, separate from the one that back
        // raises below.
        add.findViewById(R.id.editFab).performClick();
        settle();
        AlertDialog empty = latestDialog();
        assertEquals(add.getString(R.string.title_empty_order_prediction), title(empty));
        assertEquals(add.getString(R.string.msg_emtpy_order_items), message(empty));
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Back on an unsaved screen asks whether to save. YES with no lines ends in the
        // add-at-least-one-item dialog and the screen stays open. Nothing is stored as ABDO1 and
        // the count stays 0, so no number is used up.
        add.findViewById(R.id.iv_back).performClick();
        AlertDialog save = latestDialog();
        assertEquals(add.getString(R.string.msg_save_order_changes), message(save));
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(add.getString(R.string.msg_add_atleast_one_item), message(latestDialog()));
        assertFalse(add.isFinishing());
        assertNull(FoodManDBFlow.getPredictionByPredictionNo("ABDO1"));
        assertEquals(0, FoodManDBFlow.getUserById(1).getOrderPredictionCount());
    }

    @Test
    public void customerFieldCanBeTappedWithNoCustomers() {
        MainActivity main = signInToHome();
        // All customers are deleted after sign-in, so the box has no suggestions. The test passes
        // if tapping it neither fails nor sets Globals.CurrentCustomer.
        new Delete().from(Customer.class).execute();
        main.findViewById(R.id.menuAddOrederPrediction).performClick();
        AddPredictions add = next(main, AddPredictions.class);
        add.findViewById(R.id.customer_name_ac).performClick();
        settle();
        assertNull(Globals.CurrentCustomer);
    }

    @Test
    public void failedSaveKeepsEditModeAndTheInputsSoBackAsksAgain() {
        MainActivity main = signInToHome();
        AddPredictions add = newPredictionWithOneLine(main);
        // With inserts into the `Prediction` table refused, YES in the save dialog leads to a
        // failed save. The screen must stay open and the quantity field editable, and back must
        // still ask to save because the inputs are kept.
        refuseInserts("`Prediction`");
        add.findViewById(R.id.editFab).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(R.id.quantityEdit).isEnabled());
        add.findViewById(R.id.iv_back).performClick();
        assertEquals(add.getString(R.string.msg_save_order_changes), message(latestDialog()));
        assertFalse(add.isFinishing());
    }

    // --- helpers: what a user does on the prediction screens ---

    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs whatever falls due, so posted
        // callbacks and short delays have finished; idling without moving time would leave delayed
        // runnables waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types part of a name into the customer box and taps the first suggestion. */
    private void pickCustomer(AddPredictions add, String typed) {
        settle();
        AutoCompleteTextView box = add.findViewById(R.id.customer_name_ac);
        box.setText(typed);
        // Waiting for exactly one suggestion means the typed text must match a single customer,
        // and the filtering has produced its result before the drop-down is opened.
        waitFor("the customer suggestions", () -> box.getAdapter().getCount() == 1);
        box.showDropDown();
        // The suggestion list is the popup Robolectric recorded last for the application, taken
        // after showDropDown opened it.
        ListView suggestions = shadowOf(app).getLatestListPopupWindow().getListView();
        settle();
        // Clicking child 0 picks the only suggestion.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        settle();
    }

    /** A new prediction for Corner Shop with one line, on the items tab, not saved yet. */
    private AddPredictions newPredictionWithOneLine(MainActivity main) {
        main.findViewById(R.id.menuAddOrederPrediction).performClick();
        AddPredictions add = next(main, AddPredictions.class);
        pickCustomer(add, "Corner");
        selectTab(add, 1);
        // The line is added but not saved, so each caller decides whether to save it or make the
        // save fail.
        addBySpinner(add, "101 White Loaf", 2);
        return add;
    }

    private static void selectTab(AddPredictions add, int index) {
        ((TabLayout) add.findViewById(R.id.tabs)).getTabAt(index).select();
        settle();
    }

    /** The day `days` from today as the screen shows it, dd/MM/yyyy. */
    private static String day(int days) {
        // Uses the device's current date, so day(1) is tomorrow. pickDate repeats the same
        // calculation, which keeps the expected day and the picked day in step.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return Globals.DATE_ONLY_FORMAT.format(day.getTime());
    }

    /**
     * Opens the prediction date picker (it starts at tomorrow, the earliest day it allows), picks
     * the day `days` from today and returns it as shown.
     */
    private static String pickDate(AddPredictions add, int days) {
        TextView shown = add.findViewById(R.id.tv_prediction_date);
        assertEquals(day(1), shown.getText().toString());
        shown.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(day(1), Globals.DATE_ONLY_FORMAT.format(new Date(picker.getDatePicker().getMinDate())));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar months are 0-based, as updateDate's month argument is, so the value passes
        // straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After OK the field must show the picked day. The same string is returned for the caller
        // to compare with the stored date.
        assertEquals(day(days), shown.getText().toString());
        return day(days);
    }

    private static void addQuantity(AddPredictions add, int quantity) {
        ((TextView) add.findViewById(R.id.quantityEdit)).setText(String.valueOf(quantity));
        // orderAdd adds the product already chosen with the typed quantity, so callers select the
        // product first.
        add.findViewById(R.id.orderAdd).performClick();
        settle();
    }

    private static void addBySpinner(AddPredictions add, String product, int quantity) {
        Spinner spinner = add.findViewById(R.id.productSpinner);
        // Items are compared by equality with the product string, e.g. "102 Brown Loaf". With no
        // match the selection stays where it was, and the quantity goes to that product. With
        // duplicates, the last match wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (product.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        settle();
        addQuantity(add, quantity);
    }

    private static void addByCode(AddPredictions add, String code, int quantity) {
        ((TextView) add.findViewById(R.id.et_product_code_for_filter)).setText(code);
        // Typing the code filters the product choice, and settle lets that take effect before the
        // quantity is added.
        settle();
        addQuantity(add, quantity);
    }

    /**
     * Taps the barcode icon: the camera screen opens, and its scan (the camera is a device) comes
     * back as the activity result "result".
     */
    private static void addByBarcode(AddPredictions add, String code, int quantity) {
        add.findViewById(R.id.barcodeImage).performClick();
        // The request intent is kept so it can be answered below with receiveResult, carrying the
        // scanned code.
        Intent scan = shadowOf(add).peekNextStartedActivityForResult().intent;
        next(add, BarcodeScannerActivity.class);
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        // 600 ms of looper time, more than settle gives, so handling the result has filled the
        // barcode field before it is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(code, ((TextView) add.findViewById(R.id.barcode)).getText().toString());
        addQuantity(add, quantity);
    }

    /** Taps the save button, then YES in the save dialog; the screen closes. */
    private static void saveWithYes(AddPredictions add) {
        // editFab is the save button. The dialog must carry the save-changes message, and after
        // YES the activity must be finishing.
        add.findViewById(R.id.editFab).performClick();
        AlertDialog save = latestDialog();
        assertEquals(add.getString(R.string.msg_save_order_changes), message(save));
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(add.isFinishing());
    }

    /** Taps the search icon in the action bar; returns the search box it opens. */
    private static SearchView openSearch(ViewPredictionsActivity list) {
        settle();
        list.findViewById(R.id.action_search).performClick();
        settle();
        // find searches the window's view tree for the SearchView that the action opened.
        return find(list.getWindow().getDecorView(), SearchView.class);
    }

    /** "number customer" of each row the list shows. */
    private static List<String> rows(ViewPredictionsActivity list) {
        settle();
        // Only children the RecyclerView has laid out are read, so rows lists what is on screen,
        // not every item the adapter holds.
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.prediction_no)).getText() + " " + ((TextView) row.findViewById(R.id.customer)).getText());
        }
        return rows;
    }

    private static String title(AlertDialog dialog) {
        // Title and message are read through the AppCompat alert's own view ids.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> lines(List<OrderPredictionItem> items) {
        List<String> lines = new ArrayList<>();
        // Each item becomes "name xquantity", e.g. "102 Brown Loaf x3", the form the assertions
        // compare.
        for (OrderPredictionItem item : items) lines.add(item.getName() + " x" + item.getQuantity());
        return lines;
    }
}
