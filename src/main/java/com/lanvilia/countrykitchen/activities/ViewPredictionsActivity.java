/*
 * Shows the order predictions stored in the local database as a list, lets the user narrow it by
 * customer name or prediction number, and on resume sends pending predictions when a sync is
 * flagged. The shared predictionList field is the adapter's only data source. UpdateList swaps in
 * a fresh database list, while filter clears and refills it in place, and each then notifies the
 * adapter. onCreate must build the adapter in setupRecyclerView before any refresh, since
 * UpdateList calls the adapter. Tapping a row loads its items, stores the row in
 * Globals.CurrentPrediction and opens AddPredictions.
 */
package com.lanvilia.countrykitchen.activities;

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
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.ActivityViewPredictionsBinding;
import com.lanvilia.countrykitchen.databinding.ItemPredictionListBinding;
import com.lanvilia.countrykitchen.recyclerviewhelper.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewPredictionsActivity extends AppCompatActivity {
    /**
     * Rows shown by the adapter, read through this field on every bind and count; it starts empty
     * so the adapter has a list to count before the first database load.
     */
    private List<Prediction> predictionList = new ArrayList<>();
    private ViewPredictionsAdapter adapter;
    /**
     * Kept so the focus listener can collapse the search view when the field loses focus.
     */
    private MenuItem searchItem;
    private ActivityViewPredictionsBinding layoutViewPrediction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutViewPrediction = ActivityViewPredictionsBinding.inflate(getLayoutInflater());
        setContentView(layoutViewPrediction.getRoot());
        // The binding is set as content first so its views exist; setupRecyclerView creates the
        // adapter that every later UpdateList call notifies.
        initialize();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            MyApplication.setCurrentActivity(this);
            // When a sync is pending, the list is refreshed once the send has ended.
            if (Globals.IsSync) {
                syncPredictionOrders();
            } else {
                UpdateList();
            }
        } catch (Exception e) {
            // Any failure during resume, including reading pending predictions before the sync's
            // own try block, is logged so the screen still opens.
            Globals.logFile("ViewPredictions", Globals.MessageType.ERROR, "onResume", e.getMessage());
        }
    }

    /**
     * Sends unsent predictions only when the database returns at least one; with none to send,
     * IsSync stays as it was and the list is not reloaded here. Clearing IsSync before sending
     * keeps a later onResume from starting a second send while this one runs.
     */
    private void syncPredictionOrders() {
        List<Prediction> predictions = FoodManDBFlow.getSendOrderPredictionList();
        if (predictions != null && predictions.size() > 0) {
            Globals.IsSync = false;
            try {
                if (Globals.isConnectingToInternet(this)) {
                    Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), getResources().getString(R.string.sending_predictions), true, false, Globals.MessageType.GenericError, false, null);
                    // The send runs off the main thread, and its callback hops back with
                    // runOnUiThread because it touches views. Both outcomes reload the list from
                    // the database.
                    AsyncTask.execute(() -> Globals.sendPredictionOrders(this, (isSuccess, errorMessage, isAlreadyInvoiced) -> runOnUiThread(() -> {
                        if (isSuccess) {
                            UpdateList();
                            Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), getResources().getString(R.string.msg_prediction_sent_successfully), false, false, Globals.MessageType.INFO, true, null);
                        } else {
                            UpdateList();
                            // A failure whose message still contains the upload-success text is
                            // shown with the same final flag as a success, only under the generic
                            // error type; the match ignores case.
                            if (errorMessage.toLowerCase().contains("Order Predictions Successfully Uploaded.".toLowerCase())) {
                                Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), errorMessage, false, false, Globals.MessageType.GenericError, true, null);

                            } else {
                                // A message containing the chain validation text is replaced with
                                // a prompt to correct the device date.
                                if (errorMessage.toLowerCase().contains("Chain validation failed".toLowerCase())) {
                                    Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), "Your device date is incorrect. Please change your device date to the current date and try again.", false, false, Globals.MessageType.GenericError, false, null);
                                } else {
                                    Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), errorMessage, false, false, Globals.MessageType.GenericError, false, null);
                                }
                            }
                        }
                    })));
                } else {
                    Globals.setProgressBarStatusAtBottom(this, layoutViewPrediction.getRoot(), getResources().getString(R.string.check_connection), false, false, Globals.MessageType.GenericError, false, null);
                    // Nothing was sent, so the next resume tries again.
                    Globals.IsSync = true;
                    UpdateList();
                }
            } catch (Exception e) {
                Globals.logFile("ViewPrediction", Globals.MessageType.ERROR, String.format("%s", "onResume - SendOrders"), e.getMessage());
            }
        }
    }

    private void initialize() {
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.view_predictions));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            Globals.logFile("ViewPredictions", Globals.MessageType.ERROR, String.format("%s", "initialize"), e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Set Search Control on Action Bar
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_search, menu);
            searchItem = menu.findItem(R.id.action_search);

            // The searchable configuration for this activity's component is attached to the view;
            // starting iconified shows only the search icon until it is tapped.
            SearchManager searchManager = (SearchManager) ViewPredictionsActivity.this.getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(ViewPredictionsActivity.this.getComponentName()));
            searchView.setIconifiedByDefault(true);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to SearchView's default handling; filtering
                    // happens as the text changes instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Because every non-empty change filters the whole table, deleting characters
                    // widens the results again; for example going from "grx" back to "gr" brings
                    // back rows that "grx" had removed. Clearing the text restores the full list
                    // through UpdateList.
                    if (!TextUtils.isEmpty(newText)) {
                        //Reload the full list before filtering on each change
                        if (predictionList != null) {
                            predictionList.clear();
                        }
                        predictionList = FoodManDBFlow.getAllOrderPrediction();
                        filter(newText);
                    } else {
                        UpdateList();
                    }
                    // Returning true marks the text change as handled.
                    return true;
                }
            });

            searchView.setOnQueryTextFocusChangeListener((View view, boolean hasFocus) -> {
                // Leaving the search field closes it and brings back the unfiltered list.
                if (!hasFocus) {
                    if (searchItem != null) {
                        searchItem.collapseActionView();
                    }
                    UpdateList();
                }
            });

        } catch (Exception e) {
            Globals.logFile("ViewOrder", Globals.MessageType.ERROR, "onCreateOptionsMenu", e.getMessage());
            // Returning false here means the menu is not displayed.
            return false;
        }

        return true;
    }

    /**
     * Keeps only rows whose customer name or prediction number contains the text, ignoring case,
     * and writes the result back into predictionList itself. Example: with customers "Green Farm"
     * and "Hill Shop", the text "FARM" becomes "farm" and keeps only the first. The caller loads
     * the full list first, as onQueryTextChange does.
     */
    public void filter(String text) {
        try {
            List<Prediction> filteredList = new ArrayList<>();
            text = text.toLowerCase();
            if (!(text == null || text.length() == 0)) {
                for (int i = 0; i < predictionList.size(); i++) {
                    if (predictionList.get(i).getCustomerName().toLowerCase().contains(text.toLowerCase()) ||
                            predictionList.get(i).getOrderPredictionNo().toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(predictionList.get(i));
                    }
                }
            }
            // With no match the list is emptied and the no-order text is shown, with the keypad
            // closed.
            if (filteredList.size() > 0) {
                // filteredList holds its own references, so clearing predictionList before addAll
                // does not lose the matches.
                predictionList.clear();
                predictionList.addAll(filteredList);
                layoutViewPrediction.noOrder.setVisibility(View.GONE);
            } else {
                predictionList.clear();
                Globals.keyPadOff(this, "ViewPredictions");
                layoutViewPrediction.noOrder.setVisibility(View.VISIBLE);
                layoutViewPrediction.noOrder.setText(R.string.noOrder);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Globals.logFile("ViewOrder", Globals.MessageType.ERROR, String.format("Parameter: %s=%s", "filter", text), e.getMessage());
        }
    }

    private void setupRecyclerView() {
        // Tells RecyclerView that changes in its contents do not change its own size, so it can
        // skip relayout of the list itself.
        layoutViewPrediction.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutViewPrediction.recyclerView.setLayoutManager(layoutManager);
        adapter = new ViewPredictionsAdapter();
        layoutViewPrediction.recyclerView.setAdapter(adapter);
        //On Click of List View Item
        layoutViewPrediction.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, layoutViewPrediction.recyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position, RecyclerView recyclerView) {
                try {
                    Globals.keyPadOff(ViewPredictionsActivity.this, "ViewPrediction");
                    Globals.CurrentPrediction = new Prediction();
                    Intent intent = null;
                    // position indexes whatever list, full or filtered, predictionList holds on
                    // screen at the time of the tap.
                    String orderPredictionNo = predictionList.get(position).getOrderPredictionNo();
                    Globals.CurrentPrediction = null;
                    // CurrentPrediction is the list row itself, so the items set on either object
                    // are set on both; items are loaded by prediction number each time a row is
                    // opened.
                    Globals.CurrentPrediction = predictionList.get(position);
                    List<OrderPredictionItem> orderPredictionItemList = FoodManDBFlow.getOrderPredictionItem(orderPredictionNo);
                    predictionList.get(position).setOrderPredictionItemList(orderPredictionItemList);
                    Globals.CurrentPrediction.setOrderPredictionItemList(orderPredictionItemList);
                    intent = new Intent(ViewPredictionsActivity.this, AddPredictions.class);
                    intent.putExtra("from", "ViewOrderActivity");
                    startActivity(intent);
                } catch (Exception e) {
                    Globals.logFile("ViewPredictions", Globals.MessageType.ERROR, String.format("%s:-%s", "onItemClick", position), e.getMessage());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }

            @Override
            public void onClick(View view, int i) {

            }
        }));
        // First load of the list, done once the adapter exists.
        UpdateList();
    }

    /**
     * Reloads every prediction from the database into predictionList and switches between the list
     * and the no-predictions text. A null or empty result hides the list and shows that text;
     * otherwise the text is hidden and the list shown. The adapter reads the field on each call,
     * so assigning the new list and notifying is enough.
     */
    public void UpdateList() {
        try {
            predictionList.clear();
            predictionList = FoodManDBFlow.getAllOrderPrediction();
            adapter.notifyDataSetChanged();
            if (predictionList != null) {
                if (predictionList.size() == 0) {
                    layoutViewPrediction.recyclerView.setVisibility(View.GONE);
                    layoutViewPrediction.noOrder.setVisibility(View.VISIBLE);
                    layoutViewPrediction.noOrder.setText(R.string.no_predictions);
                } else {
                    layoutViewPrediction.noOrder.setVisibility(View.GONE);
                    layoutViewPrediction.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                layoutViewPrediction.recyclerView.setVisibility(View.GONE);
                layoutViewPrediction.noOrder.setVisibility(View.VISIBLE);
                layoutViewPrediction.noOrder.setText(R.string.no_predictions);
            }
        } catch (Exception e) {
            Globals.logFile("ViewPredictions", Globals.MessageType.ERROR, String.format("%s", "UpdateList"), e.getMessage());
        }
    }

    //This method used for navigate user to previous activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
        }
        // The superclass still handles every item after this, including the home button after
        // finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds rows straight from the enclosing activity's predictionList and keeps no copy, so it
     * shows whatever list the field currently holds.
     */
    class ViewPredictionsAdapter extends RecyclerView.Adapter<ViewPredictionsAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(ItemPredictionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Only the time of the modified date is shown, in 24-hour form such as 14:05; if
                // the conversion returns null, the time text is left as it was.
                Date modifiedDate = Globals.cJsonStringToDateTime(predictionList.get(position).getModifiedDate());
                if (modifiedDate != null) {
                    holder.itemOrder.createdDate.setText(String.format("%s", new SimpleDateFormat("HH:mm").format(modifiedDate)));
                }
                holder.itemOrder.customer.setText(predictionList.get(position).getCustomerName());
                holder.itemOrder.predictionNo.setText(predictionList.get(position).getOrderPredictionNo());
                // The number is kept on one line instead of wrapping, and the view is marked
                // selected.
                holder.itemOrder.predictionNo.setHorizontallyScrolling(true);
                holder.itemOrder.predictionNo.setSelected(true);
                // The sync icon marks rows still flagged as needing sync.
                if (predictionList.get(position).isSyncRequired()) {
                    holder.itemOrder.ivSync.setVisibility(View.VISIBLE);
                } else {
                    holder.itemOrder.ivSync.setVisibility(View.GONE);
                }

                // Delivered rows get the delivered colour; any other status gets the not-delivered
                // colour.
                if (predictionList.get(position).getOrderStatus() == Globals.OrderStatus.DELIVERED.getValue()) {
                    holder.itemOrder.lnrRootRowViewOrderItem.setBackgroundColor(ContextCompat.getColor(ViewPredictionsActivity.this, R.color.delivered));
                } else {
                    holder.itemOrder.lnrRootRowViewOrderItem.setBackgroundColor(ContextCompat.getColor(ViewPredictionsActivity.this, R.color.not_delivered));
                }
            } catch (Exception ex) {
                // A failure in one row is logged with its position and the rest of the list still
                // binds.
                Globals.logFile("ViewPredicationAdapter", Globals.MessageType.ERROR, String.format("Parameters : %s = %s ", "CreatedDate", position), ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return predictionList.size();
        }

        /**
         * Holds the row binding so each bind reaches its views without lookups.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemPredictionListBinding itemOrder;

            public MyViewHolder(ItemPredictionListBinding itemOrder) {
                super(itemOrder.getRoot());
                this.itemOrder = itemOrder;
            }
        }
    }
}
