/*
 * Shows the orders or credits of one type, read from the local database through FoodManDBFlow, as
 * a scrolling list with a search box in the action bar. onCreate reads the type from the intent,
 * sets the title and header, then builds the list and its adapter. onResume either uploads pending
 * orders through Globals.sendOrders or just reloads the list. The orderList field is shared by the
 * adapter, the search filter and the row click handler, and each reload swaps it for a fresh list
 * from the database before the adapter is told to redraw. Tapping a row that is not delivered
 * stores the full order in Globals.CurrentOrder and opens AddOrder.
 */
package com.lanvilia.countrykitchen.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.OrderModels.Order;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.ActivityViewOrderBinding;
import com.lanvilia.countrykitchen.databinding.ItemViewOrdersBinding;
import com.lanvilia.countrykitchen.recyclerviewhelper.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ViewOrdersActivity extends AppCompatActivity {
    /**
     * Used as the tag for every Globals.logFile call in this class, including the adapter's.
     */
    private final String TAG = "ViewOrder";
    /**
     * Decides which order type is queried, which title and header text are shown, and whether a
     * row tap opens AddOrder.
     */
    private int orderTypeId;
    /**
     * The rows the adapter draws; the inner adapter reads this field on every call, so replacing
     * the reference is enough to show a new list.
     */
    private List<Order> orderList = new ArrayList<>();
    private ViewOrdersAdapter adapter;
    /**
     * Kept so the search view's focus listener can collapse the action view after the menu has
     * been built.
     */
    private MenuItem searchItem;
    private ActivityViewOrderBinding layoutViewOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutViewOrder = ActivityViewOrderBinding.inflate(getLayoutInflater());
        setContentView(layoutViewOrder.getRoot());

        // Must run before initialize and setupRecyclerView, because both read orderTypeId.
        getIntentValues(getIntent());
        initialize();
        setupRecyclerView();
    }

    private void getIntentValues(Intent intent) {
        // An intent without the "orderType" extra falls back to ORDER.
        orderTypeId = intent.getIntExtra("orderType", Globals.OrderType.ORDER.getValue());
    }

    /* *************************************************************************************************
     *
     *   @method: onCreateOptionsMenu(Menu menu)
     *
     *   @return: boolean returns 'true' if nothing goes wrong
     *
     *   @description: initialize the menu and search view
     *
     **************************************************************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any exception while building the menu is logged and false is returned, so Android does
        // not display the menu.
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_search, menu);
            searchItem = menu.findItem(R.id.action_search);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submission to the SearchView's default handling;
                    // filtering happens only on text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // filter narrows orderList in place, so each non-empty keystroke first reloads
                    // the full list; this lets a shorter query such as "a" after "ab" widen the
                    // results again. Empty text restores the full list through UpdateList.
                    if (!TextUtils.isEmpty(newText)) {
                        if (orderList != null)
                            orderList.clear();
                        orderList = FoodManDBFlow.getOrderListByTypeId(orderTypeId);
                        filter(newText);
                    } else
                        UpdateList();
                    return true;
                }
            });

            // Losing focus collapses the search field and brings back the unfiltered list.
            searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    if (searchItem != null) {
                        searchItem.collapseActionView();
                    }
                    UpdateList();
                }
            });
            return true;
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "onCreateOptionsMenu", ex.getMessage());
            return false;
        }
    }

    /********************************************************************************************************
     *
     * @method: filter(String query)
     *
     * @param: query String have to filter from the order list
     *
     * @return: void
     *
     * @description: filters the search and shows the list of filtered items if they are found, otherwise
     *               shows the message according to the entered search criteria
     *
     *******************************************************************************************************/
    public void filter(String query)
    {
        // Matches case-insensitively on a substring of the customer name or the order number, then
        // writes the matches back into orderList. For example, the query "Ab" becomes "ab" and
        // keeps a row whose order number is "AB-12". An empty query matches nothing and empties
        // the list. If a name or number is null, the exception is caught, orderList is left as it
        // was and the adapter is not notified.
        try {
            List<Order> filteredOrderList = new ArrayList<>();
            query = query.toLowerCase();
            if (query.length() != 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getCustomerName().toLowerCase().contains(query) ||
                            orderList.get(i).getOrderNo().toLowerCase().contains(query)) {
                        filteredOrderList.add(orderList.get(i));
                    }
                }
            }
            // When nothing matches, orderList is emptied, the noOrder text is shown and the
            // keyboard is hidden.
            if (filteredOrderList.size() > 0) {
                orderList.clear();
                orderList.addAll(filteredOrderList);
                layoutViewOrder.noOrder.setVisibility(View.GONE);
            } else {
                orderList.clear();
                Globals.keyPadOff(this, "ViewPredictions");
                layoutViewOrder.noOrder.setVisibility(View.VISIBLE);
                layoutViewOrder.noOrder.setText(R.string.noOrder);
            }
            // orderList was changed in place, so the adapter must redraw to match it.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter: %s=%s", "filter", query), ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        // Registers this screen as the current activity. While Globals.IsSync is set, the upload
        // path runs instead of a plain reload.
        super.onResume();

        try {
            MyApplication.setCurrentActivity(this);
            if(Globals.IsSync)
                syncOrders();
            else
                UpdateList();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume"), ex.getMessage());
        }
    }

    /**
     * Does nothing when there are no pending orders, so on that resume the list is not reloaded
     * and IsSync stays set. Otherwise it clears IsSync before checking the connection, so another
     * resume cannot start a second upload while one is running.
     */
    private void syncOrders() {
        ArrayList<Order> orders = FoodManDBFlow.getSendOrders();
        if (orders != null && orders.size() > 0){
            Globals.IsSync = false;
            try {
                if (Globals.isConnectingToInternet(ViewOrdersActivity.this)) {

                    Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                            layoutViewOrder.getRoot(),
                            getResources().getString(R.string.sending_orders),
                            true, false,
                            Globals.MessageType.GenericError, false, null);

                    // Runs the upload on AsyncTask's background executor. The callback reloads the
                    // list, then chooses its message: already invoiced shows a dialog as well, a
                    // reply containing "Order Successfully Uploaded." is shown as given, "Chain
                    // validation failed" is replaced by advice about the device date, and any
                    // other text is shown unchanged.
                    AsyncTask.execute(() -> Globals.sendOrders(ViewOrdersActivity.this, (isSuccess, message, isAlreadyInvoiced) -> {
                        UpdateList();
                        if (isAlreadyInvoiced) {
                            Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                                    layoutViewOrder.getRoot(),
                                    message,
                                    false,false, Globals.MessageType.ERROR,
                                    true, null);

                            Globals.showMessageDialog(ViewOrdersActivity.this,
                                    getResources().getString(R.string.already_invoiced),
                                    message, "OK", null);
                        } else {
                            // Both sides are lower-cased, so the match ignores case and also
                            // succeeds when the phrase is embedded in a longer message.
                            if (message.toLowerCase().contains(("Order Successfully Uploaded.").toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                                        layoutViewOrder.getRoot(),
                                        message,false,
                                        false, Globals.MessageType.ERROR,
                                        true, null);
                            } else if(message.toLowerCase().contains(("Chain validation failed").toLowerCase())){
                                Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                                        layoutViewOrder.getRoot(),
                                        "Your device date is incorrect. Please change your device date to the current date and try again.", false,false, Globals.MessageType.ERROR,
                                        false, null);
                            }
                            else
                            {
                                Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                                        layoutViewOrder.getRoot(),
                                        message, false,false, Globals.MessageType.ERROR,
                                        false, null);
                            }
                        }
                    }));
                } else {
                    //Show Network Check message
                    Globals.setProgressBarStatusAtBottom(ViewOrdersActivity.this,
                            layoutViewOrder.getRoot(),
                            getResources().getString(R.string.check_connection), false,false, Globals.MessageType.ERROR, false, null);
                    // Nothing was sent, so the next resume tries again.
                    Globals.IsSync = true;
                    UpdateList();
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onResume - SendOrders"), ex.getMessage());
            }
        }
    }

    /**
     * Sets the title and the "Order#" or "Credit#" header from orderTypeId; any other type leaves
     * both at their layout defaults. Without an action bar neither is set, because the header is
     * set inside the same null check.
     */
    private void initialize()
    {
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                if (orderTypeId == Globals.OrderType.ORDER.getValue()) {
                    actionBar.setTitle(getResources().getString(R.string.view_orders));
                    layoutViewOrder.orderNo.setText(String.format("%s%s",
                            getResources().getString(R.string.order), "#"));

                } else if (orderTypeId == Globals.OrderType.CREDIT.getValue()) {
                    actionBar.setTitle(getResources().getString(R.string.view_credits));
                    layoutViewOrder.orderNo.setText(String.format("%s%s",
                            getResources().getString(R.string.credit), "#"));
                }
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, "initialize", ex.getMessage());
        }

    }

    /*****
     *
     *   @method: setupRecyclerView()
     *
     *   @return: void
     *
     *   @description: initialize the recycler view and click listener for each cell of adapter
     *
     *****/
    private void setupRecyclerView(){

        // Loads the list before the adapter is attached, so the first layout pass already has rows
        // to count.
        orderList.clear();
        orderList = FoodManDBFlow.getOrderListByTypeId(orderTypeId);
        layoutViewOrder.recyclerViewOrderList.setHasFixedSize(true);
        layoutViewOrder.recyclerViewOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewOrdersAdapter();
        layoutViewOrder.recyclerViewOrderList.setAdapter(adapter);
        layoutViewOrder.recyclerViewOrderList.addOnItemTouchListener(new RecyclerTouchListener(this,
                layoutViewOrder.recyclerViewOrderList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position, RecyclerView recyclerView) {
                try {
                    Globals.keyPadOff(ViewOrdersActivity.this, "ViewOrder");
                    // position indexes the current orderList, which may be a filtered result, so
                    // the tap resolves to the row that is on screen.
                    Globals.CurrentOrder = FoodManDBFlow.getOrder(orderList.get(position).getOrderNo());
                    if(Globals.CurrentOrder != null && Globals.CurrentOrder.getStatusId() != Globals.OrderStatus.DELIVERED.getValue()) {
                        if(Globals.CurrentOrder.getOrderItemList() != null && Globals.CurrentOrder.getOrderItemList().size() > 0){
                            Globals.CurrentOrder.getOrderItemList().get(0).setHighlighted(true);
                        }
                        if (ViewOrdersActivity.this.orderTypeId == Globals.OrderType.ORDER.getValue())
                            ViewOrdersActivity.this.startActivity(new Intent(ViewOrdersActivity.this, AddOrder.class)
                                    .putExtra("from", "ViewOrderActivity"));
                        else if (ViewOrdersActivity.this.orderTypeId == Globals.OrderType.CREDIT.getValue())
                            ViewOrdersActivity.this.startActivity(new Intent(ViewOrdersActivity.this, AddOrder.class)
                                    .putExtra("from", "ViewOrderActivity"));
                    }
                    else
                    {
                        Globals.CurrentOrder = null;
                        Globals.showMessageDialog(ViewOrdersActivity.this,
                                ViewOrdersActivity.this.getResources().getString(R.string.already_invoiced),
                                ViewOrdersActivity.this.getResources().getString(R.string.msg_already_invoiced),
                                ViewOrdersActivity.this.getResources().getString(android.R.string.ok), null);
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s:-%s", "OnItem Click", position), ex.getMessage());
                }
            }

            // Only the three-argument click is handled; the plain click and the long click do
            // nothing.
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Sets the empty-state text once the adapter exists.
        UpdateList();
    }

    /**
     * Replaces orderList with a fresh query, redraws, and shows the noOrder text when the list is
     * empty or null. Only the null branch changes the RecyclerView's visibility, hiding it.
     */
    public void UpdateList() {
        try {
            if (orderList != null)
                orderList.clear();
            orderList = FoodManDBFlow.getOrderListByTypeId(orderTypeId);
            // The adapter is created in setupRecyclerView; the check lets this method run before
            // that point without throwing.
            if (adapter != null)
                adapter.notifyDataSetChanged();

            if (orderList != null) {
                if (orderList.size() == 0) {
                    layoutViewOrder.noOrder.setVisibility(View.VISIBLE);
                    layoutViewOrder.noOrder.setText(R.string.noOrder);
                } else {
                    layoutViewOrder.noOrder.setVisibility(View.GONE);
                }
            } else {
                layoutViewOrder.recyclerViewOrderList.setVisibility(View.GONE);
                layoutViewOrder.noOrder.setVisibility(View.VISIBLE);
                layoutViewOrder.noOrder.setText(R.string.noOrder);
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "UpdateList"), ex.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled in initialize, closes the screen; super still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /***** MAIN ORDER ADAPTER CLASS  ******/
    class ViewOrdersAdapter extends RecyclerView.Adapter<ViewOrdersAdapter.MyViewHolder> {

        /**
         * Holds the view binding, so each bind reaches the row's views without looking them up.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemViewOrdersBinding itemOrder;

            public MyViewHolder(ItemViewOrdersBinding itemOrder) {
                super(itemOrder.getRoot());
                this.itemOrder = itemOrder;
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(
                    ItemViewOrdersBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false
                    )
            );
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {
                if (orderList.get(position).isSyncRequired()) {
                    holder.itemOrder.ivSync.setVisibility(View.VISIBLE);
                } else
                    holder.itemOrder.ivSync.setVisibility(View.GONE);

                if (orderList.get(position).getStatusId() == Globals.OrderStatus.DELIVERED.getValue()) {
                    holder.itemOrder.lnrRootRowViewOrderItem.setBackgroundColor(
                            ContextCompat.getColor(ViewOrdersActivity.this, R.color.invoiced));
                } else if (orderList.get(position).getStatusId() == Globals.OrderStatus.CREATED.getValue()) {
                    holder.itemOrder.lnrRootRowViewOrderItem.setBackgroundColor(
                            ContextCompat.getColor(ViewOrdersActivity.this, R.color.delivered));
                } else
                    holder.itemOrder.lnrRootRowViewOrderItem.setBackgroundColor(
                            ContextCompat.getColor(ViewOrdersActivity.this, R.color.not_delivered));

                // Only the hour and minute of the modified date are shown, in 24-hour form, for
                // example 14:05.
                holder.itemOrder.createdDate.setText(String.format("%s",
                        new SimpleDateFormat("HH:mm", Locale.getDefault())
                                .format(orderList.get(position).getModifiedDateDate())));
                holder.itemOrder.orderNo.setText(orderList.get(position).getOrderNo());
                holder.itemOrder.orderNo.setHorizontallyScrolling(true);
                // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll a
                // long order number.
                holder.itemOrder.orderNo.setSelected(true);
                // The customer is looked up in the database on every bind, so the name follows
                // edits to the customer record.
                Customer customer = FoodManDBFlow.getCustomerByAccRef(orderList.get(position).getCustomerAccountRef());
                if (customer != null) {
                    // A null or empty customer name falls back to the account reference, as does
                    // a customer that is not found.
                    holder.itemOrder.customer.setText((customer.getName() != null &&
                            !customer.getName().equals("")) ? customer.getName() :
                            orderList.get(position).getCustomerAccountRef());
                } else
                    holder.itemOrder.customer.setText(orderList.get(position).getCustomerAccountRef());
                // The total is prefixed with the global currency symbol and formatted by Globals
                // to two decimal places.
                holder.itemOrder.totalPrice.setText(String.format("%s%s", Globals.CurrencySymbol,
                        Globals.getTwoDigitDisplayValueFromFloat(orderList.get(position).getOrderTotal())));

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "ViewOrdersAdapter.onBindViewHolder() No Parameter"), ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which matches the null branch of UpdateList.
            if (orderList != null)
                return orderList.size();
            else
                return 0;
        }
    }
}
