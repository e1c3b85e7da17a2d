/*
 * Drives the order screen end to end against the stub server. Every test signs driver1 in to the
 * home screen and builds an order through AddOrder's tabs with the base class's helpers. It then
 * checks the saved row, the files written under the app's storage, the list screens, and what the
 * server received once a screen resumes. Saving goes through save(), which waits out AddOrder's
 * delayed validation. Uploads are seen by polling the status bar or the server.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.activities.AddOrder;
import com.lanvilia.countrykitchen.activities.BarcodeScannerActivity;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.ViewOrdersActivity;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * J5 take an order, J6 credit note, J7 signature, J11 view the lines, J12 last order, J13 browse and
 * search, J14 open, edit, invoiced refused; then the messages the order screen checks for.
 */
public class OrderJobsTest extends OrderScreenTestBase {

    /**
     * Files the order screen writes sit in a "Country Kitchen" folder under the app's external
     * files directory, for example OrderXML/ABDO1.xml for the first order.
     */
    private File file(String path) {
        return new File(app.getExternalFilesDir(""), "Country Kitchen/" + path);
    }

    @Test
    public void takeAnOrderWithSpinnerCodeAndBarcodeSavesAndUploadsIt() {
        MainActivity main = signInToHome();
        AddOrder order = openNew(main, R.id.menuAddordr);

        // The cart needs a chosen customer, so the customer comes first; the 10 % rate appears
        // once Cafe is chosen.
        pickCustomer(order, "Cafe");
        tab(order, CART);
        assertEquals("Order No:", text(order, R.id.tv_title_order_credit_no));
        assertEquals("10.00 %", text(order, R.id.tv_discount_rate));
        chooseProduct(order, "101 White Loaf");
        add(order, "3");
        // Three of 101 net £3.37: the saved line later shows a discount of 0.38 beside it,
        // together 3.75, and 10 % of 3.75 is 0.375.
        assertEquals("£3.37", text(order, R.id.totalPriceText));

        // Typing a code in the filter field selects that product for the next Add in place of the
        // spinner, as line two of the saved order (103) shows.
        type(order, R.id.et_product_code_for_filter, "103");
        add(order, "2");
        assertEquals("£6.61", text(order, R.id.totalPriceText));

        // The device is made to report a camera before the barcode tap, which must then start
        // BarcodeScannerActivity.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(order, R.id.barcodeImage);
        Intent scan = nextStarted(order);
        assertEquals(BarcodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned code comes back as the scanner's "result" extra, and the product it names is
        // what the next Add uses.
        shadowOf(order).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "5012345001050"));
        // Lets the screen's delayed handling of the scan run before the quantity is typed.
        idleFor(600);
        add(order, "4");
        // Four of the scanned product add £8.64 to £6.61, so £2.16 each.
        assertEquals("£15.25", text(order, R.id.totalPriceText));
        type(order, R.id.quantityEdit, "1");
        click(order, R.id.orderSub);
        // Subtracting one unit takes £2.16 off: 15.25 − 2.16 = 13.09.
        assertEquals("£13.09", text(order, R.id.totalPriceText));
        click(order, R.id.orderRemove);
        // Remove takes the rest of the scanned line off, leaving only the two earlier lines.
        assertEquals("£6.61", text(order, R.id.totalPriceText));
        assertEquals("£0.74", text(order, R.id.discountText));

