/*
 * Tests the data sync with Robolectric against a stub server. It covers the full download after
 * sign-in, the sync from the home icon with its offline Retry path, the upload of pending orders
 * and predictions when the home screen resumes, and the handling of server errors and cut-off
 * calls. Results are read from the local database, from the static Globals fields, from the home
 * screen's bottom bar and menu state, and from the server's call counts and stored requests.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GlobalMessageModel;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Models.SettingModel.Settings;
import com.lanvilia.countrykitchen.activities.MainActivity;
import com.lanvilia.countrykitchen.activities.ViewOrdersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** J4 sync from the home screen (with J28 global message, J29 connection parameters), J25 upload on resume. */
public class SyncJobsTest extends JobTestBase {

    @Test
    public void firstOpeningAfterTheVehicleCheckSyncsEverything() {
        // Values the server's connection parameters (60 s each, capture off) must replace.
        Globals.DURATION_CONNECT_TIMEOUT = 30;
        Globals.DURATION_READ_TIMEOUT = 31;
        Globals.DURATION_WRITE_TIMEOUT = 32;
        Globals.IS_CAN_CAPTURE_TIMEOUT = true;
        // The start time is set one second back, so sync dates stamped within the same moment
        // still compare as after it.
        Date start = new Date(System.currentTimeMillis() - 1000);

        MainActivity main = signInToHome();

        assertEquals(5, FoodManDBFlow.getProducts().size());
        // The stub serves 5 products in pages of 2: pages 1 to 3 hold 2, 2 and 1 products, and
        // page 4 is empty, which ends the download.
        assertEquals("4 pages of 2 products, the last empty", 4, server.getCallCount("GetProducts"));
        assertEquals(3, FoodManDBFlow.getAllCustomers().size());
        Settings settings = FoodManDBFlow.getSettings();
        assertTrue(settings.getProductSyncDate().after(start));
        assertTrue(settings.getCustomerSyncDate().after(start));
        GlobalMessageModel message = FoodManDBFlow.getGlobalMessageDB();
        assertEquals("Thank you for your custom - Country Kitchen", message.getValue());
        assertEquals(60, Globals.DURATION_CONNECT_TIMEOUT);
        assertEquals(60, Globals.DURATION_READ_TIMEOUT);
        assertEquals(60, Globals.DURATION_WRITE_TIMEOUT);
        assertFalse(Globals.IS_CAN_CAPTURE_TIMEOUT);

        // The order already invoiced on the server is stored as delivered, with its two items, and
        // is not marked for upload.
        Order invoiced = FoodManDBFlow.getOrder("ABDO900");
        assertEquals(Globals.OrderStatus.DELIVERED.getValue(), invoiced.getStatusId());
        assertEquals(2, invoiced.getOrderItemList().size());
        assertFalse(invoiced.isSyncRequired());
        Prediction prediction = FoodManDBFlow.getPredictionByPredictionNo("ABDO800");
        assertEquals("CUST002", prediction.getCustomerAccountRef());
        assertEquals(1, FoodManDBFlow.getOrderPredictionItem("ABDO800").size());
        // The prediction download also stamps the user's prediction sync date.
        assertTrue(FoodManDBFlow.getUserById(1).getOrderPredictionSyncDate().after(start));

        main.findViewById(R.id.menuViewOrder).performClick();
        ViewOrdersActivity viewOrders = next(main, ViewOrdersActivity.class);
        RecyclerView list = viewOrders.findViewById(R.id.recycler_view_order_list);
        // The order list fills asynchronously, so the test waits until one row has been bound.
        waitFor("the order list", () -> list.getChildCount() == 1);
        assertEquals("ABDO900", ((TextView) list.getChildAt(0).findViewById(R.id.order_no)).getText().toString());
    }

