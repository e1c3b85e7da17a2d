/*
 * Stores and fetches the app's local records through DBFlow's SQLite query builders: customers,
 * products, users, a settings row, a global message, orders with their items and predictions with
 * their items. Writes of a parent record save the header first and its child rows afterwards.
 * Updates replace the children by deleting every row that shares the order or prediction number,
 * then inserting the current list. Reads of orders and predictions attach their child rows back
 * onto the parent objects. Rows flagged IsSyncRequired or isSyncRequired are gathered for sending,
 * and the sync-completed methods clear that flag by order or prediction number.
 */
package com.lanvilia.countrykitchen;

import com.google.gson.Gson;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer_Table;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GlobalMessageModel;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem_Table;
import com.lanvilia.countrykitchen.Models.OrderModels.Order_Table;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem_Table;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction_Table;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.Models.ProductModels.Product_Table;
import com.lanvilia.countrykitchen.Models.SettingModel.Settings;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.lanvilia.countrykitchen.Models.UserModels.User_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Static helpers over the DBFlow tables. Almost every method catches its own exception, logs it
 * through Globals.logFile and returns null, false or 0.0f. A null result can therefore mean either
 * "no row" or "query failed". getUserById and getUserByName have no try block, so their exceptions
 * reach the caller. Queries that read Globals.User need it set first. Otherwise the null
 * dereference is caught and logged like any other failure.
 */
public class FoodManDBFlow {
    /**
     * Log source name used by updateOrderCountInUser; the other methods pass their own method name
     * as the log source instead.
     */
    public static final String TAG = "FoodManDBFlow";

    /**
     * Looks up by account reference without an IsDeleted filter, so a soft-deleted customer is
     * still returned here, whereas getCustomerByAccountRef hides it.
     */
    public static Customer getCustomerByAccRef(String accRef) {
        Customer customer = null;
        try {
            customer = SQLite.select().from(Customer.class).
                    where(Customer_Table.accRef.eq(accRef)).
                    querySingle();
        } catch (Exception e) {
            Globals.logFile("getCustomerByAccRef", Globals.MessageType.ERROR,
                    "accountRef : " + accRef, e.getMessage());
        }
        return customer;
    }