        save(order);
        // A successful save closes the screen.
        assertTrue(order.isFinishing());
        // ABDO1 is the number the first new order gets after the first sync, and the user's order
        // count goes to 1 with it.
        Order saved = FoodManDBFlow.getOrder("ABDO1");
        assertEquals("CUST002", saved.getCustomerAccountRef());
        assertEquals(Globals.OrderType.ORDER.getValue(), saved.getOrderType());
        assertEquals(6.61f, saved.getOrderTotal(), 0.001);
        assertEquals(0.74f, saved.getOrderDiscount(), 0.001);
        List<OrderItem> lines = saved.getOrderItemList();
        assertEquals(2, lines.size());
        assertEquals("101 White Loaf", lines.get(0).getName());
        assertEquals(3, lines.get(0).getQuantity());
        assertEquals(0.38f, lines.get(0).getDiscount(), 0.001);
        assertEquals(3.37f, lines.get(0).getNetPrice(), 0.001);
        assertEquals("103 Seeded Batch", lines.get(1).getName());
        assertEquals(2, lines.get(1).getQuantity());
        assertEquals(1, FoodManDBFlow.getUserById(1).getOrderCount());
        // Saving also writes the order out as XML under the app's files.
        assertTrue(file("OrderXML/ABDO1.xml").exists());