    @Test
    public void syncIconSyncsAndOfflineOffersRetry() {
        MainActivity main = signInToHome();
        main.findViewById(R.id.iv_sync).performClick();
        // The add-order menu is disabled while the sync runs.
        assertFalse(main.findViewById(R.id.menuAddordr).isEnabled());
        waitFor("the sync from the icon", () -> syncDone(main));
        // The count is 8: 4 GetProducts calls from the sign-in sync plus 4 from the icon.
        assertEquals(8, server.getCallCount("GetProducts"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; setting null makes the app see no
        // connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.iv_sync).performClick();
        // Without a connection, no request is sent: the count stays at 8, and Retry is shown.
        assertEquals(main.getString(R.string.check_connection), bottomBar(main));
        View retry = main.findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(8, server.getCallCount("GetProducts"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        // The test also waits for GetOrderPredictions to reach 6, so all three syncs have finished
        // before products are counted: 3 × 4 = 12.
        waitFor("the sync from Retry", () -> syncDone(main) && server.getCallCount("GetOrderPredictions") == 6);
        assertEquals(12, server.getCallCount("GetProducts"));
    }

    @Test
    public void resumeUploadsThePendingOrderThenThePendingPrediction() {
        MainActivity main = signInToHome();
        Order order = savePendingOrder(main, "CUST002", "5012345001012", 3);
        // The user's order code is AB, so the first order is numbered ABDO1.
        assertEquals("ABDO1", order.getOrderNo());

        // Resuming the home screen uploads the pending orders.
        resume(main);
        waitFor("the order upload", () -> "Order Successfully Uploaded.".equals(bottomBar(main)));
        JsonObject sent = server.getOrder("ABDO1");
        assertEquals("CUST002", sent.get("CustomerAccountRef").getAsString());
        assertEquals(3, sent.getAsJsonArray("OrderItems").get(0).getAsJsonObject().get("Quantity").getAsInt());
        Order stored = FoodManDBFlow.getOrder("ABDO1");
        assertFalse(stored.isSyncRequired());
        // The stored order takes its Id from the copy the server saved.
        assertEquals(sent.get("Id").getAsInt(), stored.getId());
        assertTrue(FoodManDBFlow.getSendOrders().isEmpty());

        main.findViewById(R.id.menuAddOrederPrediction).performClick();
        // The started prediction screen is only taken off Robolectric's queue; the prediction is
        // then filled directly through Globals.
        shadowOf(main).getNextStartedActivity();
        Globals.CurrentCustomer = FoodManDBFlow.getCustomerByAccRef("CUST001");
        Globals.CurrentPrediction.setCustomerAccountRef("CUST001");
        // The date is 86,400,000 ms (one day) ahead, and 6 of the product are added.
        Globals.recalculatePredictionOrderItem(new Date(System.currentTimeMillis() + 86400000L), 6,
                FoodManDBFlow.getProduct("5012345001029"), Globals.OpType.Add);
        Globals.CurrentPrediction.setOrderStatus(Globals.OrderStatus.CREATED.getValue());
        Globals.CurrentPrediction.setSyncRequired(true);
        assertTrue(Globals.saveOrderPrediction(true));
        Globals.IsSync = true;
        String predictionNo = Globals.CurrentPrediction.getOrderPredictionNo();

        resume(main);
        waitFor("the prediction upload", () -> "Order Predictions Successfully Uploaded.".equals(bottomBar(main)));
        // The prediction number is read before the upload, because the server's copy is looked up
        // by it.
        JsonObject sentPrediction = server.getPrediction(predictionNo);
        assertEquals("CUST001", sentPrediction.get("CustomerAccountRef").getAsString());
        assertFalse(FoodManDBFlow.getPredictionByPredictionNo(predictionNo).isSyncRequired());
        assertTrue(FoodManDBFlow.getSendOrderPredictionList().isEmpty());
    }

    @Test
    public void orderTheServerHasInvoicedShowsTheAlreadyInvoicedDialog() {
        MainActivity main = signInToHome();
        // With the order count set to 899, the next order is numbered ABDO900, the order the
        // server already holds as invoiced.
        Globals.User.setOrderCount(899);
        FoodManDBFlow.updateOrderCountInUser(Globals.User);
        Order order = savePendingOrder(main, "CUST003", "5012345001043", 1);
        assertEquals("ABDO900", order.getOrderNo());

        resume(main);
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.already_invoiced),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog's message shows the order number, a blank line, and then the server's text.
        assertEquals("ABDO900\n\nOrder ABDO900 is already invoiced",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The server's copy, for CUST001 and delivered, replaces the local order, and the server
        // keeps its own copy unchanged.
        Order stored = FoodManDBFlow.getOrder("ABDO900");
        assertEquals("the server's copy replaces the order", "CUST001", stored.getCustomerAccountRef());
        assertEquals(Globals.OrderStatus.DELIVERED.getValue(), stored.getStatusId());
        assertFalse(stored.isSyncRequired());
        assertEquals("CUST001", server.getOrder("ABDO900").get("CustomerAccountRef").getAsString());
    }

    @Test
    public void productDownloadErrorShowsTheServerMessageAndEnablesTheMenu() {
        MainActivity main = signInToHome();
        // The GetCustomers count is taken before the sync, so the test can show that no further
        // call follows the failure.
        int customerCalls = server.getCallCount("GetCustomers");
        // The next GetProducts call fails with this message, which is shown as it stands.
        server.failNext("GetProducts", "Product list is being rebuilt");
        main.findViewById(R.id.iv_sync).performClick();
        waitFor("the error", () -> "Product list is being rebuilt".equals(bottomBar(main)));
        assertTrue(main.findViewById(R.id.iv_sync).isEnabled());
        assertTrue(main.findViewById(R.id.menuAddordr).isEnabled());
        assertTrue(main.findViewById(R.id.iv_logout).isEnabled());
        assertEquals("the chain stops", customerCalls, server.getCallCount("GetCustomers"));
    }

    @Test
    public void callCutOffWithNoMessageSaysSoAndEnablesTheMenu() {
        MainActivity main = signInToHome();
        // Each endpoint is cut off with no message in its own sync; the wait also needs the menu
        // enabled, so each sync has ended before the next one starts.
        for (String endpoint : new String[]{"GetCustomers", "GetOrders", "GetOrderPredictions"}) {
            server.cutNext(endpoint);
            main.findViewById(R.id.iv_sync).performClick();
            waitFor(endpoint + " failing", () -> main.getString(R.string.something_went_wrong).equals(bottomBar(main))
                    && main.findViewById(R.id.menuAddordr).isEnabled());
        }
        // SendOrders runs only on resume, so a pending order is saved first.
        savePendingOrder(main, "CUST002", "5012345001012", 3);
        server.cutNext("SendOrders");
        resume(main);
        waitFor("SendOrders failing", () -> main.getString(R.string.something_went_wrong).equals(bottomBar(main)));
    }

    /** The sync chain ended: its last message shows and the menu is enabled again. */
    private static boolean syncDone(MainActivity main) {
        // Done means the success text is shown and the sync icon is enabled again.
        return main.getString(R.string.sync_completed_succefully).equals(bottomBar(main))
                && main.findViewById(R.id.iv_sync).isEnabled();
    }
}
