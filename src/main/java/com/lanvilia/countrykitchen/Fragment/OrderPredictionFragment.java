/*
 * Lets the user edit the order prediction held in Globals.CurrentPrediction. The user picks a
 * product from a spinner, which can be narrowed by typing a product code or filled in by a barcode
 * scan, then enters a quantity and adds, subtracts or removes it through
 * Globals.recalculatePredictionOrderItem. onCreateView sets things up in this order: customer,
 * totals and button listeners, then the item list, the prediction date, and finally the product
 * spinner. CurrentProduct is set by the spinner's selection handler and read by the add, subtract
 * and remove buttons. Globals.CurrentPrediction, CurrentCustomer, EditMode and IsOrderModified are
 * shared with the rest of the app, and the list adapter reads the items straight from Globals.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.activities.BarcodeScannerActivity;
import com.lanvilia.countrykitchen.databinding.FragmentPredictionBinding;
import com.lanvilia.countrykitchen.databinding.ItemPredictionCartListBinding;
import com.lanvilia.countrykitchen.recyclerviewhelper.RecyclerTouchListener;
import com.lanvilia.countrykitchen.utils.DateAndTimePicker;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class OrderPredictionFragment extends Fragment {

    /**
     * Set only by the product spinner's onItemSelected. It stays null if getProductByName finds
     * nothing, in which case RecalculateOrderItems logs the problem and changes no item.
     */
    private Product CurrentProduct;
    /**
     * Used as the log tag and passed to Globals.keyPadOff on every button and list click.
     */
    private final String TAG = "AddPredictionPredictions";
    private DateAndTimePicker dateAndTimePicker;
    /**
     * Text form of the chosen prediction date. RecalculateOrderItems converts it back to a Date
     * for every add, subtract or remove, so it must stay in the format that convertStringToDate
     * accepts.
     */
    private String selectedPredictionDate = "";
    /**
     * Shows Globals.CurrentPrediction's item list. It must be notified after every recalculation
     * because it keeps no copy of the items.
     */
    private OrderItemListAdapter adapter;
    /**
     * Binding created in onCreateView. Every helper reaches its views through it, so none of them
     * may run before it is inflated.
     */
    private FragmentPredictionBinding layoutPredictionOrder;
    /**
     * Replaced on each setupProductSpinner call, so it always holds the list last shown. The
     * barcode and list-click handlers look up positions in it, and ArrayAdapter.getPosition
     * returns -1 when the name is not in that list.
     */
    private ArrayAdapter<String> productAdapter;

    //region Override Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because initPredictionDate, called from onCreateView, needs it, and
        // onCreate runs first.
        dateAndTimePicker = new DateAndTimePicker(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutPredictionOrder = FragmentPredictionBinding.inflate(getLayoutInflater());
        // The order matters: setupProductSpinner must run before any barcode result or list click
        // can use productAdapter. An exception at any step skips the steps after it, but is caught
        // so the root view is still returned.
        try {
            initialize();
            setupRecyclerView();
            initPredictionDate();
            setupProductSpinner(FoodManDBFlow.getProducts());
            layoutPredictionOrder.etProductCodeForFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty filter restores the full product list. Any other text asks for
                    // products matching that code.
                    List<String> productArray;
                    if (s.toString().isEmpty()) {
                        productArray = FoodManDBFlow.getProducts();
                    } else {
                        productArray = FoodManDBFlow.getProductsByCode(s.toString());
                    }
                    // When nothing matches, only an error is shown and the spinner keeps its
                    // previous list. For example, typing a code with no match leaves the old
                    // selection in place.
                    if (productArray == null || productArray.size() == 0) {
                        layoutPredictionOrder.etProductCodeForFilter.setError(getResources().getString(R.string.msg_invalid_product_code_entered));
                    } else {
                        setupProductSpinner(productArray);
                        layoutPredictionOrder.etProductCodeForFilter.setError(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutPredictionOrder.getRoot();
    }

    /**
     * Enables or disables every editing control together and tints the add, subtract and remove
     * icons primary or dark gray to match. requireNonNull throws if the fragment has no activity;
     * that error is logged, and the tint may then be left unchanged.
     */
    public void makeViewEnabled(boolean isEnabled) {
        try {
            layoutPredictionOrder.categorySpinner.setEnabled(isEnabled);
            layoutPredictionOrder.productSpinner.setEnabled(isEnabled);
            layoutPredictionOrder.orderAdd.setEnabled(isEnabled);
            layoutPredictionOrder.orderSub.setEnabled(isEnabled);
            layoutPredictionOrder.orderRemove.setEnabled(isEnabled);
            layoutPredictionOrder.barcodeImage.setEnabled(isEnabled);
            layoutPredictionOrder.quantityEdit.setEnabled(isEnabled);
            layoutPredictionOrder.barcode.setEnabled(isEnabled);
            layoutPredictionOrder.tvPredictionDate.setEnabled(isEnabled);
            layoutPredictionOrder.etProductCodeForFilter.setEnabled(isEnabled);
            if (isEnabled) {
                layoutPredictionOrder.orderAdd.setColorFilter(Objects.requireNonNull(getActivity())
                        .getResources().getColor(R.color.colorPrimary));
                layoutPredictionOrder.orderSub.setColorFilter(getActivity()
                        .getResources().getColor(R.color.colorPrimary));
                layoutPredictionOrder.orderRemove.setColorFilter(getActivity()
                        .getResources().getColor(R.color.colorPrimary));
            } else {
                layoutPredictionOrder.orderAdd.setColorFilter(Objects.requireNonNull(getActivity())
                        .getResources().getColor(android.R.color.darker_gray));
                layoutPredictionOrder.orderSub.setColorFilter(getActivity()
                        .getResources().getColor(android.R.color.darker_gray));
                layoutPredictionOrder.orderRemove.setColorFilter(getActivity()
                        .getResources().getColor(android.R.color.darker_gray));
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), ex.getMessage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the scanner started with this request code in the barcode
        // click handler; cancelled scans are ignored.
        if (requestCode == Globals.REQUEST_CODE_BARCODE_SCANNER) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Clearing the filter fires the TextWatcher with empty text, which rebuilds
                    // the spinner with all products, so the scanned product can be found by name
                    // below.
                    if (layoutPredictionOrder.etProductCodeForFilter.getText() != null &&
                            layoutPredictionOrder.etProductCodeForFilter.getText().length() > 0) {
                        layoutPredictionOrder.etProductCodeForFilter.setText("");
                    }
                    //region Get Product Code And Load Product Info with given code
                    final String result = data.getStringExtra("result");
                    // The scanned text is used as the product code. When it matches, selecting it
                    // in the spinner lets onItemSelected set CurrentProduct.
                    Product product = FoodManDBFlow.getProduct(result);
                    if (product != null) {
                        layoutPredictionOrder.productSpinner.setSelection(productAdapter.getPosition(product.getName()));
                    } else {
                        Globals.setProgressBarStatusAtBottom(getActivity(), layoutPredictionOrder.getRoot(),
                                getResources().getString(R.string.msg_no_product_available),
                                false, false, Globals.MessageType.GenericError, true, null);
                    }
                    // The barcode text is written after a 500 ms delay because onItemSelected
                    // clears the barcode field. Writing it at once could let the pending selection
                    // wipe it.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            layoutPredictionOrder.barcode.setText(result);
                        }
                    };
                    handler.postDelayed(r, 500);
                    //endregion
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "requestCode", requestCode), ex.getMessage());
                }
            }
        }
    }

    //endregion

    //region Private Methods

    private void initialize() {
        //region Verify & Load Customer Info
        if (Globals.CurrentCustomer == null) {
            // Loaded only when no customer is cached, using the account ref of the current
            // prediction.
            Globals.CurrentCustomer = FoodManDBFlow.getCustomerByAccountRef(Globals.CurrentPrediction.getCustomerAccountRef());
        }
        //endregion

        //region Verify & Load Order Item
        if (Globals.CurrentPrediction.getOrderPredictionNo() != null) {
            // A non-null prediction number means an existing prediction is being edited.
            try {
                // Shows the stored totals and sets the subtract and remove buttons' visibility
                // from the item count.
                updateTotals();

                //region ViewStub Change
                if (Globals.CurrentPrediction.getOrderPredictionItemList().size() > 0) {
                    //region ViewStub
                    makeViewEnabled(Globals.EditMode);
                    //endregion

                    //region Load Prediction Date
                    layoutPredictionOrder.tvPredictionDate.setText(Globals.dateToStringInDateOnly(Globals.CurrentPrediction.getOrderPredictionDateDate()));
                    //endregion

                    //region Change Button Visibility
                    layoutPredictionOrder.orderSub.setVisibility(View.VISIBLE);
                    layoutPredictionOrder.orderRemove.setVisibility(View.VISIBLE);
                    //endregion
                } else {
                    // With no items there is nothing to subtract or remove, so those buttons are
                    // hidden.
                    layoutPredictionOrder.orderSub.setVisibility(View.INVISIBLE);
                    layoutPredictionOrder.orderRemove.setVisibility(View.INVISIBLE);
                }
                //endregion
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s",
                        "OrderPredictionNo", Globals.CurrentPrediction.getOrderPredictionNo()), ex.getMessage());
            }
        } else {
            //region Change Button Visibility
            layoutPredictionOrder.orderSub.setVisibility(View.INVISIBLE);
            layoutPredictionOrder.orderRemove.setVisibility(View.INVISIBLE);
            //endregion
        }

        //endregion

        //region Customer Info
        layoutPredictionOrder.tvOrderNo.setText(String.format("%s", Globals.CurrentPrediction.getOrderPredictionNo()));
        // Shows 0.0 when no customer could be found. For example, a 5.0 discount displays as "5.0
        // %".
        layoutPredictionOrder.tvDiscountRate.setText(String.format("%s %s",
                Globals.CurrentCustomer != null ? Globals.CurrentCustomer.getDiscountPercentage() : 0.0, "%"));
        //endregion

        //region Barcode Scanner & Search
        //region Barcode Scanner
        layoutPredictionOrder.barcodeImage.setOnClickListener(v -> {
            // The old barcode is cleared before the scanner opens, so the field only ever shows
            // the latest scan.
            try {
                layoutPredictionOrder.barcode.setText("");
                Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
                // The result arrives in onActivityResult, matched by this request code.
                startActivityForResult(intent, Globals.REQUEST_CODE_BARCODE_SCANNER);
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "BarcodeScanner Click"), ex.getMessage());
            }

        });
        //endregion

        //region Add Order Item
        layoutPredictionOrder.orderAdd.setOnClickListener(v -> {
            try {
                // Marked modified before validation, so a rejected click still sets the flag.
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                if (isValidInput()) {
                    // Subtract and remove are shown before recalculating. updateTotals hides them
                    // again if the item list ends up empty.
                    layoutPredictionOrder.orderSub.setVisibility(View.VISIBLE);
                    layoutPredictionOrder.orderRemove.setVisibility(View.VISIBLE);
                    layoutPredictionOrder.quantityEdit.setError(null);
                    // isValidInput has already rejected empty and zero quantities. Text that is
                    // not a number makes parseInt throw, which the catch below logs.
                    RecalculateOrderItems(Integer.parseInt(layoutPredictionOrder.quantityEdit.getText().toString()),
                            CurrentProduct, Globals.OpType.Add);
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Add Click"), ex.getMessage());
            }
        });
        //endregion

        //region Subtract OrderItem
        layoutPredictionOrder.orderSub.setOnClickListener(v -> {
            try {
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                // Subtraction uses the same validation and passes the entered quantity with
                // OpType.Sub.
                if (isValidInput()) {
                    layoutPredictionOrder.quantityEdit.setError(null);
                    RecalculateOrderItems(Integer.parseInt(layoutPredictionOrder.quantityEdit.getText().toString()),
                            CurrentProduct, Globals.OpType.Sub);
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Sub Click"), ex.getMessage());
            }
        });
        //endregion

        //region Remove OrderItem
        layoutPredictionOrder.orderRemove.setOnClickListener(v -> {
            try {
                Globals.IsOrderModified = true;
                Globals.keyPadOff(getActivity(), TAG);
                if (isValidInput()) {
                    // Remove always passes a quantity of 1, whatever the user typed; the Rem
                    // operation decides what happens to the item.
                    layoutPredictionOrder.quantityEdit.setText(String.valueOf(1));
                    layoutPredictionOrder.quantityEdit.setError(null);
                    RecalculateOrderItems(Integer.parseInt(layoutPredictionOrder.quantityEdit.getText().toString()),
                            CurrentProduct, Globals.OpType.Rem);
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Remove Click"), ex.getMessage());
            }
        });
        //endregion
        layoutPredictionOrder.quantityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all the text makes a new quantity replace the old one instead of being
                // appended to it.
                layoutPredictionOrder.quantityEdit.selectAll();
                layoutPredictionOrder.quantityEdit.requestFocus();
            }
        });
        //endregion
    }

    /**
     * Returns false and shows a message when the date text is empty or the literal "null", or when
     * the quantity is empty, "null" or parses to 0. For example, "0" sets the quantity error while
     * "3" passes. The empty checks trim the text, but parseInt gets the untrimmed text.
     */
    private boolean isValidInput() {
        if (layoutPredictionOrder.tvPredictionDate.getText().toString().trim().equals("") ||
                layoutPredictionOrder.tvPredictionDate.getText().toString().trim().equals("null")) {
            Globals.setProgressBarStatusAtBottom(getActivity(), layoutPredictionOrder.getRoot(),
                    getResources().getString(R.string.select_prediction_date),
                    false, false, Globals.MessageType.GenericError, true, null);
            return false;
        }
        if (layoutPredictionOrder.quantityEdit.getText().toString().trim().equals("") ||
                layoutPredictionOrder.quantityEdit.getText().toString().trim().equals("null")) {
            layoutPredictionOrder.quantityEdit.setError(getResources().getString(R.string.pls_add_qty));
            return false;
        } else if (Integer.parseInt(layoutPredictionOrder.quantityEdit.getText().toString()) == 0) {
            layoutPredictionOrder.quantityEdit.setError(getResources().getString(R.string.pls_add_qty));
            return false;
        } else {
            return true;
        }
    }

    private void setupRecyclerView() {
        // Row content can change but the list's own size cannot.
        layoutPredictionOrder.recyclerOrderList.setHasFixedSize(true);
        layoutPredictionOrder.recyclerOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderItemListAdapter();
        layoutPredictionOrder.recyclerOrderList.setAdapter(adapter);
        // Tapping a row loads that item's product back into the spinner so it can be edited again.
        layoutPredictionOrder.recyclerOrderList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), layoutPredictionOrder.recyclerOrderList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position, RecyclerView recyclerView) {
                try {
                    // Clearing the filter restores the full product list, so the item's name can
                    // be found in productAdapter.
                    if (layoutPredictionOrder.etProductCodeForFilter.getText() != null &&
                            layoutPredictionOrder.etProductCodeForFilter.getText().length() > 0) {
                        layoutPredictionOrder.etProductCodeForFilter.setText("");
                    }
                    if (layoutPredictionOrder.barcode.getText() != null &&
                            layoutPredictionOrder.barcode.getText().length() > 0) {
                        layoutPredictionOrder.barcode.setText("");
                    }
                    // Outside edit mode a tap only clears the filter and the barcode field.
                    if (Globals.EditMode) {
                        // position indexes the same list the adapter draws from. The spinner match
                        // relies on the item's name being equal to a product name.
                        OrderPredictionItem currentOrderItem = Globals.CurrentPrediction.getOrderPredictionItemList().get(position);
                        Globals.keyPadOff(getActivity(), TAG);
                        layoutPredictionOrder.productSpinner.setSelection(productAdapter.getPosition(currentOrderItem.getName()));
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s:-%s", "onItemClick", Globals.CurrentPrediction.getOrderPredictionItemList().get(position)), ex.getMessage());
                }
            }

            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initPredictionDate() {
        // Uses the prediction's own date when it has one. Otherwise it uses
        // incrementDateInDateFormat(1, ...) applied to the current date; in that case the
        // prediction's Date is left unset until the user picks a date.
        if (Globals.CurrentPrediction.getOrderPredictionDateDate() != null) {
            selectedPredictionDate = Globals.dateToStringInDateOnly(Globals.CurrentPrediction.getOrderPredictionDateDate());
        } else {
            selectedPredictionDate = dateAndTimePicker.incrementDateInDateFormat(1, dateAndTimePicker.getCurrentDate());
        }
        layoutPredictionOrder.tvPredictionDate.setText(selectedPredictionDate);
        layoutPredictionOrder.tvPredictionDate.setOnClickListener(v -> {
            // The first argument is computed the same way as the default date, and the current
            // selection is passed as the second.
            dateAndTimePicker.datePickerWithSetMinDate(dateAndTimePicker.incrementDateInDateFormat(1, dateAndTimePicker.getCurrentDate()), selectedPredictionDate);
            // The listener is set again on each tap. It updates the label, the string field and
            // the prediction's Date together, so all three stay in step.
            dateAndTimePicker.setOnDateSelectListener(selectedDate -> {
                Globals.IsOrderModified = true;
                layoutPredictionOrder.tvPredictionDate.setText(selectedDate);
                selectedPredictionDate = selectedDate;
                Date predictionDate = dateAndTimePicker.convertStringToDate(selectedPredictionDate);
                Globals.CurrentPrediction.setOrderPredictionDateDate(predictionDate);
            });
        });
    }

    private void setupProductSpinner(List<String> productArray) {
        // Builds a fresh adapter from the given list. For example, a filtered list of two codes
        // yields a two-entry spinner.
        productAdapter = new ArrayAdapter<>(getActivity(), R.layout.hint_completion_layout, productArray);
        productAdapter.setDropDownViewResource(R.layout.hint_completion_layout);
        layoutPredictionOrder.productSpinner.setAdapter(productAdapter);
        // Hides the keyboard on touch and returns false so the spinner still handles the touch and
        // opens.
        layoutPredictionOrder.productSpinner.setOnTouchListener((view, motionEvent) -> {
            Globals.keyPadOff(getActivity(), TAG);
            return false;
        });
        // The listener captures this call's productArray, so position maps into the list now shown
        // and not into the full product list.
        layoutPredictionOrder.productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Clears any previous scan so the barcode field does not show a code for a
                    // different product.
                    if (layoutPredictionOrder.barcode.getText() != null &&
                            layoutPredictionOrder.barcode.getText().length() > 0) {
                        layoutPredictionOrder.barcode.setText("");
                    }
                    CurrentProduct = FoodManDBFlow.getProductByName(productArray.get(position));

                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "productSpinner", productArray.get(position)), ex.getMessage());
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Applies one add, subtract or remove, then refreshes the totals and the list. A local
     * DateAndTimePicker is used here instead of the field.
     */
    private void RecalculateOrderItems(int Quantity, Product product, Globals.OpType opType) {
        try {
            DateAndTimePicker dateAndTimePicker = new DateAndTimePicker(getActivity());
            // The date comes from selectedPredictionDate rather than the prediction's Date,
            // because the latter may still be unset when the default date is in use.
            Date date = dateAndTimePicker.convertStringToDate(selectedPredictionDate);
            if (product != null) {
                Globals.recalculatePredictionOrderItem(date, Quantity, product, opType);
            } else {
                Globals.logFile(TAG, Globals.MessageType.INFO, "RecalculateOrderItems()", "product not found.");
            }
            // The totals and the whole list are refreshed because the operation may add, change or
            // drop rows.
            if (Globals.CurrentPrediction.getOrderPredictionItemList() != null) {
                updateTotals();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SetOrderItemAndPrice"), ex.getMessage());
        }
    }

    /**
     * Shows the prediction's total and discount with the currency symbol and a two-digit value,
     * then sets the subtract and remove buttons' visibility.
     */
    private void updateTotals() {
        try {
            //region Calculate Order Price
            layoutPredictionOrder.totalPriceText.setText(String.format("%s%s", Globals.CurrencySymbol, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentPrediction.getOrderTotal())));
            layoutPredictionOrder.discountText.setText(String.format("%s%s", Globals.CurrencySymbol, Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentPrediction.getOrderDiscount())));
            // The buttons are hidden only when the list exists and is empty; a null list leaves
            // them visible.
            if (Globals.CurrentPrediction != null &&
                    Globals.CurrentPrediction.getOrderPredictionItemList() != null &&
                    Globals.CurrentPrediction.getOrderPredictionItemList().size() == 0) {
                layoutPredictionOrder.orderSub.setVisibility(View.INVISIBLE);
                layoutPredictionOrder.orderRemove.setVisibility(View.INVISIBLE);
            } else {
                layoutPredictionOrder.orderSub.setVisibility(View.VISIBLE);
                layoutPredictionOrder.orderRemove.setVisibility(View.VISIBLE);
            }
            //endregion
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CalculateOrderPrices"), ex.getMessage());
        }
    }

    //endregion

    //region Renderer Class & OnclickListener's

    static class OrderItemListAdapter extends RecyclerView.Adapter<OrderItemListAdapter.MyViewHolder> {

        /**
         * The row is inflated with the parent for layout parameters but not attached, since
         * RecyclerView attaches it.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(ItemPredictionCartListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row reads Globals.CurrentPrediction's list at bind time. Any failure, such as a
            // stale position, is logged and leaves the row's old text.
            try {
                holder.itemOrder.orderName.setText(Globals.CurrentPrediction.getOrderPredictionItemList().get(position).getName());
                holder.itemOrder.orderPrice.setText(String.format("%s%s",
                        Globals.CurrencySymbol,
                        Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentPrediction.getOrderPredictionItemList().get(position).getPrice())));
                // The quantity is formatted as a whole number.
                holder.itemOrder.orderQuantity.setText(String.format("%d", Globals.CurrentPrediction.getOrderPredictionItemList().get(position).getQuantity()));
                holder.itemOrder.orderUnitPrice.setText(String.format("%s%s", Globals.CurrencySymbol,
                        Globals.getTwoDigitDisplayValueFromFloat(Globals.CurrentPrediction.getOrderPredictionItemList().get(position).getUnitPrice())));
            } catch (Exception ex) {
                Globals.logFile("PredictionItemsAdapter.onBindViewHolder()", Globals.MessageType.ERROR,
                        String.format("%s", "No Parameter"), ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same shared list that onBindViewHolder reads.
            return Globals.CurrentPrediction.getOrderPredictionItemList().size();
        }

        /**
         * Holds the row binding so binding a row never has to look up views again.
         */
        static class MyViewHolder extends RecyclerView.ViewHolder {
            private final ItemPredictionCartListBinding itemOrder;

            public MyViewHolder(ItemPredictionCartListBinding itemOrder) {
                super(itemOrder.getRoot());
                this.itemOrder = itemOrder;
            }
        }

    }

    //endregion

}
