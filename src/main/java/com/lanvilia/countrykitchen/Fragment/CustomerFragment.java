/*
 * Lets the user choose the order's customer in an auto-complete name field and shows that
 * customer's name, address, phones and contact in a details card. onCreateView loads the customer
 * list into Globals.CurrentCustomerList and attaches the adapter and listeners. For an order with
 * no order number it restores the selection from Globals.CurrentCustomer; otherwise it matches the
 * order's customer account reference against the list. Picking an item writes to the shared
 * Globals.CurrentCustomer and Globals.CurrentOrder, asks before dropping an existing signature,
 * and calls recalculateOrderItems when the account changes. onResume adds a layout listener that
 * resizes the drop-down while the keyboard is up, and onPause removes it.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanvilia.countrykitchen.Adaptar.CustomerAdapter;
import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem;
import com.lanvilia.countrykitchen.Models.ProductModels.Product;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.FragmentCustomerBinding;
import com.lanvilia.countrykitchen.listeners.OnKeyboardVisibilityListener;

import java.util.Objects;

public class CustomerFragment extends Fragment {
    private final String TAG = "CustomerFragment";
    private CustomerAdapter adapter;
    /**
     * Holds the listener most recently added by setKeyboardVisibilityListener, so that onPause can
     * remove that same instance; each onResume replaces it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private FragmentCustomerBinding layoutCustomer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Disabling the field also sets the drop-down height to 0 so that no suggestion list can
     * appear. onCreateView calls this with Globals.EditMode for existing orders. Any exception,
     * such as one raised when the binding is not yet created, is logged rather than thrown.
     */
    public void makeViewsEnabled(boolean isEnabled) {
        try {
            layoutCustomer.customerNameAc.setEnabled(isEnabled);
            if (!isEnabled) {
                layoutCustomer.customerNameAc.setDropDownHeight(0);
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), ex.getMessage());
        }
    }

    /**
     * Watches layout passes of the first child of the activity's content view and calls the
     * callback only when the keyboard state flips between shown and hidden, not on every pass.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        final View parentView = ((ViewGroup) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int defaultKeyboardHeightDP = 100;
            // The threshold is 100dp, plus 48dp on Lollipop and later, so 148dp on those versions.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();
            private boolean alreadyOpen;

            @Override
            public void onGlobalLayout() {
                // Converts the dp threshold to pixels on each pass. For example, at a density of
                // 3.0, 148dp becomes 444px.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // This is the root view height minus the visible frame height. For example, a
                // 2400px root with a 1500px visible frame gives 900, which is at least 444, so the
                // keyboard counts as shown.
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // alreadyOpen starts out false, so a first pass with the keyboard hidden is
                // ignored, and only real changes reach the callback.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setDropDownHeight takes pixels, so the list is 1000px tall while the keyboard is up and
        // 380px when it is down. A new listener is created on every resume.
        setKeyboardVisibilityListener(isOpen -> {
            if (isOpen) {
                layoutCustomer.customerNameAc.setDropDownHeight(1000);
            } else {
                layoutCustomer.customerNameAc.setDropDownHeight(380);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume adds the keyboard listener again, so it is taken off here.
        ((ViewGroup) requireActivity().findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Returns the raw field text, which need not match any customer in the list.
     */
    public String getInsertedCustomerName() {
        return layoutCustomer.customerNameAc.getText().toString();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and with no parent container.
        layoutCustomer = FragmentCustomerBinding.inflate(getLayoutInflater());
        // Reloads the customers from the database each time the view is created. The adapter and
        // every listener below read this shared list.
        Globals.CurrentCustomerList = FoodManDBFlow.getAllCustomers();
        // Posting through a Handler runs this after the click's own processing. Blank text is
        // cleared to null. Other text is selected, the filter is run on that text and then on an
        // empty string, and the list is scrolled to the exact match. The height is always reset to
        // 380px.
        layoutCustomer.customerNameAc.setOnClickListener(view -> new Handler().post(() -> {
            if (!layoutCustomer.customerNameAc.getText().toString().trim().equals("")) {
                layoutCustomer.customerNameAc.selectAll();
                if (adapter != null) adapter.getFilter().filter(layoutCustomer.customerNameAc.getText().toString());
            }
            if (layoutCustomer.customerNameAc.getText().toString().trim().isEmpty()) {
                layoutCustomer.customerNameAc.setText(null);
            } else {
                if (adapter != null) adapter.getFilter().filter("");
                layoutCustomer.customerNameAc.selectAll();
                scrollSelectedItemAtFirstPosition();
            }
            layoutCustomer.customerNameAc.setDropDownHeight(380);
        }));

        // Returning false lets the normal touch handling, such as cursor placement and the click
        // listener, continue after the drop-down is opened.
        layoutCustomer.customerNameAc.setOnTouchListener((view, motionEvent) -> {
            layoutCustomer.customerNameAc.setFocusable(true);
            layoutCustomer.customerNameAc.setFocusableInTouchMode(true);
            layoutCustomer.customerNameAc.showDropDown();
            return false;
        });
        // An order number that is null or empty is treated as a new order.
        if (Globals.CurrentOrder.getOrderNo() == null || Globals.CurrentOrder.getOrderNo().equals("")) {

            try {
                if (Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0) {
                    // The adapter is only created for a non-empty list, so it can stay null, which
                    // is why the listeners check it first. The callback passed in resets the
                    // drop-down to 380px.
                    adapter = new CustomerAdapter(getActivity(), Globals.CurrentCustomerList, () -> layoutCustomer.customerNameAc.setDropDownHeight(380));
                    layoutCustomer.customerNameAc.setAdapter(adapter);
                }
                // Looks the customer up again in the database by name so the card shows the stored
                // record. This branch does not set the field text itself.
                if (Globals.CurrentCustomer != null && !Globals.CurrentCustomer.getName().trim().isEmpty()) {
                    Customer customer = FoodManDBFlow.getCustomerExist(Globals.CurrentCustomer.getName());
                    if (customer != null) {
                        CustomerDetailView(customer);
                    }
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentOrder.getOrderNo()), ex.getMessage());
            }

        } else {
            try {
                // For an existing order, the name field is enabled only in edit mode.
                makeViewsEnabled(Globals.EditMode);
                if (Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0) {
                    adapter = new CustomerAdapter(getActivity(), Globals.CurrentCustomerList, () -> layoutCustomer.customerNameAc.setDropDownHeight(380));
                    layoutCustomer.customerNameAc.setAdapter(adapter);
                    // A linear scan stops at the first customer whose account reference equals the
                    // order's. If nothing matches, Globals.CurrentCustomer keeps its earlier
                    // value. A null order account reference throws, and the exception is logged.
                    for (int i = 0; i < Globals.CurrentCustomerList.size(); i++) {
                        if (Globals.CurrentOrder.getCustomerAccountRef().equals(Globals.CurrentCustomerList.get(i).getAccRef())) {
                            Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                            layoutCustomer.customerNameAc.setText(Globals.CurrentCustomer.getName());
                            CustomerDetailView(Globals.CurrentCustomer);
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentOrder.getOrderNo()), ex.getMessage());
            }
        }

        // Runs both when the field gains focus and when it loses focus. Blank text clears
        // Globals.CurrentCustomer and hides the card. Any other text must equal a listed name,
        // ignoring case, or the same clearing happens.
        layoutCustomer.customerNameAc.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (adapter != null) adapter.getFilter().filter(layoutCustomer.customerNameAc.getText().toString());
                new Handler().post(() -> layoutCustomer.customerNameAc.selectAll());
                if (layoutCustomer.customerNameAc.getText().toString().trim().isEmpty()) {
                    Globals.CurrentCustomer = null;
                    layoutCustomer.cardRootCustomerDetails.setVisibility(View.GONE);
                } else {
                    boolean customerExists = false;
                    if (Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0) {
                        int pos = 0;
                        for (pos = 0; pos < Globals.CurrentCustomerList.size(); pos++) {
                            if (!Globals.CurrentCustomerList.get(pos).getName().trim().isEmpty()) {
                                // The field text is not trimmed here, so "Acme " does not match a
                                // customer named "Acme".
                                if (Globals.CurrentCustomerList.get(pos).getName().equalsIgnoreCase(layoutCustomer.customerNameAc.getText().toString())) {
                                    customerExists = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!customerExists) {
                        Globals.CurrentCustomer = null;
                        layoutCustomer.cardRootCustomerDetails.setVisibility(View.GONE);
                    } else {
                        if (adapter != null) adapter.getFilter().filter("");
                    }
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AutoCustomerName - setOnFocusChangeListener"), ex.getMessage());
            }
        });

        layoutCustomer.customerNameAc.setOnItemClickListener((adapterView, view, i, id) -> {
            try {
                Globals.keyPadOff(getActivity(), "Customer");

                // The order is marked modified when it had no customer yet or when the chosen
                // account differs from the stored one.
                if (Globals.CurrentOrder.getCustomerAccountRef() != null && !Globals.CurrentOrder.getCustomerAccountRef().isEmpty()) {
                    Globals.IsOrderModified = !Globals.CurrentCustomerList.get(i).getAccRef().equals(Globals.CurrentOrder.getCustomerAccountRef());
                } else {
                    Globals.IsOrderModified = true;
                }
                // Only a null order number takes this direct path; an empty order number goes to
                // the else branch.
                if (Globals.CurrentOrder.getOrderNo() == null) {
                    try {
                        Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                        Globals.CurrentOrder.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                    } catch (Exception ex) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "customersList - 4 " + Globals.CurrentCustomerList), ex.getMessage());
                    }

                } else {
                    try {
                        // A different customer was chosen for an existing order.
                        if (!Globals.CurrentCustomerList.get(i).getAccRef().equals(Globals.CurrentOrder.getCustomerAccountRef())) {
                            try {
                                // If the order is signed, the user must confirm. OK switches the
                                // customer, clears the signature data, resets the status to
                                // CREATED, recalculates the items and refreshes the card. CANCEL
                                // puts the order's customer name back in the field.
                                if (Globals.CurrentOrder.getSignBase64() != null) {
                                    try {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                                        builder.setTitle(getResources().getString(R.string.customer));
                                        builder.setMessage(getResources().getString(R.string.msg_change_signature_confirmation))
                                                .setPositiveButton("OK", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                                                    Globals.CurrentOrder.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                                                    Globals.CurrentOrder.setSignBase64(null);
                                                    Globals.CurrentOrder.setSignatureFileName(null);
                                                    Globals.CurrentOrder.setStatusId(Globals.OrderStatus.CREATED.getValue());
                                                    Globals.CurrentOrder.setSignBy(null);
                                                    Globals.CurrentOrder.setCustomerName(Globals.CurrentCustomer.getName());
                                                    recalculateOrderItems();
                                                    CustomerDetailView(Globals.CurrentCustomer);
                                                }).setNegativeButton("CANCEL", (dialog, which) -> {
                                            dialog.dismiss();
                                            try {
                                                layoutCustomer.customerNameAc.setText(Globals.CurrentOrder.getCustomerName());
                                                layoutCustomer.customerNameAc.clearFocus();
                                            } catch (Exception ex) {
                                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CustomersList " + Globals.CurrentCustomerList), ex.getMessage());
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        // show() returns at once, so the code after this branch
                                        // runs before the user answers. At that point
                                        // Globals.CurrentCustomer still holds the previous
                                        // customer.
                                        alertDialog.show();
                                    } catch (Exception e) {
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CanvasBitmap Clear dialog"), e.getMessage());
                                    }
                                } else {
                                    // For an unsigned order, the switch and the recalculation
                                    // happen without asking.
                                    try {
                                        Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                                        Globals.CurrentOrder.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                                        recalculateOrderItems();
                                    } catch (Exception ex) {
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CustomersList " + Globals.CurrentCustomerList), ex.getMessage());
                                    }
                                }
                            } catch (Exception ex) {
                                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Customer Name" + Globals.CurrentCustomer.getName()), ex.getMessage());
                            }
                        } else {
                            // The same account was chosen again, so it is reassigned without any
                            // recalculation.
                            try {
                                Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                                Globals.CurrentOrder.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                            } catch (Exception ex) {
                                try {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CustomersList " + Globals.CurrentCustomerList), ex.getMessage());
                                } catch (Exception e) {
                                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Customer Name" + Globals.CurrentCustomer.getName()), e.getMessage());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "OrderNo - 3" + Globals.CurrentOrder.getOrderNo()), ex.getMessage());
                    }
                }
                // Runs on every path, including while the confirmation dialog is still open. A
                // null Globals.CurrentCustomer throws here, and the exception is logged.
                try {
                    Globals.CurrentOrder.setCustomerName(Globals.CurrentCustomer.getName());
                    CustomerDetailView(Globals.CurrentCustomer);
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AutoCustomerName - setOnItemClickListener"), ex.getMessage());
                }

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AutoCustomerName - setOnItemClickListener"), ex.getMessage());
            }
        });

        try {
            // When no customer is chosen yet and the list is not empty, the drop-down is opened,
            // the field focused and the keyboard shown after 300 ms.
            if (Globals.CurrentCustomer == null && Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() > 0) {
                new Handler().postDelayed(() -> {
                    // The user may have left the screen within the delay.
                    if (!isAdded()) return;
                    layoutCustomer.customerNameAc.showDropDown();
                    layoutCustomer.customerNameAc.requestFocus();
                    Globals.showKeyboard(requireActivity());
                }, 300);
            }

        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onCreateView() above return line"), ex.getMessage());
        }
        return layoutCustomer.getRoot();

    }

    /**
     * Marks the order for sync and stamps its modification time. It then looks up each item's
     * product by id and calls Globals.recalculateOrderItem with 0, the product and OpType.Add.
     * Items whose product is missing are logged at INFO and skipped. An exception ends the loop
     * for all remaining items.
     */
    private void recalculateOrderItems() {
        try {
            Globals.CurrentOrder.setSyncRequired(true);
            Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
            for (OrderItem item : Globals.CurrentOrder.getOrderItemList()) {
                Product product = FoodManDBFlow.getProductById(item.getProductId());
                if (product != null) {
                    Globals.recalculateOrderItem(0, product, Globals.OpType.Add);
                } else {
                    Globals.logFile(
                            TAG, Globals.MessageType.INFO,
                            "customerNameAc.setOnItemClickListener() product not found : item.getProductId() ",
                            String.valueOf(item.getProductId())
                    );
                }
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "customerChange - 2 true"), ex.getMessage());
        }
    }

    /**
     * Finds the first listed customer whose name equals the field text, ignoring case, and selects
     * that index in the drop-down on the UI thread. It returns early on empty text or an empty
     * list, and does nothing when there is no match.
     */
    private void scrollSelectedItemAtFirstPosition() {
        if (layoutCustomer.customerNameAc.getText().toString().isEmpty()) {
            return;
        }
        if (Globals.CurrentCustomerList == null || Globals.CurrentCustomerList.size() == 0) {
            return;
        }
        boolean customerExists = false;
        int matchPosition = 0;
        for (int p = 0; p < Globals.CurrentCustomerList.size(); p++) {
            if (!Globals.CurrentCustomerList.get(p).getName().isEmpty()) {
                if (Globals.CurrentCustomerList.get(p).getName().equalsIgnoreCase(layoutCustomer.customerNameAc.getText().toString())) {
                    customerExists = true;
                    matchPosition = p;
                    break;
                }
            }
        }
        if (customerExists) {
            int pos = matchPosition;
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> layoutCustomer.customerNameAc.setListSelection(pos));
        }
    }

    /**
     * Each field is shown only when its value is non-null and not blank, and is hidden otherwise.
     * A null customer leaves the view unchanged. Unlike the other values, the name is not
     * null-checked, so a null name throws before any field changes and the exception is logged.
     */
    public void CustomerDetailView(Customer customer) {
        if (customer != null) {
            try {
                if (!customer.getName().trim().isEmpty()) {
                    layoutCustomer.customerName.setText(customer.getName());
                    layoutCustomer.customerName.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerName.setVisibility(View.GONE);
                }
                if (customer.getAddress1() != null && !customer.getAddress1().trim().isEmpty()) {
                    layoutCustomer.customerAddress1.setText(String.format("%s", customer.getAddress1()));
                    layoutCustomer.customerAddress1.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerAddress1.setVisibility(View.GONE);
                }
                if (customer.getAddress2() != null && !customer.getAddress2().trim().isEmpty()) {
                    layoutCustomer.customerAddress2.setText(String.format("%s", customer.getAddress2()).trim());
                    layoutCustomer.customerAddress2.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerAddress2.setVisibility(View.GONE);
                }
                if (customer.getAddress3() != null && !customer.getAddress3().trim().isEmpty()) {
                    layoutCustomer.customerAddress3.setText(String.format("%s", customer.getAddress3()).trim());
                    layoutCustomer.customerAddress3.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerAddress3.setVisibility(View.GONE);
                }
                if (customer.getAddress4() != null && !customer.getAddress4().trim().isEmpty()) {
                    layoutCustomer.customerAddress4.setText(String.format("%s", customer.getAddress4()).trim());
                    layoutCustomer.customerAddress4.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerAddress4.setVisibility(View.GONE);
                }
                if (customer.getTelephone() != null && !customer.getTelephone().trim().isEmpty()) {
                    layoutCustomer.customerTelephone1.setText(String.format("%s", customer.getTelephone()));
                    layoutCustomer.customerTelephone1.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerTelephone1.setVisibility(View.GONE);
                }
                if (customer.getTelephone2() != null && !customer.getTelephone2().trim().isEmpty()) {
                    layoutCustomer.customerTelephone2.setText(String.format("%s", customer.getTelephone2()));
                    layoutCustomer.customerTelephone2.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerTelephone2.setVisibility(View.GONE);
                }
                if (customer.getContactName() != null && !customer.getContactName().trim().isEmpty()) {
                    layoutCustomer.customerContactName.setText(String.format("%s", customer.getContactName()));
                    layoutCustomer.customerContactName.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.customerContactName.setVisibility(View.GONE);
                }

                // The card is shown when any of seven fields is visible. Contact name is not part
                // of this check, so a customer with only a contact name leaves the card hidden.
                if (layoutCustomer.customerName.getVisibility() != View.GONE || layoutCustomer.customerAddress1.getVisibility() != View.GONE || layoutCustomer.customerAddress2.getVisibility() != View.GONE || layoutCustomer.customerAddress3.getVisibility() != View.GONE || layoutCustomer.customerAddress4.getVisibility() != View.GONE || layoutCustomer.customerTelephone1.getVisibility() != View.GONE || layoutCustomer.customerTelephone2.getVisibility() != View.GONE) {
                    layoutCustomer.cardRootCustomerDetails.setVisibility(View.VISIBLE);
                } else {
                    layoutCustomer.cardRootCustomerDetails.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CustomerDetailView"), ex.getMessage());
            }
        }
    }
}