    /**
     * save() lets DBFlow insert or update according to the model's primary key. A failure is only
     * logged, so the caller cannot tell whether the row was written; a null customer also ends in
     * the catch.
     */
    public static void addOrUpdateCustomer(Customer customer) {
        try {
            customer.save();
        } catch (Exception e) {
            Globals.logFile("addOrUpdateCustomer", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "customer", customer), e.getMessage());
        }
    }

    /**
     * Exact name match among customers not flagged deleted; if two live customers share a name,
     * querySingle hands back just one of them.
     */
    public static Customer getCustomerExist(String customerName) {

        try {
            Customer customer = SQLite.select().from(Customer.class).
                    where(Customer_Table.name.eq(customerName)).
                    and(Customer_Table.IsDeleted.eq(false)).
                    querySingle();

            if (customer != null) {
                return customer;
            }
        } catch (Exception e) {
            Globals.logFile("GetCustomerExist", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "customerName", customerName), e.getMessage());
        }

        return null;
    }

    /**
     * Non-deleted customers sorted by name ascending; null comes back only when the query threw.
     */
    public static List<Customer> getAllCustomers() {
        try {
            return SQLite.select().from(Customer.class).
                    where(Customer_Table.IsDeleted.eq(false)).
                    orderBy(Customer_Table.name, true)
                    .queryList();
        } catch (Exception e) {
            Globals.logFile("GetAllCustomers", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "GetAllCustomers", ""), e.getMessage());
        }
        return null;
    }

    /**
     * Same account-reference lookup as getCustomerByAccRef but restricted to rows with IsDeleted
     * false.
     */
    public static Customer getCustomerByAccountRef(String customerAccountRef) {
        Customer customer = null;
        try {
            customer = SQLite.select().from(Customer.class).
                    where(Customer_Table.accRef.eq(customerAccountRef)).
                    and(Customer_Table.IsDeleted.eq(false)).
                    querySingle();

        } catch (Exception e) {
            Globals.logFile("getCustomerByAccountRef", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "customerAccountRef", customerAccountRef),
                    e.getMessage());
        }
        return customer;
    }

    /**
     * A stored discount of 12.5 is returned as 12.5; a missing customer, a stored 0.0 and a query
     * failure all give 0.0f, so callers cannot tell these apart. Deleted customers are not
     * filtered out.
     */
    public static float getCustomerDiscountByAccRef(String customerAccRef) {
        try {
            Customer customer = SQLite.select().from(Customer.class)
                    .where(Customer_Table.accRef.eq(customerAccRef))
                    .querySingle();
            if (customer != null && customer.getDiscountPercentage() != 0.0f) {
                return customer.getDiscountPercentage();
            }
        } catch (Exception e) {
            Globals.logFile("GetCustomerDiscountByAccRef", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), e.getMessage());
        }
        return 0.0f; // no customer, no discount or error
    }

    /**
     * Builds a new Settings with both the customer and product sync dates set to
     * Globals.SETTING_DEFAULT_DATE, converted through Globals.cStringToDateTime. Returns false if
     * the conversion or the save threw.
     */
    public static boolean addSettings() {
        try {
            Settings settingModelRequest = new Settings();
            settingModelRequest.setCustomerSyncDate(Globals.cStringToDateTime(Globals.SETTING_DEFAULT_DATE));
            settingModelRequest.setProductSyncDate(Globals.cStringToDateTime(Globals.SETTING_DEFAULT_DATE));
            settingModelRequest.save();
            return true;
        } catch (Exception e) {
            Globals.logFile("ADDSettings", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), e.getMessage());

        }
        return false;
    }

    /**
     * Returns the first Settings row the query meets; null when none has been saved yet, for
     * example after clearAllDatabase.
     */
    public static Settings getSettings() {
        Settings settingModelRequest = null;

        try {
            settingModelRequest = SQLite.select().
                    from(Settings.class).
                    querySingle();
        } catch (Exception e) {
            Globals.logFile("GetSettings", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), e.getMessage());
        }
        return settingModelRequest;
    }

    /**
     * Saves the given instance as it is; a null argument raises inside the try and is only logged.
     */
    public static void updateSettings(Settings settingModelRequest) {
        try {
            settingModelRequest.save();
        } catch (Exception e) {
            Globals.logFile("UpdateSettings", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "SettingModelRequest",
                            settingModelRequest), e.getMessage());
        }
    }

    /**
     * Removes every GlobalMessageModel row, then calls addSettings to save a Settings record with
     * default sync dates. The boolean from addSettings is not checked, so its failure shows up
     * only in the log. Existing Settings rows are not deleted here.
     */
    public static void resetSettings() {
        try {
            new Delete().from(GlobalMessageModel.class).execute();
            addSettings();
        } catch (Exception e) {
            Globals.logFile("ResetSettings", Globals.MessageType.ERROR,
                    "Exception : ", e.getMessage());
        }
    }

    public static User getUserById(int userId) {
        return SQLite.select().from(User.class).where(User_Table.Id.eq(userId)).querySingle();
    }

    public static User getUserByName(String userName) {
        return SQLite.select().from(User.class).
                where(User_Table.UserName.eq(userName)).querySingle();
    }

    /**
     * Like the other addOrUpdate methods, relies on save() to choose insert or update and swallows
     * any failure.
     */
    public static void addOrUpdateUser(User user) {
        try {
            user.save();
        } catch (Exception e) {
            Globals.logFile("addOrUpdateUser", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "user", user), e.getMessage());
        }
    }

    /**
     * Same lookup as getUserByName, but failures are logged and turned into null.
     */
    public static User getUser(String userName) {
        User user = null;
        try {
            user = SQLite.select().from(User.class).
                    where(User_Table.UserName.eq(userName)).querySingle();

        } catch (Exception e) {
            Globals.logFile("GetUser", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "UserName", userName), e.getMessage());
        }
        return user;
    }

    /**
     * Insert-or-update through save(); failures, including a null product, are logged and not
     * reported to the caller.
     */
    public static void addOrUpdateProduct(Product product) {
        try {
            product.save();
        } catch (Exception e) {
            Globals.logFile("AddOrUpdateProduct", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "product", product), e.getMessage());
        }
    }

    /**
     * Exact product code match, skipping soft-deleted products; null for no match or for a
     * failure.
     */
    public static Product getProduct(String productCode) {
        try {
            return SQLite.select().from(Product.class)
                    .where(Product_Table.productCode.eq(productCode))
                    .and(Product_Table.IsDeleted.eq(false))
                    .querySingle();
        } catch (Exception e) {
            Globals.logFile("GetProduct", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "result", productCode), e.getMessage());
        }
        return null;
    }

    /**
     * Lookup by productId among products not flagged deleted.
     */
    public static Product getProductById(int productId) {
        try {
            return SQLite.select().from(Product.class)
                    .where(Product_Table.productId.eq(productId)).
                            and(Product_Table.IsDeleted.eq(false))
                    .querySingle();
        } catch (Exception e) {
            Globals.logFile("GetProductById", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "id", productId), e.getMessage());
        }
        return null;
    }

    /**
     * Exact name match among non-deleted products; with duplicate names, one row is returned.
     */
    public static Product getProductByName(String productName) {
        try {
            return SQLite.select().from(Product.class)
                    .where(Product_Table.name.eq(productName))
                    .and(Product_Table.IsDeleted.eq(false))
                    .querySingle();
        } catch (Exception e) {
            Globals.logFile("getProductByName", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "productName", productName), e.getMessage());
        }
        return null;
    }

    /**
     * Returns the names, not the codes, of non-deleted products whose Code matches the pattern.
     * The argument goes to SQL LIKE unchanged, so the caller must supply wildcards: "AB%" matches
     * code "AB12", while plain "AB" matches only a code equal to "AB" (SQLite LIKE ignores ASCII
     * case).
     */
    public static List<String> getProductsByCode(String partialProductCode) {
        try {
            List<Product> products = SQLite
                    .select()
                    .from(Product.class)
                    .where(Product_Table.IsDeleted.is(false))
                    .and(Product_Table.Code.like(partialProductCode))
                    .queryList();

            // Names are copied in query order, and there is no ORDER BY here, so their order is
            // not fixed.
            List<String> productNamesList = new ArrayList<>();
            for (Product p : products) {
                productNamesList.add(p.getName());
            }
            return productNamesList;
        } catch (Exception e) {
            Globals.logFile("getProductsByCode", Globals.MessageType.ERROR, "", e.getMessage());
        }
        return null;
    }

    /**
     * Names of all non-deleted products, ordered by product Code ascending rather than by name.
     */
    public static ArrayList<String> getProducts() {
        ArrayList<String> lstProducts = new ArrayList<>();
        try {
            List<Product> listProduct = SQLite.select().
                    from(Product.class).
                    where(Product_Table.IsDeleted.eq(false))
                    .orderBy(Product_Table.Code, true)
                    .queryList();

            for (int iProduct = 0; iProduct < listProduct.size(); iProduct++) {
                lstProducts.add(listProduct.get(iProduct).getName());
            }
            return lstProducts;
        } catch (Exception e) {
            Globals.logFile("GetProducts", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "Category", ""), e.getMessage());
        }
        // On failure this returns null, not the partly filled list.
        return null;
    }

    /**
     * Rewrites every listed column of the order row whose orderNo matches newOrder's, then
     * replaces the stored items. If no row has that orderNo, the UPDATE changes nothing, yet the
     * method goes on and returns true. The steps run outside one transaction, so a failure after
     * the UPDATE leaves the header already changed.
     */
    public static boolean updateOrder(Order newOrder) {
        try {
            // After this UPDATE, the item rows are deleted and re-added using
            // Globals.CurrentOrder's number and item list, so that global must be set. If it is
            // null, the exception lands in the catch after the header has been written, and false
            // is returned.
            SQLite.update(Order.class)
                    .set(Order_Table.orderNo.eq(newOrder.getOrderNo()),
                            Order_Table.userId.eq(newOrder.getUserId()),
                            Order_Table.customerAccountRef.eq(newOrder.getCustomerAccountRef()),
                            Order_Table.orderTotal.eq(newOrder.getOrderTotal()),
                            Order_Table.statusId.eq(newOrder.getStatusId()),
                            Order_Table.orderToCustomer.eq(newOrder.getOrderToCustomer()),
                            Order_Table.createdDateDate.eq(newOrder.getCreatedDateDate()),
                            Order_Table.modifiedDateDate.eq(newOrder.getModifiedDateDate()),
                            Order_Table.IsSyncRequired.eq(newOrder.isSyncRequired()),
                            Order_Table.sendMail.eq(newOrder.isSendMail()),
                            Order_Table.PaymentReceived.eq(newOrder.isPaymentReceived()),
                            Order_Table.OrderDiscount.eq(newOrder.getOrderDiscount()),
                            Order_Table.InvoiceOnSage.eq(newOrder.isInvoiceOnSage()),
                            Order_Table.Id.eq(newOrder.getId()),
                            Order_Table.orderTotal.eq(newOrder.getOrderTotal()),
                            Order_Table.customerName.eq(newOrder.getCustomerName()),
                            Order_Table.orderType.eq(newOrder.getOrderType()),
                            Order_Table.IsDeleted.eq(newOrder.isDeleted()),
                            Order_Table.signBase64.eq(newOrder.getSignBase64()),
                            Order_Table.SignatureFileName.eq(newOrder.getSignatureFileName()),
                            Order_Table.SignBy.eq(newOrder.getSignBy()),
                            Order_Table.OrderCount.eq(newOrder.getOrderCount()))
                    .where(Order_Table.orderNo.eq(newOrder.getOrderNo()))
                    .execute();

            /* Delete Old OrderItemList of Current Order */
            deleteOrderItemsByOrderNo(Globals.CurrentOrder.getOrderNo());

            /*  Add New OrderItemList to Current Order  */
            for (int orderItemIndex = 0; orderItemIndex < Globals.CurrentOrder.getOrderItemList().size(); orderItemIndex++) {
                // addOrderItem swallows each save failure, so true is returned even if some items
                // were not stored.
                addOrderItem(Globals.CurrentOrder.getOrderItemList().get(orderItemIndex));
            }
            return true;
        } catch (Exception e) {
            Globals.logFile("updateOrder", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "currentOrder", newOrder), e.getMessage());
        }
        return false;
    }

    /**
     * Saves the order header, then each item in order.getOrderItemList() as given. The items'
     * orderNo is not stamped here, so they must already carry it for getOrderItemsByOrderNo to
     * find them. A null item list throws after the header is saved, leaving a header without items
     * and returning false. Item save failures are swallowed by addOrderItem, so true does not
     * prove that every item was stored.
     */
    public static boolean addOrder(Order order) {
        try {
            order.save();
            for (int iOrderItem = 0; iOrderItem < order.getOrderItemList().size(); iOrderItem++) {
                addOrderItem(order.getOrderItemList().get(iOrderItem));
            }
            return true;
        } catch (Exception e) {
            Globals.logFile("AddOrders", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "order", order), e.getMessage());
        }
        return false;
    }

    /**
     * One save() per item; exceptions are logged here rather than passed up, so callers such as
     * addOrder and updateOrder never see them.
     */
    public static void addOrderItem(OrderItem orderItem) {
        try {
            orderItem.save();
        } catch (Exception e) {
            Globals.logFile("AddOrderItems", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderItems", orderItem), e.getMessage());
        }
    }

    /**
     * Hard-deletes all item rows carrying that order number; a number that matches no rows is not
     * an error.
     */
    public static void deleteOrderItemsByOrderNo(String orderNo) {
        try {
            new Delete().
                    from(OrderItem.class).
                    where(OrderItem_Table.orderNo.eq(orderNo)).
                    execute();
        } catch (Exception e) {
            Globals.logFile("DeleteOrderItemsByOrderNo", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderNo", orderNo), e.getMessage());
        }
    }

    // Items of the customer's latest order of the given type, or of the one created before currentOrderNo
    public static List<OrderItem> lastOrderMaxDate(int orderType,
                                                   String customerAccountRef,
                                                   String currentOrderNo) {
        Order order;
        try {
            List<OrderItem> orderItems;

            // An empty currentOrderNo means there is no current order, so the newest order of this
            // type for the customer is taken. A null currentOrderNo throws here, and the method
            // returns null after logging.
            if (currentOrderNo.equals("")) {
                // With max() and no GROUP BY, SQLite returns one row and fills the bare orderNo
                // column from the row holding the latest createdDateDate. When nothing matches,
                // the aggregate row still comes back, with a null orderNo, which the check below
                // catches.
                order = SQLite.select(Method.max(Order_Table.createdDateDate),
                        Order_Table.orderNo)
                        .from(Order.class)
                        .where(Order_Table.orderType.eq(orderType))
                        .and(Order_Table.IsDeleted.eq(false))
                        .and(Order_Table.customerAccountRef.eq(customerAccountRef))
                        .querySingle();
            } else {
                // getOrder also filters by Globals.User, so a current order that is missing or
                // belongs to another user leads to null here and no items are returned.
                Order currentOrder = getOrder(currentOrderNo);
                // Picks the newest order created strictly before the current one. For example,
                // with orders created at 09:00, 10:00 and 11:00 and the 11:00 one as current,
                // lessThan keeps 09:00 and 10:00, and the descending sort puts 10:00 first for
                // querySingle.
                if (currentOrder != null)
                    order = SQLite.select()
                            .from(Order.class)
                            .where(Order_Table.orderType.eq(orderType))
                            .and(Order_Table.IsDeleted.eq(false))
                            .and(Order_Table.customerAccountRef.eq(customerAccountRef))
                            .and(Order_Table.createdDateDate.lessThan(currentOrder.getCreatedDateDate()))
                            .orderBy(Order_Table.createdDateDate, false)
                            .querySingle();
                else order = null;
            }

            // Skips a missing result, the null orderNo from an empty aggregate, and the case where
            // the order found is the current order itself.
            if (order != null && order.getOrderNo() != null && !order.getOrderNo().equals(currentOrderNo)) {
                orderItems = SQLite
                        .select()
                        .from(OrderItem.class)
                        .where(OrderItem_Table.orderNo.eq(order.getOrderNo()))
                        .orderBy(OrderItem_Table.Code, true)
                        .queryList();

                // Null from this method means no earlier order was found or a query failed.
                if (orderItems != null) {
                    return orderItems;
                }
            }

        } catch (Exception e) {
            Globals.logFile("LastOrderMaxDate", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderType", orderType), e.getMessage());
        }
        return null;
    }

    /**
     * Only non-deleted orders of the current Globals.User are found. When none matches,
     * querySingle yields null and the next line throws; that is caught, logged as an error and
     * turned into null, so "not found" also writes an error log entry.
     */
    public static Order getOrder(String orderNo) {
        try {
            Order order = SQLite.select()
                    .from(Order.class)
                    .where(Order_Table.orderNo.eq(orderNo))
                    .and(Order_Table.userId.eq(Globals.User.getId()))
                    .and(Order_Table.IsDeleted.eq(false))
                    .querySingle();
            // The returned order carries its items sorted by Code, so callers get the header and
            // its lines together.
            order.setOrderItemList(getOrderItemsByOrderNo(order.getOrderNo()));
            return order;
        } catch (Exception e) {
            Globals.logFile("GetOrder", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderNo", orderNo), e.getMessage());
            return null;
        }
    }

    /**
     * All item rows for the number, ascending by Code; null only when the query threw.
     */
    public static List<OrderItem> getOrderItemsByOrderNo(String orderNo) {
        try {
            return SQLite.select()
                    .from(OrderItem.class)
                    .where(OrderItem_Table.orderNo.eq(orderNo))
                    .orderBy(OrderItem_Table.Code, true)
                    .queryList();
        } catch (Exception e) {
            Globals.logFile("getOrderItemsByOrderNo", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderNo", orderNo), e.getMessage());
            return null;
        }
    }

    /**
     * Today's orders of one type for the current user, newest modification first, each with its
     * items attached. Returns null when a date bound cannot be built or a query fails.
     */
    public static List<Order> getOrderListByTypeId(int orderTypeId) {

        List<Order> listOrder;
        try {
            // Calendar.add rolls over month and year: 31 January plus one day gives 1 February.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            Date tomorrow = cal.getTime();

            // Both instants go through Globals' string conversions to build the bounds. Orders are
            // kept when createdDateDate is at or after the first bound and before the second.
            Date dtCurrentDateTime = Globals.convertStringToDateOnly(Globals.cDateTimeToString(new Date()));
            Date dtTomorrowDateTime = Globals.convertStringToDateOnly(Globals.cDateTimeToString(tomorrow));

            // A null bound skips the query and falls through to return null without a log entry.
            if (dtCurrentDateTime != null && dtTomorrowDateTime != null) {

                listOrder = SQLite.select()
                        .from(Order.class)
                        .where(Order_Table.userId.eq(Globals.User.getId()))
                        .and(Order_Table.IsDeleted.eq(false))
                        .and(Order_Table.orderType.eq(orderTypeId))
                        .and(Order_Table.IsDeleted.eq(false)) /* Filter deleted orders */
                        .and(Order_Table.createdDateDate.greaterThanOrEq(dtCurrentDateTime))
                        .and(Order_Table.createdDateDate.lessThan(dtTomorrowDateTime))
                        .orderBy(Order_Table.modifiedDateDate, false)
                        .queryList();

                /*Add OrderItems to matching orders for every order*/
                for (int iOrders = 0; iOrders < listOrder.size(); iOrders++) {

                    // Items are matched on both OrderId and orderNo, so an item must carry the
                    // order's id as well as its number to be attached. Items found by number
                    // alone, as in getOrderItemsByOrderNo, are left out here.
                    List<OrderItem> listOrderItems = SQLite.select()
                            .from(OrderItem.class)
                            .where(OrderItem_Table.OrderId.eq(listOrder.get(iOrders).getId()))
                            .and(OrderItem_Table.orderNo.eq(listOrder.get(iOrders).getOrderNo()))
                            .orderBy(OrderItem_Table.Code, true)
                            .queryList();

                    /*  Add New OrderItemList to CurrentOrder  */
                    listOrder.get(iOrders).setOrderItemList(listOrderItems);
                }
                return listOrder;
            }
        } catch (Exception e) {
            Globals.logFile("getOrderListByTypeId", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "int orderTypeId", orderTypeId),
                    e.getMessage());
        }
        return null;
    }

    /**
     * Returns the current user's non-deleted orders still flagged for sending, with items attached
     * and their date fields rendered as strings. These changes live only on the returned objects;
     * nothing is saved.
     */
    public static ArrayList<Order> getSendOrders() {
        try {
            ArrayList<Order> ordersToSend = new ArrayList<>();
            List<Order> orderList = SQLite.select().
                    from(Order.class).
                    where(Order_Table.IsSyncRequired.eq(true)).
                    and(Order_Table.IsDeleted.eq(false)).
                    and(Order_Table.userId.eq(Globals.User.getId())).
                    queryList();

            for (int i = 0; i < orderList.size(); i++) {

                List<OrderItem> orderItems = SQLite.select()
                        .from(OrderItem.class)
                        .where(OrderItem_Table.orderNo.eq(orderList.get(i).getOrderNo()))
                        .queryList();

                // The item list is copied into an ArrayList before it is set on the order; unlike
                // the other item reads, these items are not sorted.
                ArrayList<OrderItem> listOrderItem = new ArrayList<>(orderItems);

                // The created and modified Date values are converted by Globals.gmtToJSONString
                // and stored in the order's string date fields.
                orderList.get(i).setCreatedDate(
                        Globals.gmtToJSONString(orderList.get(i).getCreatedDateDate()));

                orderList.get(i).setModifiedDate(
                        Globals.gmtToJSONString(orderList.get(i).getModifiedDateDate()));

                orderList.get(i).setOrderItemList(listOrderItem);
                ordersToSend.add(orderList.get(i));

            }
            return ordersToSend;
        } catch (Exception e) {
            Globals.logFile("GetSendOrders", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), e.getMessage());
        }
        return null;
    }

    /**
     * True when any row has that order number, including soft-deleted orders and orders of other
     * users. False for no row and also for a query failure.
     */
    public static boolean isOrderExist(String custOrderNo) {
        try {
            Order orderCust = SQLite.select()
                    .from(Order.class)
                    .where(Order_Table.orderNo.eq(custOrderNo))
                    .querySingle();

            if (orderCust != null) {
                return true;
            }
        } catch (Exception e) {
            Globals.logFile("isOrdeExist", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "orderNo", custOrderNo), e.getMessage());
        }

        return false;
    }

    /**
     * Clears IsSyncRequired so getSendOrders stops returning the row. It also copies the order's
     * sync error flag, error message and Id onto the stored row, matched by orderNo.
     */
    public static void syncCompleted(Order order) {

        try {
            SQLite.update(Order.class)
                    .set(Order_Table.IsSyncRequired.eq(false),
                            Order_Table.IsSyncError.eq(order.isSyncError()),
                            Order_Table.SyncErrorMessage.eq(order.getSyncErrorMessage()),
                            Order_Table.Id.eq(order.getId()))
                    .where(Order_Table.orderNo.eq(order.getOrderNo()))
                    .execute();
        } catch (Exception e) {
            Globals.logFile("SyncCompleted", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "ordersList", order),
                    e.getMessage());
        }
    }

    /**
     * Soft delete: only IsDeleted is set, so the item rows stay. getOrder, getOrderListByTypeId
     * and getSendOrders stop returning the order, while isOrderExist still reports it.
     */
    public static void markOrderAsDeleted(String orderNumber) {
        try {
            SQLite.update(Order.class)
                    .set(Order_Table.IsDeleted.eq(true))
                    .where(Order_Table.orderNo.eq(orderNumber))
                    .execute();
        } catch (Exception e) {
            Globals.logFile("markOrderAsDeleted", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderNo", orderNumber), e.getMessage());
        }
    }

    /**
     * Writes only the OrderCount column of the user row with the same Id; other fields of the
     * passed user are not saved.
     */
    public static void updateOrderCountInUser(User user) {
        try {
            SQLite.update(User.class)
                    .set(User_Table.OrderCount.eq(user.getOrderCount()))
                    .where(User_Table.Id.eq(user.getId()))
                    .execute();
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR,
                    "updateOrderCountInUser()", e.getMessage());
        }
    }

    /**
     * Exact match on the prediction number, with no user or IsDeleted filter. Items are not
     * attached here; getOrderPredictionItem reads them.
     */
    public static Prediction getPredictionByPredictionNo(String orderPredictionNo) {
        try {
            return SQLite.select().
                    from(Prediction.class).
                    where(Prediction_Table.orderPredictionNo.eq(orderPredictionNo)).
                    querySingle();
        } catch (Exception e) {
            Globals.logFile("getPredictionByPredictionNo", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderPredictionNo", orderPredictionNo), e.getMessage());
            return null;
        }
    }

    /**
     * Hard-deletes every item row with that prediction number; updateOrderPrediction calls it
     * before re-inserting the items.
     */
    public static void deleteOrderPredictionItemsByPredictionNo(String orderPredictionNo) {
        try {
            new Delete()
                    .from(OrderPredictionItem.class)
                    .where(OrderPredictionItem_Table.orderPredictionNo.eq(orderPredictionNo))
                    .execute();
        } catch (Exception e) {
            Globals.logFile("deleteOrderPredictionItemsByPredictionNo", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderPredictionNo", orderPredictionNo), e.getMessage());
        }
    }

    /**
     * Saves the header first, then each item. A null item list throws after the header is stored,
     * returning false with the header left in place.
     */
    public static boolean addOrderPrediction(Prediction orderPrediction) {
        try {
            orderPrediction.save();

            // Each item is stamped with the header's prediction number before saving;
            // getOrderPredictionItem and deleteOrderPredictionItemsByPredictionNo find items by
            // that key. Item save failures are swallowed by addOrderPredictionItem.
            for (int i = 0; i < orderPrediction.getOrderPredictionItemList().size(); i++) {
                orderPrediction.getOrderPredictionItemList().get(i)
                        .setOrderPredictionNo(orderPrediction.getOrderPredictionNo());
                addOrderPredictionItem(orderPrediction.getOrderPredictionItemList().get(i));
            }
            return true;
        } catch (Exception ex) {
            Globals.logFile("addOrderPrediction", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderPrediction", orderPrediction), ex.getMessage());
            return false;
        }
    }

    public static void addOrderPredictionItem(OrderPredictionItem orderPredictionItem) {

        try {
            orderPredictionItem.save();
        } catch (Exception ex) {
            Globals.logFile("addOrderPredictionItem", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "AddOrdersPredictionsItems", orderPredictionItem), ex.getMessage());
        }
    }

    /**
     * Rewrites the listed columns of the row matched by prediction number, then replaces all its
     * items. IsDeleted is not among the columns, so deletion state is left as it is. If no row
     * matches, nothing is updated, but the items are still deleted and re-added and true is
     * returned.
     */
    public static boolean updateOrderPrediction(Prediction orderPrediction) {
        try {
            SQLite.update(Prediction.class)
                    .set(
                            Prediction_Table.Id.eq(orderPrediction.getId()),
                            Prediction_Table.orderPredictionNo.eq(orderPrediction.getOrderPredictionNo()),
                            Prediction_Table.userId.eq(orderPrediction.getUserId()),
                            Prediction_Table.customerAccountRef.eq(orderPrediction.getCustomerAccountRef()),
                            Prediction_Table.orderTotal.eq(orderPrediction.getOrderTotal()),
                            Prediction_Table.orderStatus.eq(orderPrediction.getOrderStatus()),
                            Prediction_Table.createdDate.eq(orderPrediction.getCreatedDate()),
                            Prediction_Table.modifiedDate.eq(orderPrediction.getModifiedDate()),
                            Prediction_Table.isSyncRequired.eq(orderPrediction.isSyncRequired()),
                            Prediction_Table.OrderDiscount.eq(orderPrediction.getOrderDiscount()),
                            Prediction_Table.orderType.eq(orderPrediction.getOrderType()),
                            Prediction_Table.orderPredictionDateDate.eq(orderPrediction.getOrderPredictionDateDate()),
                            Prediction_Table.customerName.eq(orderPrediction.getCustomerName()),
                            Prediction_Table.quantity.eq(orderPrediction.getQuantity()),
                            Prediction_Table.UserName.eq(orderPrediction.getUserName())
                    )
                    .where(Prediction_Table.orderPredictionNo.eq(orderPrediction.getOrderPredictionNo()))
                    .execute();
            // Deleting and then re-inserting replaces the stored set instead of merging: stored
            // items A and B plus a new list of B and C leaves exactly B and C.
            deleteOrderPredictionItemsByPredictionNo(orderPrediction.getOrderPredictionNo());

            for (int i = 0; i < orderPrediction.getOrderPredictionItemList().size(); i++) {
                orderPrediction.getOrderPredictionItemList().get(i).setOrderPredictionNo(orderPrediction.getOrderPredictionNo());
                addOrderPredictionItem(orderPrediction.getOrderPredictionItemList().get(i));
            }
            return true;
        } catch (Exception ex) {
            Globals.logFile("updateOrderPrediction", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderPrediction", orderPrediction), ex.getMessage());
            return false;
        }
    }

    /**
     * Open, non-deleted predictions of the current user. The descending sort on the String
     * prediction number follows text order, so "9" comes before "10".
     */
    public static List<Prediction> getAllOrderPrediction() {
        try {
            return SQLite.select()
                    .from(Prediction.class)
                    .where(Prediction_Table.userId.eq(Globals.User.getId()))
                    .and(Prediction_Table.orderStatus.eq(Globals.PredictionStatus.OPEN.getValue()))
                    .and(Prediction_Table.IsDeleted.eq(false))
                    .orderBy(Prediction_Table.orderPredictionNo, false)
                    .queryList();
        } catch (Exception ex) {
            Globals.logFile("getAllOrderPrediction", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), ex.getMessage());
            return null;
        }
    }

    /**
     * Items of one prediction sorted by Code; null only on failure.
     */
    public static List<OrderPredictionItem> getOrderPredictionItem(String orderPredictionNo) {
        try {
            return SQLite.select()
                    .from(OrderPredictionItem.class)
                    .where(OrderPredictionItem_Table.orderPredictionNo.eq(orderPredictionNo))
                    .orderBy(OrderPredictionItem_Table.Code, true)
                    .queryList();
        } catch (Exception ex) {
            Globals.logFile("getOrderPredictionItem", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "orderNo", orderPredictionNo), ex.getMessage());
            return null;
        }
    }

    /**
     * Returns the current user's predictions flagged isSyncRequired, with no IsDeleted or status
     * filter. Each one gets its items and outgoing fields before it is returned. The changes are
     * made on the returned objects only; nothing is saved here.
     */
    public static ArrayList<Prediction> getSendOrderPredictionList() {
        try {
            ArrayList<Prediction> predictionsToSend = new ArrayList<>();
            List<Prediction> predictionList = SQLite.select()
                    .from(Prediction.class)
                    .where(Prediction_Table.isSyncRequired.eq(true))
                    .and(Prediction_Table.userId.eq(Globals.User.getId()))
                    .queryList();

            for (int i = 0; i < predictionList.size(); i++) {

                List<OrderPredictionItem> orderPredictionItems = SQLite.select()
                        .from(OrderPredictionItem.class)
                        .where(OrderPredictionItem_Table.orderPredictionNo.
                                eq(predictionList.get(i).getOrderPredictionNo()))
                        .orderBy(OrderPredictionItem_Table.Code, true)
                        .queryList();

                // orderPredictionDateDate is rendered by Globals.gmtToJSONString into the string
                // date field.
                predictionList.get(i).setOrderPredictionDate(
                        Globals.gmtToJSONString(predictionList.get(i).getOrderPredictionDateDate()));

                // On each outgoing object, Id is zeroed and the status forced to OPEN. The user
                // name and OrderPredictionCount are taken from Globals.User rather than from the
                // stored row. The stored rows keep their own values.
                predictionList.get(i).setId(0);
                predictionList.get(i).setUserName(Globals.User.getUserName());
                predictionList.get(i).setOrderStatus(Globals.PredictionStatus.OPEN.getValue());
                predictionList.get(i).setOrderPredictionCount(Globals.User.getOrderPredictionCount());
                predictionList.get(i).setOrderPredictionItemList(orderPredictionItems);
                predictionsToSend.add(predictionList.get(i));
            }

            return predictionsToSend;
        } catch (Exception ex) {
            Globals.logFile("getSendOrderPredictionList", Globals.MessageType.ERROR,
                    String.format("%s", "No Parameter"), ex.getMessage());
        }
        return null;
    }

    /**
     * Clears isSyncRequired on the row with this prediction number so getSendOrderPredictionList
     * skips it; other columns are untouched.
     */
    public static void predictionsSyncCompleted(Prediction prediction) {
        try {
            SQLite.update(Prediction.class)
                    .set(Prediction_Table.isSyncRequired.eq(false))
                    .where(Prediction_Table.orderPredictionNo.eq(prediction.getOrderPredictionNo()))
                    .execute();
        } catch (Exception ex) {
            Globals.logFile("predictionsSyncCompleted", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "prediction", prediction), ex.getMessage());
        }
    }

    //-------------------------------------------------------------------
    //getGlobalMessageDB : This function is used to display global message on application
    //-------------------------------------------------------------------

    public static GlobalMessageModel getGlobalMessageDB() {
        // Returns the first GlobalMessageModel row; null when the table is empty, as after
        // resetSettings, or when the query fails.
        try {
            GlobalMessageModel globalMessageModel = SQLite.select().from(GlobalMessageModel.class).querySingle();
            if (globalMessageModel != null) {
                return globalMessageModel;
            }
        } catch (Exception e) {
            Globals.logFile("getGlobalMessageDB", Globals.MessageType.ERROR,
                    "", e.getMessage());
        }
        return null;
    }

    //-------------------------------------------------------------------
    //addOrUpdateGlobalMessage : This function is used to insert or update global message call
    //-------------------------------------------------------------------

    public static void addOrUpdateGlobalMessage(GlobalMessageModel globalMessageModel) {
        // The log entry serializes the model with Gson rather than calling toString, so a null
        // model is logged as JSON null.
        try {
            globalMessageModel.save();
        } catch (Exception ex) {
            Globals.logFile("addOrUpdateGlobalMessage", Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s", "globalMessageModel",
                            new Gson().toJson(globalMessageModel)), ex.getMessage());
        }
    }

    /**
     * Asks FlowManager for the database registered under this class and resets it, clearing every
     * table including Settings. getSettings then returns null until a Settings row is saved again.
     */
    public static void clearAllDatabase() {
        try {
            FlowManager.getDatabase(FoodManDBFlow.class).reset();
        } catch (Exception ex) {
            Globals.logFile("clearAllDatabase()", Globals.MessageType.ERROR,
                    String.format("Parameter :%s=%s", "clearAllDatabase", ""),
                    ex.getMessage());
        }
    }

    /**
     * A public mutable holder for a single float named count.
     */
    public static class SumOfTotal {
        public float count;
    }
}
