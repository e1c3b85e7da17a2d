/*
 * Saves and reads back users, customers, products, settings, orders and predictions, then checks
 * which rows each filtering query keeps. Before every test, @Before starts LoginActivity and saves
 * user 1 ("driver1", code "AB"), two loaves and one customer. The tests share the static
 * Globals.User, Globals.CurrentOrder and Globals.CurrentPrediction. newOrder and newPrediction
 * fill these through the Globals recalculate methods and then number them, and a test swaps
 * Globals.User to stamp rows for another user. The small helpers turn row lists into strings or
 * numbers so that one assertEquals compares a whole list in order.
 */
package com.lanvilia.countrykitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.Models.SettingModel.Settings;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * The tables through FoodManDBFlow, with rows built as the app builds them before it saves them
 * (MainActivity's new-order and new-prediction tiles, Globals.recalculateOrderItem, saveOrder and
 * saveOrderPrediction).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * One day in milliseconds (86,400,000). The long literal makes the last multiplication long,
     * and the value shifts dates by whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Product whiteLoaf;
    private Product brownLoaf;

    @Before
    public void signedInUser() {
        // The login screen becomes the current activity (Globals.logFile writes through it) and
        // adds the Settings row, as on a first start.
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Set before any order is built, because newOrder reads this user's id and order count.
        Globals.User = user(1, "driver1", "AB");
        FoodManDBFlow.addOrUpdateUser(Globals.User);
        whiteLoaf = product(1, "101 White Loaf", 1.25f, "5012345001012", false);
        brownLoaf = product(2, "102 Brown Loaf", 1.35f, "5012345001029", false);
        FoodManDBFlow.addOrUpdateProduct(brownLoaf);
        FoodManDBFlow.addOrUpdateProduct(whiteLoaf);
        FoodManDBFlow.addOrUpdateCustomer(customer("CUST001", "Corner Shop", 10f, false));
    }

    @Test
    public void eachKindIsSavedAndReadBack() {
        User user = FoodManDBFlow.getUserById(1);
        assertEquals("driver1", user.getUserName());
        assertEquals("AB", user.getOrderCode());
        assertEquals(1, FoodManDBFlow.getUserByName("driver1").getId());
        // getUserByName and getUser both find the user by name and must agree on id 1.
        assertEquals(1, FoodManDBFlow.getUser("driver1").getId());
        Globals.User.setOrderCount(41);
        FoodManDBFlow.updateOrderCountInUser(Globals.User);
        assertEquals(41, FoodManDBFlow.getUserById(1).getOrderCount());

        Customer customer = FoodManDBFlow.getCustomerByAccountRef("CUST001");
        assertEquals("Corner Shop", customer.getName());
        assertEquals("CUST001", FoodManDBFlow.getCustomerExist("Corner Shop").getAccRef());
        // A delta of 0 demands the exact stored float.
        assertEquals(10f, FoodManDBFlow.getCustomerDiscountByAccRef("CUST001"), 0f);
        customer.setName("Corner Shop Ltd");
        FoodManDBFlow.addOrUpdateCustomer(customer);
        // Saving a customer again under the same account ref updates the row in place, so the
        // count stays at 1.
        assertEquals(1, FoodManDBFlow.getAllCustomers().size());
        assertEquals("Corner Shop Ltd", FoodManDBFlow.getCustomerByAccRef("CUST001").getName());

        assertEquals("101 White Loaf", FoodManDBFlow.getProduct("5012345001012").getName());
        assertEquals(1.35f, FoodManDBFlow.getProductById(2).getPrice(), 0f);
        assertEquals(101, FoodManDBFlow.getProductByName("101 White Loaf").getCode());
        assertEquals(Arrays.asList("101 White Loaf", "102 Brown Loaf"), FoodManDBFlow.getProducts());

        Settings settings = FoodManDBFlow.getSettings();
        // LoginActivity created the Settings row with the default sync date, and the test reads it
        // unchanged.
        assertEquals(Globals.cStringToDateTime(Globals.SETTING_DEFAULT_DATE), settings.getCustomerSyncDate());
        // A fixed millisecond instant, so the round trip through the date converter can be
        // compared exactly.
        Date synced = new Date(1700000000000L);
        settings.setProductSyncDate(synced);
        FoodManDBFlow.updateSettings(settings);
        assertEquals(synced, FoodManDBFlow.getSettings().getProductSyncDate());

        // Three white loaves and two brown, as two item lines.
        Order order = newOrder(Globals.OrderType.ORDER, "CUST001", new Date(), 3, 2);
        assertTrue(FoodManDBFlow.addOrder(order));
        assertTrue(FoodManDBFlow.isOrderExist(order.getOrderNo()));
        Order saved = FoodManDBFlow.getOrder(order.getOrderNo());
        // The count set to 41 above is raised to 42 by newOrder, so the number ends in 42 after
        // the user's code "AB".
        assertEquals("ABDO42", saved.getOrderNo());
        assertEquals("Corner Shop Ltd", saved.getCustomerName());
        assertEquals(order.getOrderTotal(), saved.getOrderTotal(), 0f);
        assertEquals(order.getCreatedDateDate(), saved.getCreatedDateDate());
        assertEquals(Arrays.asList("101 White Loaf x3", "102 Brown Loaf x2"), lines(saved.getOrderItemList()));
        // An edit is saved by order number: the header is rewritten and the items replaced.
        Globals.CurrentOrder = saved;
        // Subtracting one brown loaf changes that line from 2 to 1, and the order total is
        // recalculated with it.
        Globals.recalculateOrderItem(1, brownLoaf, Globals.OpType.Sub);
        // Saved by order number: the header is rewritten and the old item rows are replaced by the
        // current list.
        assertTrue(FoodManDBFlow.updateOrder(Globals.CurrentOrder));
        saved = FoodManDBFlow.getOrder(order.getOrderNo());
        assertEquals(Arrays.asList("101 White Loaf x3", "102 Brown Loaf x1"), lines(saved.getOrderItemList()));
        assertEquals(Globals.CurrentOrder.getOrderTotal(), saved.getOrderTotal(), 0f);

        // Prediction "ABDO1" holds four white loaves and six brown, dated tomorrow.
        Prediction prediction = newPrediction("ABDO1", "CUST001", 4, 6);
        assertTrue(FoodManDBFlow.addOrderPrediction(prediction));
        Prediction savedPrediction = FoodManDBFlow.getPredictionByPredictionNo("ABDO1");
        assertEquals("CUST001", savedPrediction.getCustomerAccountRef());
        assertEquals(prediction.getOrderPredictionDateDate(), savedPrediction.getOrderPredictionDateDate());
        assertEquals(prediction.getOrderTotal(), savedPrediction.getOrderTotal(), 0f);
        assertEquals(Arrays.asList(4, 6), quantities(FoodManDBFlow.getOrderPredictionItem("ABDO1")));
        Globals.CurrentPrediction = prediction;
        // Rem removes the white line whatever the quantity, so after the update only the brown
        // quantity 6 is left.
        Globals.recalculatePredictionOrderItem(prediction.getOrderPredictionDateDate(), 0, whiteLoaf, Globals.OpType.Rem);
        assertTrue(FoodManDBFlow.updateOrderPrediction(prediction));
        assertEquals(Arrays.asList(6), quantities(FoodManDBFlow.getOrderPredictionItem("ABDO1")));
    }

    @Test
    public void filteringQueriesReturnTheRightRows() {
        // Adds a live customer, a deleted customer, a deleted product and a second user, to check
        // which queries skip deleted rows.
        FoodManDBFlow.addOrUpdateCustomer(customer("CUST002", "High Street Cafe", 0f, false));
        FoodManDBFlow.addOrUpdateCustomer(customer("CUST009", "Closed Shop", 5f, true));
        FoodManDBFlow.addOrUpdateProduct(product(3, "103 Old Roll", 0.5f, "5012345001036", true));
        FoodManDBFlow.addOrUpdateUser(user(2, "driver2", "CD"));
        assertEquals(Arrays.asList("CUST001", "CUST002"), accRefs(FoodManDBFlow.getAllCustomers()));
        assertNull(FoodManDBFlow.getCustomerByAccountRef("CUST009"));
        assertNull(FoodManDBFlow.getCustomerExist("Closed Shop"));
        assertEquals("Closed Shop", FoodManDBFlow.getCustomerByAccRef("CUST009").getName());
        assertNull(FoodManDBFlow.getProduct("5012345001036"));
        assertEquals(Arrays.asList("101 White Loaf", "102 Brown Loaf"), FoodManDBFlow.getProducts());

        // Six orders for the filters: today, a credit today, yesterday, a deleted one today, a
        // downloaded one two days back and another user's.
        Date now = new Date();
        Order today = newOrder(Globals.OrderType.ORDER, "CUST001", now, 1, 1);
        FoodManDBFlow.addOrder(today);
        Order credit = newOrder(Globals.OrderType.CREDIT, "CUST001", now, 2, 0);
        FoodManDBFlow.addOrder(credit);
        Order yesterday = newOrder(Globals.OrderType.ORDER, "CUST001", new Date(now.getTime() - DAY), 5, 0);
        FoodManDBFlow.addOrder(yesterday);
        Order deleted = newOrder(Globals.OrderType.ORDER, "CUST001", now, 7, 0);
        FoodManDBFlow.addOrder(deleted);
        FoodManDBFlow.markOrderAsDeleted(deleted.getOrderNo());
        // A downloaded order (saveOrder(false)) that needs no upload.
        Order downloaded = newOrder(Globals.OrderType.ORDER, "CUST001", new Date(now.getTime() - 2 * DAY), 9, 0);
        downloaded.setSyncRequired(false);
        FoodManDBFlow.addOrder(downloaded);
        // newOrder stamps Globals.User's id and raises that user's count, so switching users here
        // creates user 2's order. Reading user 1 back from the table restores the stored count.
        Globals.User = user(2, "driver2", "CD");
        Order otherUsers = newOrder(Globals.OrderType.ORDER, "CUST002", now, 8, 0);
        FoodManDBFlow.addOrder(otherUsers);
        Globals.User = FoodManDBFlow.getUserById(1);

        // Only today's order of type ORDER comes back. Yesterday's, the deleted, the downloaded
        // two-day-old and the other user's orders are all left out, and the items are loaded with
        // it.
        List<Order> todaysOrders = FoodManDBFlow.getOrderListByTypeId(Globals.OrderType.ORDER.getValue());
        assertEquals(Arrays.asList(today.getOrderNo()), orderNos(todaysOrders));
        assertEquals(Arrays.asList("101 White Loaf x1", "102 Brown Loaf x1"), lines(todaysOrders.get(0).getOrderItemList()));
        assertEquals(Arrays.asList(credit.getOrderNo()), orderNos(FoodManDBFlow.getOrderListByTypeId(Globals.OrderType.CREDIT.getValue())));
        assertNull(FoodManDBFlow.getOrder(deleted.getOrderNo()));
        assertNull(FoodManDBFlow.getOrder(otherUsers.getOrderNo()));
        // An empty exclusion gives the newest order's items, today's 1+1. Excluding today gives
        // yesterday's five white loaves, so the deleted order from today (seven loaves) and the
        // credit are passed over.
        assertEquals(Arrays.asList("101 White Loaf x1", "102 Brown Loaf x1"),
                lines(FoodManDBFlow.lastOrderMaxDate(Globals.OrderType.ORDER.getValue(), "CUST001", "")));
        assertEquals(Arrays.asList("101 White Loaf x5"),
                lines(FoodManDBFlow.lastOrderMaxDate(Globals.OrderType.ORDER.getValue(), "CUST001", today.getOrderNo())));

        // Pending uploads are the current user's undeleted orders still marked for sync. The
        // result order is not fixed, so numbers are compared as sets.
        List<Order> pending = FoodManDBFlow.getSendOrders();
        assertEquals(new HashSet<>(Arrays.asList(today.getOrderNo(), credit.getOrderNo(), yesterday.getOrderNo())),
                new HashSet<>(orderNos(pending)));
        Order pendingToday = pending.get(orderNos(pending).indexOf(today.getOrderNo()));
        assertEquals(2, pendingToday.getOrderItemList().size());
        // Uploaded orders carry their created date as the string from gmtToJSONString.
        assertEquals(Globals.gmtToJSONString(today.getCreatedDateDate()), pendingToday.getCreatedDate());
        // The server's reply for an uploaded order: its number, the server's Id, no error.
        Order reply = new Gson().fromJson("{\"Id\":701,\"OrderNo\":\"" + today.getOrderNo() + "\",\"IsSyncError\":false}", Order.class);
        // Once the reply is applied, today's order is no longer pending and keeps the server's Id
        // 701.
        FoodManDBFlow.syncCompleted(reply);
        assertEquals(new HashSet<>(Arrays.asList(credit.getOrderNo(), yesterday.getOrderNo())),
                new HashSet<>(orderNos(FoodManDBFlow.getSendOrders())));
        assertEquals(701, FoodManDBFlow.getOrder(today.getOrderNo()).getId());

        // ABDO1 is open, ABDO2 is finished and needs no sync, and CDDO1 belongs to user 2.
        FoodManDBFlow.addOrderPrediction(newPrediction("ABDO1", "CUST001", 1, 2));
        Prediction finished = newPrediction("ABDO2", "CUST001", 3, 0);
        finished.setOrderStatus(Globals.PredictionStatus.FINISHED.getValue());
        finished.setSyncRequired(false);
        FoodManDBFlow.addOrderPrediction(finished);
        Globals.User = FoodManDBFlow.getUserById(2);
        FoodManDBFlow.addOrderPrediction(newPrediction("CDDO1", "CUST001", 4, 0));
        Globals.User = FoodManDBFlow.getUserById(1);
        // The finished prediction and the other user's are both left out, so only ABDO1 is listed
        // and sent.
        assertEquals(Arrays.asList("ABDO1"), predictionNos(FoodManDBFlow.getAllOrderPrediction()));
        List<Prediction> toSend = FoodManDBFlow.getSendOrderPredictionList();
        assertEquals(Arrays.asList("ABDO1"), predictionNos(toSend));
        assertEquals(Arrays.asList(1, 2), quantities(toSend.get(0).getOrderPredictionItemList()));
        Prediction predictionReply = new Prediction();
        predictionReply.setOrderPredictionNo("ABDO1");
        // A reply that carries only the prediction number is enough to clear its pending state.
        FoodManDBFlow.predictionsSyncCompleted(predictionReply);
        assertEquals(0, FoodManDBFlow.getSendOrderPredictionList().size());
    }

    @Test
    public void databaseFileIsCountryKitchenVersion11() {
        // The database file is named "Country Kitchen.db". It is opened read-only, and its schema
        // version must be 11, with user 1 saved by @Before in it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("Country Kitchen.db");
        assertTrue(file.exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // try-with-resources closes the cursor before the finally block closes the database.
        try (Cursor users = db.rawQuery("SELECT UserName FROM User", null)) {
            assertEquals(11, db.getVersion());
            assertTrue(users.moveToFirst());
            assertEquals("driver1", users.getString(0));
        } finally {
            db.close();
        }
    }

    private static User user(int id, String userName, String orderCode) {
        User user = new User();
        user.setId(id);
        user.setUserName(userName);
        user.setOrderCode(orderCode);
        user.setActive(true);
        // Starts the user's order sync date at the same default date the Settings row uses.
        user.setOrderSyncDate(Globals.cStringToDateTime(Globals.SETTING_DEFAULT_DATE));
        return user;
    }

    /** As the product download delivers it; MainActivity sets the code from the name. */
    private static Product product(int id, String name, float price, String productCode, boolean deleted) {
        // Locale.ROOT keeps the %d digits ASCII under any default locale, and the float goes
        // through %s as its toString form, e.g. 1.25.
        Product product = new Gson().fromJson(String.format(java.util.Locale.ROOT,
                "{\"ProductId\":%d,\"Name\":\"%s\",\"Price\":%s,\"PackSize\":\"1\",\"ProductCode\":\"%s\",\"IsDeleted\":%s}",
                id, name, price, productCode, deleted), Product.class);
        product.setCode(Globals.extractCodeFromName(product.getName()));
        return product;
    }

    private static Customer customer(String accRef, String name, float discount, boolean deleted) {
        Customer customer = new Customer();
        customer.setAccRef(accRef);
        customer.setName(name);
        customer.setDiscountPercentage(discount);
        customer.setDeleted(deleted);
        return customer;
    }

    /**
     * A new order as MainActivity's tile starts it and AddOrder fills it, numbered and stamped as
     * Globals.saveOrder does before FoodManDBFlow.addOrder.
     */
    private Order newOrder(Globals.OrderType type, String accRef, Date created, int whiteLoaves, int brownLoaves) {
        // Replaces Globals.CurrentOrder, because recalculateOrderItem adds lines to whatever order
        // that field holds.
        Globals.CurrentOrder = new Order();
        Globals.CurrentOrder.setOrderNo("");
        Globals.CurrentOrder.setUserId(Globals.User.getId());
        Globals.CurrentOrder.setId(0);
        Globals.CurrentOrder.setOrderType(type.getValue());
        Globals.CurrentOrder.setStatusId(Globals.OrderStatus.CREATED.getValue());
        Globals.CurrentOrder.setCreatedDateDate(created);
        Globals.CurrentOrder.setModifiedDateDate(created);
        Globals.CurrentOrder.setCustomerAccountRef(accRef);
        Globals.CurrentOrder.setCustomerName(FoodManDBFlow.getCustomerByAccRef(accRef).getName());
        if (whiteLoaves > 0) Globals.recalculateOrderItem(whiteLoaves, whiteLoaf, Globals.OpType.Add);
        if (brownLoaves > 0) Globals.recalculateOrderItem(brownLoaves, brownLoaf, Globals.OpType.Add);
        Order order = Globals.CurrentOrder;
        // "O" numbers an ORDER and "C" any other type, here the credit.
        order.setOrderNo(Globals.formatOrderNo(type == Globals.OrderType.ORDER ? "O" : "C"));
        // The count is raised and saved before the order is returned, so each new order gets the
        // next number: 41 becomes 42.
        Globals.User.setOrderCount(Globals.User.getOrderCount() + 1);
        order.setOrderCount(Globals.User.getOrderCount());
        FoodManDBFlow.updateOrderCountInUser(Globals.User);
        // Items are added while the order number is still empty, so each line gets the number
        // here, with order id 0.
        for (OrderItem item : order.getOrderItemList()) {
            item.setOrderNo(order.getOrderNo());
            item.setOrderId(order.getId());
        }
        return order;
    }

    /** A new prediction as MainActivity's tile starts it, filled and stamped as saveOrderPrediction does. */
    private Prediction newPrediction(String predictionNo, String accRef, int whiteLoaves, int brownLoaves) {
        Globals.CurrentPrediction = new Prediction();
        Globals.CurrentPrediction.setOrderPredictionNo(predictionNo);
        Globals.CurrentPrediction.setUserId(Globals.User.getId());
        Globals.CurrentPrediction.setCustomerAccountRef(accRef);
        // Now plus one day, put through its string form and read back with
        // convertStringToDateOnly. The same date goes to the header and to every item line.
        Date tomorrow = Globals.convertStringToDateOnly(Globals.cDateTimeToString(new Date(System.currentTimeMillis() + DAY)));
        Globals.CurrentPrediction.setOrderPredictionDateDate(tomorrow);
        if (whiteLoaves > 0) Globals.recalculatePredictionOrderItem(tomorrow, whiteLoaves, whiteLoaf, Globals.OpType.Add);
        if (brownLoaves > 0) Globals.recalculatePredictionOrderItem(tomorrow, brownLoaves, brownLoaf, Globals.OpType.Add);
        Prediction prediction = Globals.CurrentPrediction;
        prediction.setOrderStatus(Globals.OrderStatus.CREATED.getValue());
        prediction.setSyncRequired(true);
        for (OrderPredictionItem item : prediction.getOrderPredictionItemList()) {
            item.setOrderPredictionNo(predictionNo);
            // Each line takes the prediction's id, or 1 while that id is still 0.
            item.setOrderId(prediction.getId() == 0 ? 1 : prediction.getId());
        }
        return prediction;
    }

    /**
     * Each line becomes "name xqty", e.g. "101 White Loaf x3", in list order.
     */
    private static List<String> lines(List<OrderItem> items) {
        List<String> lines = new ArrayList<>();
        for (OrderItem item : items) lines.add(item.getName() + " x" + item.getQuantity());
        return lines;
    }

    private static List<Integer> quantities(List<OrderPredictionItem> items) {
        List<Integer> quantities = new ArrayList<>();
        for (OrderPredictionItem item : items) quantities.add(item.getQuantity());
        return quantities;
    }

    private static List<String> orderNos(List<Order> orders) {
        List<String> numbers = new ArrayList<>();
        for (Order order : orders) numbers.add(order.getOrderNo());
        return numbers;
    }

    private static List<String> predictionNos(List<Prediction> predictions) {
        List<String> numbers = new ArrayList<>();
        for (Prediction prediction : predictions) numbers.add(prediction.getOrderPredictionNo());
        return numbers;
    }

    private static List<String> accRefs(List<Customer> customers) {
        List<String> refs = new ArrayList<>();
        for (Customer customer : customers) refs.add(customer.getAccRef());
        return refs;
    }
}
