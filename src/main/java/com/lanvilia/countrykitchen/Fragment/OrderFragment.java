/*
 * Builds the current order on screen. A product is picked from a spinner, which can be narrowed by
 * a code typed into a filter field or set by a barcode scan. A quantity can then be added,
 * subtracted or removed, and the item list and totals are shown. All order data lives in the
 * shared Globals.CurrentOrder: Globals.recalculateOrderItem changes it, and then updateTotals and
 * the list adapter redraw from it. CurrentProduct holds the product last selected in the spinner,
 * and the add, subtract and remove buttons act on it. Globals.EditMode decides whether tapping a
 * list row selects its product.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.activities.BarcodeScannerActivity;
import com.lanvilia.countrykitchen.databinding.FragmentOrderBinding;
import com.lanvilia.countrykitchen.databinding.ItemOrderBinding;
import com.lanvilia.countrykitchen.recyclerviewhelper.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderFragment extends Fragment {

    private final String TAG = "OrderFragment";
    private FragmentOrderBinding layoutOrder;
    private OrderItemListAdapter adapter;
    /**
     * Starts as an empty list and is replaced in onCreateView by the full product list from the
     * database.
     */
    private List<String> productArray = new ArrayList<>();
    private ArrayAdapter<String> productAdapter;
    /**
     * Filled only by the spinner's onItemSelected, by looking the selected name up again. It stays
     * null until a selection has been reported.
     */
    private Product CurrentProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutOrder = FragmentOrderBinding.inflate(getLayoutInflater());
        // initialize only sets texts, visibility and click listeners. The adapter and
        // productAdapter that its handlers use are created by the next calls, before any click can
        // arrive.
        initialize();
        setupRecyclerView();
        productArray = FoodManDBFlow.getProducts();
        setupProductSpinner(productArray);
        layoutOrder.etProductCodeForFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<String> products;
                if (s.toString().isEmpty()) {
                    products = FoodManDBFlow.getProducts();
                } else {
                    products = FoodManDBFlow.getProductsByCode(s.toString());
                }
                // A null or empty result leaves the previous spinner list in place and shows an
                // error on the field, so the spinner is never emptied.
                if (products != null && products.size() != 0) {
                    setupProductSpinner(products);
                    layoutOrder.etProductCodeForFilter.setError(null);
                } else {
                    layoutOrder.etProductCodeForFilter.setError(getResources().getString(R.string.msg_invalid_product_code_entered));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return layoutOrder.getRoot();
    }

    /**
     * Each call builds a new adapter and replaces productAdapter, so later getPosition lookups
     * search only the list currently shown. Replacing the adapter resets the selection, which in
     * turn updates CurrentProduct.
     */
    private void setupProductSpinner(final List<String> productArray) {
        try {
            productAdapter = new ArrayAdapter<>(getActivity(), R.layout.hint_completion_layout, productArray);
            productAdapter.setDropDownViewResource(R.layout.hint_completion_layout);
            layoutOrder.productSpinner.setAdapter(productAdapter);
            // Touching the spinner hides the soft keyboard. Returning false lets the spinner still
            // handle the touch and open its list.
            layoutOrder.productSpinner.setOnTouchListener((v, event) -> {
                Globals.keyPadOff(getActivity(), TAG);
                return false;
            });
            layoutOrder.productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Choosing a product clears the barcode field, so that field never shows a
                        // code for a different product than the one selected.
                        if (layoutOrder.barcode.getText() != null && layoutOrder.barcode.getText().length() > 0) {
                            layoutOrder.barcode.setText("");
                        }
                        // The spinner holds only names, so the product is fetched again by name.
                        // Which product comes back when two share a name depends on
                        // getProductByName.
                        CurrentProduct = FoodManDBFlow.getProductByName((String) layoutOrder.productSpinner.getSelectedItem());
                    } catch (Exception e) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onItemSelected"), e.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "setupProductSpinner"), e.getMessage());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the barcode scanner are handled; a cancelled scan changes
        // nothing.
        if (requestCode == Globals.REQUEST_CODE_BARCODE_SCANNER && resultCode == Activity.RESULT_OK) {
            try {
                // Clearing the filter fires the text watcher, which reloads the full product list
                // into the spinner. This has to happen first so that getPosition below can find
                // the scanned product's name.
                if (layoutOrder.etProductCodeForFilter.getText() != null && layoutOrder.etProductCodeForFilter.getText().length() > 0) {
                    layoutOrder.etProductCodeForFilter.setText("");
                }
                final String result = data.getStringExtra("result");
                // The scanned text is looked up as a product code.
                Product scannedProduct = FoodManDBFlow.getProduct(result);
                if (scannedProduct != null) {
                    layoutOrder.productSpinner.setSelection(productAdapter.getPosition(scannedProduct.getName()));
                } else {
                    // An unknown code leaves the selection unchanged and shows a message at the
                    // bottom. The code is still written into the barcode field below.
                    Globals.setProgressBarStatusAtBottom(getActivity(), layoutOrder.getRoot(), getResources().getString(R.string.msg_no_product_available), false, false,
                            Globals.MessageType.GenericError,
                            true, null);
                }
                // setSelection makes the spinner call onItemSelected, which clears the barcode
                // field. The 500 ms delay lets that happen first, so the scanned code stays
                // visible afterwards.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutOrder.barcode.setText(result);
                    }
                }, 500);

            } catch (Exception e) {
                try {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("parameter : %s=%s", "requestCode", requestCode), e.getMessage());

                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("parameter : %s=%s", "requestCode", requestCode), ex.getMessage());
                }
            }
        }
    }

    /**
     * Turns every input on or off together. Enabled buttons are tinted with the primary color and
     * disabled ones gray, so their state is visible as well as enforced.
     */
    public void makeViewEnabled(boolean IsEnabled) {
        try {
            layoutOrder.productSpinner.setEnabled(IsEnabled);
            layoutOrder.orderAdd.setEnabled(IsEnabled);
            layoutOrder.orderSub.setEnabled(IsEnabled);
            layoutOrder.orderRemove.setEnabled(IsEnabled);
            layoutOrder.barcodeImage.setEnabled(IsEnabled);
            layoutOrder.quantityEdit.setEnabled(IsEnabled);
            layoutOrder.barcode.setEnabled(IsEnabled);
            layoutOrder.etProductCodeForFilter.setEnabled(IsEnabled);
            if (IsEnabled) {
                layoutOrder.orderAdd.setColorFilter(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorPrimary));
                layoutOrder.orderSub.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
                layoutOrder.orderRemove.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary));
            } else {
                layoutOrder.orderAdd.setColorFilter(Objects.requireNonNull(getActivity()).getResources().getColor(android.R.color.darker_gray));
                layoutOrder.orderSub.setColorFilter(getActivity().getResources().getColor(android.R.color.darker_gray));
                layoutOrder.orderRemove.setColorFilter(getActivity().getResources().getColor(android.R.color.darker_gray));
            }
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), e.getMessage());
        }
    }

    private void initialize() {
        // Totals and item-dependent controls are set up only when the order has a number. Without
        // one, subtract and remove stay hidden because there is nothing to act on.
        if (Globals.CurrentOrder.getOrderNo() != null) {
            try {
                updateTotals();
                if (Globals.CurrentOrder.getOrderItemList().size() > 0) {
                    // Edit mode is applied only when the order already has items. Otherwise the
                    // controls keep the state set by the layout.
                    makeViewEnabled(Globals.EditMode);
                    layoutOrder.orderSub.setVisibility(View.VISIBLE);
                    layoutOrder.orderRemove.setVisibility(View.VISIBLE);
                } else {
                    layoutOrder.orderSub.setVisibility(View.INVISIBLE);
                    layoutOrder.orderRemove.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentOrder.getOrderNo()), e.getMessage());
            }
        } else {
            layoutOrder.orderSub.setVisibility(View.INVISIBLE);
            layoutOrder.orderRemove.setVisibility(View.INVISIBLE);
        }
        // The same screen serves orders and credits; only the label in front of the number
        // changes.
        if (Globals.CurrentOrder.getOrderType() == Globals.OrderType.ORDER.getValue()) {
            layoutOrder.tvTitleOrderCreditNo.setText("Order No:");
        } else {
            layoutOrder.tvTitleOrderCreditNo.setText("Credit No:");
        }
        layoutOrder.tvOrderNo.setText(String.format("%s", Globals.CurrentOrder.getOrderNo()));
        // Shows 0.00 % when no customer is set; a customer discount of 12.5 would show as "12.50
        // %".
        layoutOrder.tvDiscountRate.setText(String.format("%.2f %s", (Globals.CurrentCustomer != null ? Globals.CurrentCustomer.getDiscountPercentage() : 0.0), "%"));
        layoutOrder.barcodeImage.setOnClickListener(v -> {
            try {
                PackageManager pm = Objects.requireNonNull(getActivity()).getPackageManager();
                // The scanner opens only if the device reports a camera. The barcode field is
                // cleared first so the previous scan doesn't stay on screen while scanning.
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    layoutOrder.barcode.setText("");
                    Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
                    startActivityForResult(intent, Globals.REQUEST_CODE_BARCODE_SCANNER);
                } else {
                    Globals.setProgressBarStatusAtBottom(getActivity(), layoutOrder.getRoot(), getResources().getString(R.string.msg_camera_not_available), false, false, Globals.MessageType.GenericError, true, null);
                    // no camera on this device
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "barcodeScanner Click"), e.getMessage());
            }
        });
        layoutOrder.orderAdd.setOnClickListener(v -> {
            try {
                // The modified flag is set before validation, so a click that fails validation
                // still marks the order as modified.
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                if (isValidInput()) {
                    layoutOrder.orderSub.setVisibility(View.VISIBLE);
                    layoutOrder.orderRemove.setVisibility(View.VISIBLE);
                    layoutOrder.quantityEdit.setError(null);
                    // isValidInput has already rejected empty and zero values. Non-numeric text
                    // would throw here and end up in the catch, which only logs.
                    int Qty = Integer.parseInt(layoutOrder.quantityEdit.getText().toString());
                    // Negative quantities pass isValidInput, so this Qty > 0 check is what keeps a
                    // value such as -3 from reaching the recalculation.
                    if (CurrentProduct != null && Qty > 0) {
                        RecalculateOrderItems(Qty, CurrentProduct, Globals.OpType.Add);
                    }
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Add Click"), e.getMessage());
            }
        });
        layoutOrder.orderSub.setOnClickListener(v -> {
            try {
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                if (isValidInput()) {
                    layoutOrder.quantityEdit.setError(null);
                    int Qty = Integer.parseInt(layoutOrder.quantityEdit.getText().toString());
                    if (CurrentProduct != null && Qty > 0) {
                        // Subtracting uses the same validation and positive-quantity check as
                        // adding but does not reveal the hidden buttons, because subtract is
                        // visible only when items exist.
                        RecalculateOrderItems(Qty, CurrentProduct, Globals.OpType.Sub);
                    }
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Sub Click"), e.getMessage());
            }
        });
        layoutOrder.orderRemove.setOnClickListener(v -> {
            try {
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                if (isValidInput()) {
                    layoutOrder.quantityEdit.setError(null);
                    // Removing ignores the typed amount: the field is reset to 1 and that value is
                    // passed with Rem. A null CurrentProduct is logged by RecalculateOrderItems
                    // instead of being checked here.
                    layoutOrder.quantityEdit.setText("1");
                    RecalculateOrderItems(Integer.parseInt(layoutOrder.quantityEdit.getText().toString()), CurrentProduct, Globals.OpType.Rem);
                }
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Remove Click"), e.getMessage());
            }
        });
        layoutOrder.quantityEdit.setOnTouchListener((v, event) -> {
            Handler handler = new Handler();
            // selectAll is posted so it runs after the EditText has handled the touch, which would
            // otherwise place the cursor and drop the selection. Returning false keeps normal
            // touch handling.
            Runnable runnable = () -> layoutOrder.quantityEdit.selectAll();
            handler.post(runnable);
            return false;
        });
        // Covers focus that arrives without a touch, such as keyboard navigation.
        layoutOrder.quantityEdit.setSelectAllOnFocus(true);
    }

    private boolean isValidInput() {
        // Rejects the text "null", empty input and "0" after trimming.
        if (layoutOrder.quantityEdit.getText().toString().trim().equals("null") || layoutOrder.quantityEdit.getText().toString().trim().equals("") || layoutOrder.quantityEdit.getText().toString().trim().equalsIgnoreCase("0")) {
            layoutOrder.quantityEdit.setError("Please Add Quantity");
            return false;
        } else {
            // Parses the untrimmed text to catch other forms of zero; for example "00" passes the
            // string checks, parses to 0 and is rejected. Negative numbers such as "-3" pass and
            // are left to the callers.
            if (Integer.parseInt(layoutOrder.quantityEdit.getText().toString()) == 0) {
                layoutOrder.quantityEdit.setError("Please Add Quantity");
                return false;
            }
        }
        return true;
    }

    /**
     * Setup recyclerView form order listing
     */
    private void setupRecyclerView() {
        // setHasFixedSize tells the RecyclerView that content changes won't resize it, which saves
        // layout passes.
        layoutOrder.recyclerOrderList.setHasFixedSize(true);
        layoutOrder.recyclerOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderItemListAdapter();
        layoutOrder.recyclerOrderList.setAdapter(adapter);
        // A row tap clears the filter field, which reloads the full spinner list through the text
        // watcher, and clears the barcode field. In edit mode it then selects the row's product in
        // the spinner and highlights that row.
        layoutOrder.recyclerOrderList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), layoutOrder.recyclerOrderList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position, RecyclerView recyclerView) {
                try {
                    if (layoutOrder.etProductCodeForFilter.getText() != null && layoutOrder.etProductCodeForFilter.getText().length() > 0) {
                        layoutOrder.etProductCodeForFilter.setText("");
                    }
                    if (layoutOrder.barcode.getText() != null && layoutOrder.barcode.getText().length() > 0) {
                        layoutOrder.barcode.setText("");
                    }
                    if (Globals.EditMode) {
                        // The tapped position indexes the shared order list directly; this works
                        // because the adapter draws from that same list in the same order.
                        OrderItem orderItem = Globals.CurrentOrder.getOrderItemList().get(position);
                        Globals.keyPadOff(getActivity(), TAG);
                        layoutOrder.productSpinner.setSelection(productAdapter.getPosition(orderItem.getName()));
                        // Every other row is unhighlighted first, so at most one row is
                        // highlighted at a time.
                        for (OrderItem oI : Globals.CurrentOrder.getOrderItemList()) {
                            oI.setHighlighted(false);
                        }
                        orderItem.setHighlighted(true);
                        // Redraws every row so that both the old and the new highlight are
                        // updated.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s:-%s", "onItemClick", position), e.getMessage());
                }
            }

            // The framework's plain click and long-press callbacks are not used; only the
            // three-argument onClick above acts on taps.
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * re calculate all order items
     *
     * @param Qty
     * @param product
     * @param op      OpType,its type of operation(Add,Rem,Sub)
     */
    private void RecalculateOrderItems(int Qty, Product product, Globals.OpType op) {
        // A null product is only logged, but the totals and list are still refreshed from the
        // current order.
        try {
            if (product != null) {
                Globals.recalculateOrderItem(Qty, product, op);
            } else {
                Globals.logFile(TAG, Globals.MessageType.INFO, "RecalculateOrderItems()", "product not found.");
            }
            // updateTotals and the redraw both read from Globals.CurrentOrder, so they run only
            // after recalculateOrderItem has changed it.
            if (Globals.CurrentOrder.getOrderItemList() != null) {
                updateTotals();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SetOrderItemAndPrice"), e.getMessage());
        }
    }

    /**
     * update total and discount text
     */
    private void updateTotals() {
        // The currency symbol is placed directly before the formatted amount, with no space
        // between them.
        layoutOrder.totalPriceText.setText(String.format("%s%s", Globals.CurrencySymbol,
                Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderTotal())));

        layoutOrder.discountText.setText(String.format("%s%s", Globals.CurrencySymbol,
                Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentOrder.getOrderDiscount())));

        // Subtract and remove are hidden only when the item list exists and is empty; a null list
        // leaves them visible.
        if (Globals.CurrentOrder != null && Globals.CurrentOrder.getOrderItemList() != null && Globals.CurrentOrder.getOrderItemList().size() == 0) {
            layoutOrder.orderSub.setVisibility(View.INVISIBLE);
            layoutOrder.orderRemove.setVisibility(View.INVISIBLE);
        } else {
            layoutOrder.orderSub.setVisibility(View.VISIBLE);
            layoutOrder.orderRemove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for order.
     */
    class OrderItemListAdapter extends RecyclerView.Adapter<OrderItemListAdapter.MyViewHolder> {

        /**
         * Holds the row binding so onBindViewHolder can reach the row's views without looking them
         * up.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemOrderBinding itemOrder;

            public MyViewHolder(ItemOrderBinding itemOrder) {
                super(itemOrder.getRoot());
                this.itemOrder = itemOrder;
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            final ItemOrderBinding itemOrderBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyViewHolder(itemOrderBinding);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Reads straight from the shared order list, so every change to that list has to
                // be followed by a notify call or the rows go stale.
                OrderItem orderItem = Globals.CurrentOrder.getOrderItemList().get(position);
                // Highlighted rows use the highlight color; all others are reset to white, because
                // recycled rows keep their previous background otherwise.
                if (orderItem.isHighlighted()) {
                    int color = requireActivity().getResources().getColor(R.color.colorHighlightOrderItem);
                    holder.itemOrder.lnrRootOrderItem.setBackgroundColor(color);
                } else {
                    int color = requireActivity().getResources().getColor(android.R.color.white);
                    holder.itemOrder.lnrRootOrderItem.setBackgroundColor(color);
                }
                holder.itemOrder.orderName.setText(orderItem.getName());
                holder.itemOrder.orderPrice.setText(String.format("%s%s", Globals.CurrencySymbol, Globals.getTwoDigitDisplayValueFromFloat(orderItem.getPrice())));
                holder.itemOrder.orderQuantity.setText(String.format("%d", orderItem.getQuantity()));
                holder.itemOrder.orderUnitPrice.setText(String.format("%s%s", Globals.CurrencySymbol, Globals.getTwoDigitDisplayValueFromFloat(orderItem.getUnitPrice())));
            } catch (Exception e) {
                Globals.logFile("PredictionItemsAdapter.onBindViewHolder()", Globals.MessageType.ERROR, String.format("%s", "No Parameter"), e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same shared list that onBindViewHolder indexes, which keeps
            // positions in range.
            return Globals.CurrentOrder.getOrderItemList().size();
        }

    }
}
