/*
 * Lets the user pick the customer for the order prediction held in Globals, using an autocomplete
 * field backed by a customer list reloaded from the database each time the view is built, and
 * shows that customer's details in a card. onCreateView loads the list, wires the click, touch,
 * focus and item-click handlers, and either matches the prediction's account ref to a customer or
 * re-shows a customer already in Globals.CurrentCustomer. Choosing an item updates the shared
 * CurrentCustomer, the prediction's name and account ref, the IsOrderModified flag and the item
 * prices. onResume registers a layout listener that detects the soft keyboard and resizes the
 * dropdown, and onPause removes that same listener.
 */
package com.lanvilia.countrykitchen.Fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.lanvilia.countrykitchen.Adaptar.CustomerAdapter;
import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem;
import com.lanvilia.countrykitchen.databinding.FragmentPredictionCustomerBinding;
import com.lanvilia.countrykitchen.listeners.OnKeyboardVisibilityListener;

import java.util.Objects;

public class AddPredictionCustomer extends Fragment {
    private final String TAG = "AddPredictionCustomer";
    /**
     * Set only in onCreateView; every method that touches views depends on it, and each wraps its
     * work in a catch that logs failures.
     */
    private FragmentPredictionCustomerBinding layoutCustomerPrediction;
    /**
     * Stays null when the customer list is null or empty, which is why every filter call checks it
     * first.
     */
    private CustomerAdapter adapter;
    /**
     * Holds the exact listener instance registered in setKeyboardVisibilityListener, because
     * onPause must pass that same object to removeOnGlobalLayoutListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Locks the autocomplete so the customer cannot be changed; onCreateView calls it for an
     * existing prediction when Globals.EditMode is false.
     */
    public void DisableView()
    {
        try {
            layoutCustomerPrediction.customerNameAc.setEnabled(false);
        }
        catch (Exception ex)
        {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "DisableView"), ex.getMessage());
        }
    }

    /**
     * Watches every layout pass of the first child of the activity's content view and calls the
     * callback only when the keyboard's shown or hidden state flips.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        // requireNonNull throws if the fragment is not attached to an activity.
        final View parentView = ((ViewGroup) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int defaultKeyboardHeightDP = 100;
            // Threshold is 100 dp plus 48 dp on Lollipop and later, so 148 dp; at a density of 2.0
            // that becomes 296 px in onGlobalLayout.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();
            // Starts false, so layouts with the keyboard hidden report nothing until it first
            // opens; only changes reach the callback.
            private boolean alreadyOpen;
            @Override
            public void onGlobalLayout() {
                // The keyboard is considered shown when the hidden part of the root view is at least the estimated keyboard height
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // Example: root height 1920 px and visible frame 0..1000 leave 920 px hidden,
                // which is at least 296 px, so the keyboard counts as shown.
                boolean isShown = (parentView.getRootView().getHeight() - (rect.bottom - rect.top)) >= estimatedKeyboardHeight;
                if (isShown == alreadyOpen) { return; }
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Dropdown is 1000 px tall while the keyboard is shown and 380 px once it hides; onResume
        // runs on every return to the screen, which is why onPause takes the listener off.
        setKeyboardVisibilityListener(v -> {
            if(v){
                layoutCustomerPrediction.customerNameAc.setDropDownHeight(1000);
            }
            else{
                layoutCustomerPrediction.customerNameAc.setDropDownHeight(380);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // onResume adds the keyboard listener again, so it is taken off here.
        ((ViewGroup) requireActivity().findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflates through the fragment's own inflater without the container, so the root is
            // not attached here.
            layoutCustomerPrediction = FragmentPredictionCustomerBinding.inflate(getLayoutInflater());
            // Overwrites the shared list on each view creation; the adapter, the account-ref match
            // and the item-click index all read this same list.
            Globals.CurrentCustomerList = FoodManDBFlow.getAllCustomers();
            // Posted to a Handler so the work runs after the current click has been handled: it
            // refilters by the current text and selects it, clears a blank field to null, or for a
            // non-blank field clears the filter and scrolls to the matching name, then resets the
            // dropdown to 380 px.
            layoutCustomerPrediction.customerNameAc.setOnClickListener((View v) -> new Handler().post(()->{
                if (adapter != null) adapter.getFilter().filter(layoutCustomerPrediction.customerNameAc.getText().toString());
                layoutCustomerPrediction.customerNameAc.selectAll();
                if(layoutCustomerPrediction.customerNameAc.getText().toString().trim().isEmpty()){
                    layoutCustomerPrediction.customerNameAc.setText(null);
                }
                else{
                    if (adapter != null) adapter.getFilter().filter("");
                    layoutCustomerPrediction.customerNameAc.selectAll();
                    scrollSelectedItemAtFirstPosition();
                }
                layoutCustomerPrediction.customerNameAc.setDropDownHeight(380);
            }));
            // Each touch makes the field focusable and opens the dropdown; returning false lets
            // the view's normal touch handling continue.
            layoutCustomerPrediction.customerNameAc.setOnTouchListener((v, event) -> {
                layoutCustomerPrediction.customerNameAc.setFocusable(true);
                layoutCustomerPrediction.customerNameAc.setFocusableInTouchMode(true);
                layoutCustomerPrediction.customerNameAc.showDropDown();
                return false;
            });

            // A non-empty prediction number marks an existing prediction, whose customer is found
            // by account ref; otherwise the field starts from Globals.CurrentCustomer.
            if (Globals.CurrentPrediction.getOrderPredictionNo() != null && !Globals.CurrentPrediction.getOrderPredictionNo().equals("")) {
                // Inner try keeps a failure here from skipping the listener setup that follows; a
                // null account ref on the prediction ends up in this catch.
                try {
                    if (!Globals.EditMode) {
                        DisableView();
                    }
                    if (Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0) {
                        // The adapter's callback resets the dropdown height to 380 px.
                        adapter = new CustomerAdapter(getActivity(), Globals.CurrentCustomerList, () -> layoutCustomerPrediction.customerNameAc.setDropDownHeight(380));
                        layoutCustomerPrediction.customerNameAc.setAdapter(adapter);
                        // Linear search stops at the first customer whose AccRef equals the
                        // prediction's, fills the field and shows its details; with no match the
                        // field stays empty.
                        for (int i = 0; i < Globals.CurrentCustomerList.size(); i++) {
                            if (Globals.CurrentPrediction.getCustomerAccountRef().equals(Globals.CurrentCustomerList.get(i).getAccRef())) {
                                layoutCustomerPrediction.customerNameAc.setText(Globals.CurrentCustomerList.get(i).getName());
                                Globals.CurrentCustomer = Globals.CurrentCustomerList.get(i);
                                Globals.CurrentPrediction.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                                CustomerDetailView(Globals.CurrentCustomer);
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "OrderPredictionNo", Globals.CurrentPrediction.getOrderPredictionNo()), ex.getMessage());
                }
            } else {
                try {
                    if (Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0) {
                        adapter = new CustomerAdapter(getActivity(), Globals.CurrentCustomerList, () -> layoutCustomerPrediction.customerNameAc.setDropDownHeight(380));
                        layoutCustomerPrediction.customerNameAc.setAdapter(adapter);
                    }
                    // Details are shown only when the carried-over customer has a non-blank name
                    // and the database still finds a customer by that name.
                    if (Globals.CurrentCustomer != null && !Globals.CurrentCustomer.getName().trim().isEmpty() && FoodManDBFlow.getCustomerExist(Globals.CurrentCustomer.getName()) != null) {
                        CustomerDetailView(Globals.CurrentCustomer);
                    }
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "customerName", Globals.CurrentCustomerList), ex.getMessage());
                }
            }
            // Runs on both gaining and losing focus: a blank field clears CurrentCustomer, and
            // text that matches no list name ignoring case (for example "acme" does match "ACME")
            // also clears it, while a match only clears the filter and never sets CurrentCustomer
            // itself.
            layoutCustomerPrediction.customerNameAc.setOnFocusChangeListener((v, hasFocus) -> {
                try {
                    if (adapter != null) adapter.getFilter().filter(layoutCustomerPrediction.customerNameAc.getText().toString());
                    new Handler().post(() -> layoutCustomerPrediction.customerNameAc.selectAll());
                    if(layoutCustomerPrediction.customerNameAc.getText().toString().trim().isEmpty()){
                        Globals.CurrentCustomer = null;
                    }
                    else{
                        boolean customerExists = false;
                        if(Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0){
                            for (int i = 0;i < Globals.CurrentCustomerList.size();i++ ){
                                if(!Globals.CurrentCustomerList.get(i).getName().trim().isEmpty() && Globals.CurrentCustomerList.get(i).getName().equalsIgnoreCase(layoutCustomerPrediction.customerNameAc.getText().toString())){
                                    customerExists = true;
                                    break;
                                }
                            }
                        }
                        if(!customerExists){
                            Globals.CurrentCustomer = null;
                        }
                        else{
                            if (adapter != null) adapter.getFilter().filter("");
                        }
                    }


                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AutoCustomerName - setOnFocusChangeListener"), ex.getMessage());
                }

            });
            // position is used directly as an index into Globals.CurrentCustomerList.
            layoutCustomerPrediction.customerNameAc.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    Globals.keyPadOff(getActivity(), "Customer");

                    // No previous account ref counts as a change; otherwise it is a change only
                    // when the chosen AccRef differs, so choosing "A1" again for a prediction with
                    // ref "A1" sets the flag false.
                    if (Globals.CurrentPrediction.getCustomerAccountRef() == null || Globals.CurrentPrediction.getCustomerAccountRef().isEmpty()) {
                        Globals.IsOrderModified = true;
                    } else {
                        Globals.IsOrderModified = !Globals.CurrentCustomerList.get(position).getAccRef().equals(Globals.CurrentPrediction.getCustomerAccountRef());
                    }
                    // The stored customer name is the field's text after the selection, not
                    // Customer.getName().
                    String customerName = layoutCustomerPrediction.customerNameAc.getText().toString();
                    Globals.CurrentCustomer = Globals.CurrentCustomerList.get(position);
                    Globals.CurrentPrediction.setCustomerName(customerName);
                    Globals.CurrentPrediction.setCustomerAccountRef(Globals.CurrentCustomer.getAccRef());
                    CustomerDetailView(Globals.CurrentCustomer);
                    // Runs last, after CurrentCustomer and the prediction's account ref have been
                    // updated.
                    recalculateOrderItems();
                } catch (Exception ex) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AutoCustomerName - setOnItemClickListener"), ex.getMessage());
                }
            });

            try {
                // With no customer chosen and a non-empty list, the dropdown, focus and keyboard
                // are brought up after 300 ms.
                if (Globals.CurrentCustomer == null  && Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() > 0) {
                    new Handler().postDelayed(() -> {
                        // The user may have left the screen within the delay.
                        if (!isAdded()) return;
                        layoutCustomerPrediction.customerNameAc.showDropDown();
                        layoutCustomerPrediction.customerNameAc.requestFocus();
                        Globals.showKeyboard(requireActivity());

                    }, 300);
                 }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onCreateView() above return line"), ex.getMessage());
            }
            return layoutCustomerPrediction.getRoot();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onCreateView"), ex.getMessage());
        }
        return null;
    }
    /**
     * Flags the prediction for sync and stamps its modified date before touching items, so both
     * stick even if the loop throws.
     */
    private void recalculateOrderItems() {
        try {
            Globals.CurrentPrediction.setSyncRequired(true);
            Globals.CurrentPrediction.setModifiedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
            // Globals.calculatePredictionItemsPrices takes no item, so it runs once for each item
            // whose product is found: three found items mean three calls, and none found means no
            // call at all.
            for (OrderPredictionItem item : Globals.CurrentPrediction.getOrderPredictionItemList()) {
                if (FoodManDBFlow.getProductById(item.getProductId()) != null) {
                    Globals.calculatePredictionItemsPrices();
                } else {
                    // Items whose product is not in the database are only logged at INFO level.
                    Globals.logFile(TAG, Globals.MessageType.INFO, "customerNameAc.setOnItemClickListener() product not found : item.getProductId() ", String.valueOf(item.getProductId()));
                }
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "customerChange - 2 true"), ex.getMessage());
        }
    }
    /**
     * Finds the first list entry whose non-empty name equals the field text ignoring case and
     * highlights that row; with no match nothing is selected.
     */
    private void scrollSelectedItemAtFirstPosition() {
        if ((!layoutCustomerPrediction.customerNameAc.getText().toString().isEmpty())) {
            if(Globals.CurrentCustomerList != null && Globals.CurrentCustomerList.size() != 0){
                int selectedItemIndexAt = -1;
                boolean customerExists = false;
                for(int i=0;i<Globals.CurrentCustomerList.size();i++){
                    // Overwritten on every pass, so the index is only meaningful when the loop
                    // breaks on a match, which is the only case that reads it. Example: list [Ann,
                    // Bob, Cara] and text "bob" give index 1.
                    selectedItemIndexAt = i;
                    if(!Globals.CurrentCustomerList.get(i).getName().isEmpty() && Globals.CurrentCustomerList.get(i).getName().equalsIgnoreCase(layoutCustomerPrediction.customerNameAc.getText().toString())){
                        customerExists = true;
                        break;
                    }
                }
                if(customerExists){
                    int finalSelectedItemIndexAt = selectedItemIndexAt;
                    // requireNonNull throws if the fragment has been detached by the time this
                    // runs.
                    Objects.requireNonNull(getActivity()).runOnUiThread(()->{
                        layoutCustomerPrediction.customerNameAc.setListSelection(finalSelectedItemIndexAt);
                    });
                }
            }
        }
    }
    /**
     * Shows each non-blank customer field and hides the rest, then hides the whole card when the
     * checked rows are all gone.
     */
    public void CustomerDetailView(Customer customer) {
        try {
            // The name is not null-checked, so a null name throws into the catch and leaves every
            // later row unchanged from its previous state.
            if (!customer.getName().trim().isEmpty()) {
                layoutCustomerPrediction.customerName.setText(customer.getName());
                layoutCustomerPrediction.customerName.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerName.setVisibility(View.GONE);
            }
            if (customer.getAddress1() != null && !customer.getAddress1().trim().isEmpty()) {
                layoutCustomerPrediction.customerAddress1.setText(String.format("%s", customer.getAddress1()));
                layoutCustomerPrediction.customerAddress1.setVisibility(View.VISIBLE);

            } else {
                layoutCustomerPrediction.customerAddress1.setVisibility(View.GONE);
            }
            if (customer.getAddress2() != null && !customer.getAddress2().trim().isEmpty()) {
                layoutCustomerPrediction.customerAddress2.setText(String.format("%s", customer.getAddress2()).trim());
                layoutCustomerPrediction.customerAddress2.setVisibility(View.VISIBLE);

            } else {
                layoutCustomerPrediction.customerAddress2.setVisibility(View.GONE);
            }
            if (customer.getAddress3() != null && !customer.getAddress3().trim().isEmpty()) {
                layoutCustomerPrediction.customerAddress3.setText(String.format("%s", customer.getAddress3()).trim());
                layoutCustomerPrediction.customerAddress3.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerAddress3.setVisibility(View.GONE);
            }
            if (customer.getAddress4() != null && !customer.getAddress4().trim().isEmpty()) {
                layoutCustomerPrediction.customerAddress4.setText(String.format("%s", customer.getAddress4()).trim());
                layoutCustomerPrediction.customerAddress4.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerAddress4.setVisibility(View.GONE);
            }
            if (customer.getTelephone() != null && !customer.getTelephone().trim().isEmpty()) {
                layoutCustomerPrediction.customerTelephone1.setText(String.format("%s", customer.getTelephone()));
                layoutCustomerPrediction.customerTelephone1.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerTelephone1.setVisibility(View.GONE);
            }
            if (customer.getTelephone2() != null && !customer.getTelephone2().trim().isEmpty()) {
                layoutCustomerPrediction.customerTelephone2.setText(String.format("%s", customer.getTelephone2()));
                layoutCustomerPrediction.customerTelephone2.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerTelephone2.setVisibility(View.GONE);
            }
            if (customer.getContactName() != null && !customer.getContactName().trim().isEmpty()) {
                layoutCustomerPrediction.customerContactName.setText(String.format("%s", customer.getContactName()));
                layoutCustomerPrediction.customerContactName.setVisibility(View.VISIBLE);
            } else {
                layoutCustomerPrediction.customerContactName.setVisibility(View.GONE);
            }
            // The card disappears only when name, all four address lines and both telephone rows
            // are GONE.
            if (layoutCustomerPrediction.customerName.getVisibility() == View.GONE && layoutCustomerPrediction.customerAddress1.getVisibility() == View.GONE && layoutCustomerPrediction.customerAddress2.getVisibility() == View.GONE && layoutCustomerPrediction.customerAddress3.getVisibility() == View.GONE && layoutCustomerPrediction.customerAddress4.getVisibility() == View.GONE && layoutCustomerPrediction.customerTelephone1.getVisibility() == View.GONE && layoutCustomerPrediction.customerTelephone2.getVisibility() == View.GONE) {
                layoutCustomerPrediction.cardRootCustomerDetails.setVisibility(View.GONE);
            } else {
                layoutCustomerPrediction.cardRootCustomerDetails.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "CustomerDetailView"), ex.getMessage());
        }
    }

}