        // Bringing the home screen back to the front starts the upload of the saved order; the
        // wait watches its status bar.
        resume(main);
        waitFor("the upload", () -> "Order Successfully Uploaded.".equals(bottomBar(main)));
        JsonObject uploaded = server.getOrder("ABDO1");
        assertEquals("CUST002", uploaded.get("CustomerAccountRef").getAsString());
        assertEquals(2, uploaded.getAsJsonArray("OrderItems").size());
        // Once the server has the order, the local row no longer needs a sync.
        assertFalse(FoodManDBFlow.getOrder("ABDO1").isSyncRequired());
    }

    @Test
    public void aCommaDecimalLocaleStillPricesTheCart() {
        MainActivity main = signInToHome();
        // The default locale is JVM-wide, so finally puts it back even when an assertion fails;
        // otherwise later tests would run with it.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "3");
            assertEquals("£3,37", text(order, R.id.totalPriceText));
            assertEquals(3.37f, Globals.CurrentOrder.getOrderTotal(), 0.001);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void issueACreditNoteSavesAndUploadsItAsTypeTwo() {
        MainActivity main = signInToHome();
        // The credit tile opens the same screen, titled for a credit; the Corner customer is
        // CUST001.
        AddOrder credit = orderWithOneLine(main, R.id.menuAddCredit, "Corner", "102 Brown Loaf", "4");
        assertEquals("Credit No:", text(credit, R.id.tv_title_order_credit_no));
        assertEquals("£5.40", text(credit, R.id.totalPriceText));

        save(credit);
        Order saved = FoodManDBFlow.getOrder("ABDO1");
        assertEquals(Globals.OrderType.CREDIT.getValue(), saved.getOrderType());
        assertEquals("CUST001", saved.getCustomerAccountRef());
        assertEquals(5.40f, saved.getOrderTotal(), 0.001);

        resume(main);
        waitFor("the upload", () -> server.getOrder("ABDO1") != null);
        // On the wire the credit's OrderType is 2.
        assertEquals(2, server.getOrder("ABDO1").get("OrderType").getAsInt());
    }

    @Test
    public void signatureAndSignerAreSavedWithTheOrderAndUploaded() {
        MainActivity main = signInToHome();
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "1");
        tab(order, SIGN);
        // The signature tab shows the chosen customer's address, one part per line.
        assertEquals("22 High Street\nNorthtown\nEastshire\nNT1 2BB", text(order, R.id.customerAddress));
        sign(order, "Sam Brew");
        // Leaving the signature tab is what stores the signature (see tab()), so the test moves on
        // before saving.
        tab(order, VIEW);

        save(order);
        Order saved = FoodManDBFlow.getOrder("ABDO1");
        assertEquals("Sam Brew", saved.getSignBy());
        assertFalse(saved.getSignBase64().isEmpty());
        // The signature is kept three ways: as Base64 on the row, as a file name taken from the
        // order number, and as a PNG under SignDetail.
        assertEquals("ABDO1.png", saved.getSignatureFileName());
        assertTrue(file("SignDetail/ABDO1.png").length() > 0);

        resume(main);
        waitFor("the upload", () -> server.getOrder("ABDO1") != null);
        assertEquals("Sam Brew", server.getOrder("ABDO1").get("SignBy").getAsString());
        // The server receives the same Base64 the row holds.
        assertEquals(saved.getSignBase64(), server.getOrder("ABDO1").get("SignatureBase64").getAsString());
    }

    @Test
    public void viewTabListsTheOrderLines() {
        MainActivity main = signInToHome();
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Corner", "102 Brown Loaf", "5");
        chooseProduct(order, "104 Soda Bread");
        add(order, "2");

        tab(order, VIEW);
        RecyclerView lines = order.findViewById(R.id.recycler_order_list);
        // The view tab lists the newest line first: 104 was added after 102.
        assertEquals(Arrays.asList("104 Soda Bread | 2", "102 Brown Loaf | 5"), rows(lines, R.id.vieworderName, R.id.vieworderQuantity));
    }

    @Test
    public void lastOrderTabShowsTheCustomersPreviousOrder() {
        MainActivity main = signInToHome();
        // ABDO900, Corner Shop's order downloaded by the first sync, is its latest order
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Corner", "105 Fruit Scones", "1");

        // The last-order tab shows ABDO900's lines, not those of the order being built.
        tab(order, LAST);
        RecyclerView lines = order.findViewById(R.id.recycler_order_list);
        assertEquals(Arrays.asList("101 White Loaf | 10", "103 Seeded Batch | 4"), rows(lines, R.id.vieworderName, R.id.vieworderQuantity));
    }

    @Test
    public void viewOrdersListsTodaysOrdersOfTheTypeAndSearches() {
        MainActivity main = signInToHome();
        // One order saved in this session joins the one the first sync brought down.
        save(orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "2"));

        ViewOrdersActivity orders = openList(main, R.id.menuViewOrder);
        RecyclerView list = orders.findViewById(R.id.recycler_view_order_list);
        // ABDO1 is listed before ABDO900; each row shows number, customer and total.
        assertEquals(Arrays.asList("ABDO1 | High Street Cafe | £2.25", "ABDO900 | Corner Shop | £19.70"),
                rows(list, R.id.order_no, R.id.customer, R.id.totalPrice));

        // Search ignores case and matches the customer name.
        search(orders, "CAFE");
        assertEquals(Collections.singletonList("ABDO1 | High Street Cafe | £2.25"), rows(list, R.id.order_no, R.id.customer, R.id.totalPrice));
        // A part of the order number matches as well.
        search(orders, "do9");
        assertEquals(Collections.singletonList("ABDO900 | Corner Shop | £19.70"), rows(list, R.id.order_no, R.id.customer, R.id.totalPrice));
        search(orders, "nobody");
        // A search with no match shows the empty-list message.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.noOrder).getVisibility());

        // The credit tile opens the same list for credits; none exist, so it is empty and the
        // message shows.
        ViewOrdersActivity credits = openList(main, R.id.menuViewCredit);
        assertEquals(0, ((RecyclerView) credits.findViewById(R.id.recycler_view_order_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, credits.findViewById(R.id.noOrder).getVisibility());
    }

    @Test
    public void rowOfAnOrderWhoseCustomerIsUnknownShowsItsAccountNotTheRowsLastCustomer() {
        MainActivity main = signInToHome();
        save(orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "2"));
        ViewOrdersActivity orders = openList(main, R.id.menuViewOrder);
        waitFor("the upload", () -> "Order Successfully Uploaded.".equals(bottomBar(orders)));
        // Removes Corner Shop, ABDO900's customer, straight from the table, so its name can no
        // longer be looked up.
        FlowManager.getWritableDatabaseForTable(Customer.class).executeUpdateDelete("DELETE FROM `Customer` WHERE accRef = ?", new Object[]{"CUST001"});
        search(orders, "do9"); // ABDO900, Corner Shop's, is bound into the row that showed ABDO1
        // The reused row must fall back to the account reference rather than keep the customer
        // name it showed for ABDO1.
        assertEquals(Collections.singletonList("ABDO900 | CUST001"),
                rows(orders.findViewById(R.id.recycler_view_order_list), R.id.order_no, R.id.customer));
    }

    @Test
    public void openingAnOrderFromTheListEditsItAndRefusesAnInvoicedOne() {
        MainActivity main = signInToHome();
        save(orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "2"));
        ViewOrdersActivity orders = openList(main, R.id.menuViewOrder);
        RecyclerView list = orders.findViewById(R.id.recycler_view_order_list);

        // An invoiced order only raises a message and starts nothing.
        tapRow(list, 1); // ABDO900, invoiced
        assertEquals(orders.getString(R.string.msg_already_invoiced), dialogMessage());
        assertNull(shadowOf(orders).peekNextStartedActivity());
        answer(AlertDialog.BUTTON_POSITIVE);

        tapRow(list, 0); // ABDO1
        AddOrder order = next(orders, AddOrder.class);
        // An opened order starts read-only, with the customer field disabled until editFab
        // switches to edit mode.
        idleFor(400);
        assertEquals("High Street Cafe", text(order, R.id.customer_name_ac));
        assertFalse(order.findViewById(R.id.customer_name_ac).isEnabled());
        click(order, R.id.editFab);
        idleFor(600);
        assertTrue(order.findViewById(R.id.customer_name_ac).isEnabled());
        tab(order, CART);
        chooseProduct(order, "104 Soda Bread");
        add(order, "1");
        save(order);

        Order saved = FoodManDBFlow.getOrder("ABDO1");
        assertEquals(2, saved.getOrderItemList().size());
        // One of 104 adds £1.89 to the £2.25 already there. The change updates ABDO1 in place, so
        // no ABDO2 is made.
        assertEquals(4.14f, saved.getOrderTotal(), 0.001);
        assertNull(FoodManDBFlow.getOrder("ABDO2"));
        // Resuming the list screen uploads the change; the wait ends only when the server's copy
        // has both lines.
        resume(orders);
        waitFor("the upload of the change", () -> server.getOrder("ABDO1") != null && server.getOrder("ABDO1").getAsJsonArray("OrderItems").size() == 2);
    }

    @Test
    public void customerAndCartMessages() {
        MainActivity main = signInToHome();
        AddOrder order = openNew(main, R.id.menuAddordr);
        pickCustomer(order, "Cafe");
        // Clearing the customer field after picking makes save refuse with the select-customer
        // message.
        type(order, R.id.customer_name_ac, "");
        save(order);
        assertEquals(order.getString(R.string.msg_select_customer), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        // A name that matches no customer keeps the cart tab from opening.
        type(order, R.id.customer_name_ac, "Nobody");
        tab(order, CART);
        assertEquals(order.getString(R.string.msg_select_customer), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);

        pickCustomer(order, "Cafe");
        tab(order, SIGN);
        // Moving to the signature tab with an empty cart is refused, and the quantity field is
        // still there to add to.
        assertEquals(order.getString(R.string.msg_add_atleast_one_item), dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(order.findViewById(R.id.quantityEdit));

        // An empty quantity and a zero quantity are both refused with the same error on the
        // quantity field.
        add(order, "");
        assertEquals("Please Add Quantity", error(order, R.id.quantityEdit));
        add(order, "0");
        assertEquals("Please Add Quantity", error(order, R.id.quantityEdit));
        // An unknown product code puts an error on the code field.
        type(order, R.id.et_product_code_for_filter, "999");
        assertEquals(order.getString(R.string.msg_invalid_product_code_entered), error(order, R.id.et_product_code_for_filter));
        // With no lines, saving is refused and nothing reaches the database.
        save(order);
        assertEquals(order.getString(R.string.msg_emtpy_order_items), dialogMessage());
        assertNull(FoodManDBFlow.getOrder("ABDO1"));
    }

    @Test
    public void failedSaveKeepsEditModeAndTheInputsSoBackAsksAgain() {
        MainActivity main = signInToHome();
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "2");
        // From here every insert into Order aborts, so the save fails.
        refuseInserts("`Order`");
        save(order);
        // On failure the screen stays open in edit mode with its inputs enabled, and back asks
        // whether to save the changes instead of leaving.
        assertFalse(order.isFinishing());
        assertTrue(order.findViewById(R.id.quantityEdit).isEnabled());
        click(order, R.id.iv_back);
        assertEquals(order.getString(R.string.msg_save_order_changes), dialogMessage());
        assertFalse(order.isFinishing());
    }

    @Test
    public void signerNameIsAskedForWhenSettingsRequireIt() {
        // Set before sign-in, the preference is in force when the order screen opens.
        Globals.getSharedPreferences(app).setCustomerCheckRequiredInSignScreen(true);
        MainActivity main = signInToHome();
        AddOrder order = orderWithOneLine(main, R.id.menuAddordr, "Cafe", "101 White Loaf", "1");
        tab(order, SIGN);
        // Signing with no name leaves the signer field empty.
        sign(order, null);

        tab(order, PRINT);
        idleFor(600);
        // The print tab flags the missing signer name; save then refuses with that message in the
        // status bar and stores nothing.
        assertEquals(order.getString(R.string.msg_add_customer_name), error(order, R.id.customerName));
        save(order);
        assertEquals(order.getString(R.string.msg_add_customer_name), bottomBar(order));
        assertNull(FoodManDBFlow.getOrder("ABDO1"));

        type(order, R.id.customerName, "Sam Brew");
        save(order);
        assertEquals("Sam Brew", FoodManDBFlow.getOrder("ABDO1").getSignBy());
    }

    @Test
    public void customerFieldCanBeTappedWithNoCustomers() {
        MainActivity main = signInToHome();
        // All customers are deleted after the first sync, so the customer field has nothing to
        // suggest when it is tapped.
        new Delete().from(Customer.class).execute();
        AddOrder order = openNew(main, R.id.menuAddordr);
        type(order, R.id.customer_name_ac, "Cafe");
        click(order, R.id.customer_name_ac);
        // With nothing to match, no customer is chosen.
        assertNull(Globals.CurrentCustomer);
    }

    @Test
    public void leavingANewOrderAtOnceDoesNotCrash() {
        MainActivity main = signInToHome();
        main.findViewById(R.id.menuAddordr).performClick();
        // The new order screen is built and at once taken through pause, stop and destroy. Idling
        // then runs any delayed work the screen had posted, such as the customer field's focus 300
        // ms after the tab shows, and none of it may throw.
        ActivityController<AddOrder> order = Robolectric.buildActivity(AddOrder.class, nextStarted(main)).setup();
        order.pause().stop().destroy();
        idleFor(400);
    }

    /** The home screen tile (menuViewOrder / menuViewCredit) opens the list. */
    private static ViewOrdersActivity openList(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        // next() fails unless the tile started ViewOrdersActivity.
        return next(main, ViewOrdersActivity.class);
    }

    /** Opens the search action and types the query. */
    private static void search(ViewOrdersActivity orders, String query) {
        // The search field is looked for in the whole window. When the action is collapsed the
        // field is missing or hidden, so the action is tapped to open it and the field is found
        // again.
        SearchView searchView = find(orders.getWindow().getDecorView(), SearchView.class);
        if (searchView == null || !searchView.isShown()) {
            orders.findViewById(R.id.action_search).performClick();
            idle();
            searchView = find(orders.getWindow().getDecorView(), SearchView.class);
        }
        // false types the query without submitting it; the list filters as the text changes, and
        // the idle lets that run.
        searchView.setQuery(query, false);
        idle();
    }
}
