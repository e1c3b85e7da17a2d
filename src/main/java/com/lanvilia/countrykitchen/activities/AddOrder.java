/*
 * Runs an Android screen for creating or editing an order across six tabbed fragments: customer,
 * order items, signature, print, order view and last order. A tab listener first checks the
 * fragment being left: the customer entered must exist in the database, and the signature is
 * saved. It then hands the chosen position to goForSetFragmentByTabPosition, which decides whether
 * that fragment may open in the shared frame container. The floating button either enters edit
 * mode or saves, and both it and back navigation lead to SaveOrder. SaveOrder confirms with the
 * user, runs checkValidation and persists through Globals.saveOrder. Mode and order state live in
 * static Globals fields (EditMode, EditFab, IsOrderModified, CurrentOrder, CurrentCustomer) rather
 * than in this activity.
 */
package com.lanvilia.countrykitchen.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Fragment.CustomerFragment;
import com.lanvilia.countrykitchen.Fragment.LastOrderFragment;
import com.lanvilia.countrykitchen.Fragment.OrderFragment;
import com.lanvilia.countrykitchen.Fragment.PrintFragment;
import com.lanvilia.countrykitchen.Fragment.SignFragment;
import com.lanvilia.countrykitchen.Fragment.ViewOrderFragment;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.ActivityAddOrderBinding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;

import java.util.Objects;

public class AddOrder extends AppCompatActivity {
    /**
     * Log tag, also passed to Globals.keyPadOff and Globals.logFile from every handler here.
     */
    private final String TAG = AddOrder.class.getSimpleName();
    /**
     * Assigned only when the launching intent carries a "from" extra; otherwise it keeps its
     * default null.
     */
    public String from;
    /**
     * Holds the latest save prompt; SaveOrder reassigns it each time the prompt is built or shown
     * again after a cancelled discard.
     */
    private AlertDialog alertDialog;
    /**
     * View binding set in onCreate; every view access in this class goes through it, so no member
     * may touch views before onCreate has inflated it.
     */
    private ActivityAddOrderBinding layoutAddOrder;
    /**
     * Fragment instances are created once in setupTabLayout and reused on tab switches, so each
     * tab keeps its fragment object across visits.
     */
    private CustomerFragment customerFragment;
    private OrderFragment orderFragment;
    /**
     * Unlike the other fragments, this one is replaced with a new instance every time tab 2 is
     * opened through setCurrentTabFragment; later error and refresh calls act on whichever
     * instance it last pointed to.
     */
    private SignFragment signFragment;
    private PrintFragment printFragment;
    private ViewOrderFragment viewOrderFragment;
    private LastOrderFragment lastOrderFragment;

  //-------------------------------------------------------------------------------------------------------------------

    private void getIntentValues(Intent intent) {
        // Only the "from" key is read; other extras are ignored and a missing key leaves from
        // unchanged.
        final Bundle extras = intent.getExtras();
        if (extras.containsKey("from")) {
            from = extras.getString("from");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch anywhere hides the soft keypad while a view holds focus, before the event
        // reaches its target; returning super's result keeps normal touch delivery.
        if (getCurrentFocus() != null) {
            Globals.keyPadOff(this, TAG);
        }
        return super.dispatchTouchEvent(event);
    }

  //-------------------------------------Activity Life Cycle Methods------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current activity every time it comes to the foreground,
        // including on return from the settings screen opened by onRequestPermissionsResult.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutAddOrder = ActivityAddOrderBinding.inflate(getLayoutInflater());
        setContentView(layoutAddOrder.getRoot());

        // Order matters: the binding must exist before these run, and setupTabLayout creates the
        // fragments and shows the customer tab before initViews may force EditMode on.
        getIntentValues(getIntent());
        setupTabLayout();
        initViews();
        clickListeners();

    }

    @Override
    public void onBackPressed() {
        try {

            // In edit mode with a customer chosen, back never leaves directly: it goes to
            // SaveOrder, and only when Globals.checkRequiredPermission returns true; otherwise the
            // press does nothing. Without a customer, edit mode is dropped and the screen closes.
            // Outside edit mode EditFab is reset to true, so initViews next opens the screen
            // showing the edit icon.
            if (Globals.EditMode) {
                if (Globals.CurrentCustomer!=null) {
                    if (Globals.checkRequiredPermission(AddOrder.this)){
                        SaveOrder();
                    }
                } else {
                    Globals.EditMode = false;
                    Globals.EditFab = true;
                    super.onBackPressed();
                }
            } else {
                Globals.EditFab = true;
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the back press then has no effect.
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onBackPressed"), e.getMessage());
        }
    }//onBackPressed

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow runs the same back logic as the hardware button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

  //-------------------------------------Helper Methods-------------------------------------------------------------------
    private void makeViewsEnabled(boolean isEnable){
        // Only the floating button is toggled; the click handler uses this to block repeat taps
        // while its delayed work is pending.
        layoutAddOrder.editFab.setEnabled(isEnable);
    }

    private void clickListeners() {
        // The in-layout back arrow shares the same edit-mode and save handling as the system back
        // press.
        layoutAddOrder.ivBack.setOnClickListener(v->{
            onBackPressed();
        });

        //edit fab performs save or switches to edit mode as per condition
        layoutAddOrder.editFab.setOnClickListener(v -> {
            try {
                // The button stays disabled until the delayed block finishes; both branches catch
                // their own exceptions, so makeViewsEnabled(true) runs after either one.
                makeViewsEnabled(false);
                Globals.keyPadOff(AddOrder.this, TAG);
               new Handler().postDelayed(()->{
                   // A tap in edit mode means save. Otherwise the tap switches into edit mode:
                   // IsOrderModified is set so a later SaveOrder shows the save prompt instead of
                   // just closing, and the current tab's fragment is rebuilt so it redraws under
                   // the new mode.
                   if (Globals.EditMode) {
                       try {
                           if (Globals.checkRequiredPermission(AddOrder.this)){
                               SaveOrder();
                           }
                       } catch (Exception ex) {
                           Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SaveSign"), ex.getMessage());
                       }
                   } else {
                       try {
                           Globals.EditMode = true;
                           Globals.IsOrderModified = true;
                           int position = layoutAddOrder.tabs.getSelectedTabPosition();
                           Globals.keyPadOff(this, TAG);
                           refreshCurrentTabFragment(position);
                           layoutAddOrder.editFab.setImageResource(R.drawable.save);
                       } catch (Exception ex) {
                           // The order type is used as the log label for this branch.
                           Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentOrder.getOrderType()), ex.getMessage());
                       }

                   }
                   makeViewsEnabled(true);
               },500);
            } catch (Exception e) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "editButton click"), e.getMessage());
            }
        });
    }

    private void initViews() {
        // The button gets a fixed red tint and is always shown; only its icon changes with mode.
        layoutAddOrder.editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#cc4242")));
        layoutAddOrder.editFab.setVisibility(View.VISIBLE);

        // EditFab true opens the screen in view mode with the edit icon and leaves EditMode as it
        // was; false opens straight into edit mode with the save icon.
        if (Globals.EditFab) {
            layoutAddOrder.editFab.setImageResource(R.drawable.edit_icon);
        } else {
            Globals.EditMode = true;
            layoutAddOrder.editFab.setImageResource(R.drawable.save);
        }
    }

    private void goForSetFragmentByTabPosition(int tabPosition) {
        // Tab 0 always opens. Any other tab needs a current customer that FoodManDBFlow still
        // finds by name; otherwise the select-customer dialog appears instead.
        if (tabPosition != 0) {
            if (Globals.CurrentCustomer != null && FoodManDBFlow.getCustomerExist(Globals.CurrentCustomer.getName()) != null) {
                // With a valid customer but no order number or an empty item list, only the order
                // tab may open. For example, with zero items a tap on print (3) shows a message
                // whose OK opens and selects tab 1.
                if (Globals.CurrentOrder.getOrderNo() == null || Globals.CurrentOrder.getOrderItemList().size() == 0) {
                    if (tabPosition != 1) {
                        Globals.showMessageDialog(this, getResources().getString(R.string.app_name),
                                getResources().getString(R.string.msg_add_atleast_one_item), getResources().getString(android.R.string.ok),
                                new OnConfirmClickListener() {
                                    @Override
                                    public void onYesClicked() {
                                        setCurrentTabFragment(1);
                                        // Selecting the tab as well keeps the tab bar in step with
                                        // the order fragment just shown.
                                        Objects.requireNonNull(layoutAddOrder.tabs.getTabAt(1)).select();
                                    }

                                    @Override
                                    public void onCancelClicked() {
                                    }
                                });
                    } else {
                        setCurrentTabFragment(tabPosition);
                    }
                } else {
                    setCurrentTabFragment(tabPosition);
                }
            } else {
                selectCustomerDialog();
            }
        } else {
            setCurrentTabFragment(tabPosition);
        }
    }

    public void selectCustomerDialog() {
        // OK returns the user to tab 0 and shows the customer fragment; Cancel does nothing.
        try {
            Globals.showMessageDialog(this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.msg_select_customer), getResources().getString(android.R.string.ok),
                    new OnConfirmClickListener() {
                        @Override
                        public void onYesClicked() {
                            Objects.requireNonNull(layoutAddOrder.tabs.getTabAt(0)).select();
                            setCurrentTabFragment(0);
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "selectCustomerDialog"), e.getMessage());
        }
    }

    private void setupTabLayout() {
        try {
            // One instance of each fragment is built here and reused by the tab mapping below.
            customerFragment = new CustomerFragment();
            orderFragment = new OrderFragment();
            signFragment = new SignFragment();
            printFragment = new PrintFragment();
            viewOrderFragment = new ViewOrderFragment();
            lastOrderFragment = new LastOrderFragment();

            // The add order fixes positions 0 to 5 that setCurrentTabFragment and
            // refreshCurrentTabFragment map on. The first tab is added as selected before the
            // listener exists, so that selection fires no callback and the customer fragment is
            // shown by the explicit replaceFragment at the end.
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_groups_24_white)), true);
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_shopping_cart_24)));
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.img_signature_transparent)));
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_print_24)));
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_remove_red_eye_24)));
            layoutAddOrder.tabs.addTab(layoutAddOrder.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_last_order_24dp)));
            layoutAddOrder.tabs.setSelectedTabIndicatorColor(Color.WHITE);
            // Using add on tab selected listener interface of TabLayout to handle the tabs selection actions
            layoutAddOrder.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The fragment found in the container is still the one being left, so its data
                    // is checked before any switch.
                    Globals.keyPadOff(AddOrder.this, TAG);
                    int tabPosition = tab.getPosition();

                    Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                    // Leaving the customer tab: a null name always blocks the move, and a blank
                    // name blocks it only when going past tab 0. A name FoodManDBFlow does not
                    // find also clears the order's customer account reference before the dialog.
                    if (f instanceof CustomerFragment) {
                        String insertedCustomerName = ((CustomerFragment) f).getInsertedCustomerName();
                        if (insertedCustomerName == null || (insertedCustomerName.trim().isEmpty()) && tabPosition > 0) {
                            selectCustomerDialog();
                            return;
                        } else if (FoodManDBFlow.getCustomerExist(insertedCustomerName) == null && tabPosition > 0) {
                            Globals.CurrentOrder.setCustomerAccountRef("");
                            selectCustomerDialog();
                            return;
                        }
                    }

                    // Leaving the sign tab: after 500 ms the signature is saved, then the move
                    // continues through the normal tab gate.
                    if (f instanceof SignFragment) {
                        new Handler().postDelayed(() -> {
                            ((SignFragment) f).SaveSign();
                            // Only moves past the sign tab (3 to 5) check the signer name. With
                            // the preference on, a saved signature and an empty SignBy, a tap on
                            // print goes back to the sign tab with an error, while a tap on the
                            // order tab (1) is allowed.
                            if (tabPosition > 2) {
                                boolean isCustomerRequiredAtSign = Globals.getSharedPreferences(AddOrder.this).isCustomerCheckRequiredInSignScreen();
                                if ((Globals.CurrentOrder.getSignBase64() != null) && isCustomerRequiredAtSign) {
                                    if (Globals.CurrentOrder.getSignBy() == null || (Globals.CurrentOrder.getSignBy().isEmpty())) {
                                        openAndSetErrorAtSignFragment();
                                        return;
                                    }
                                }
                            }
                            goForSetFragmentByTabPosition(tabPosition);
                        }, 500);
                    } else {
                        goForSetFragmentByTabPosition(tabPosition);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            replaceFragment(customerFragment);

        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "setupTabLayout"), e.getMessage());
        }
    }

    // Based In Selected Tab Open Particular Screen Fragment
    private void setCurrentTabFragment(int tabPosition) {
        // Positions outside 0 to 5 do nothing. The sign tab gets a fresh instance so its view
        // starts anew, and the field then points at the one on screen.
        switch (tabPosition) {
            case 0:
                replaceFragment(customerFragment);
                break;
            case 1:
                replaceFragment(orderFragment);
                break;
            case 2:
                signFragment = null;
                signFragment = new SignFragment();
                replaceFragment(signFragment);
                break;
            case 3:
                replaceFragment(printFragment);
                break;
            case 4:
                replaceFragment(viewOrderFragment);
                break;
            case 5:
                replaceFragment(lastOrderFragment);
                break;
        }
    }

    // Open Sign Screen Tab & Set Error Message At Sign Screen
    public void openAndSetErrorAtSignFragment() {
        try {
            // This reuses the current signFragment instance rather than creating one; selecting
            // tab 2 keeps the tab bar matching the fragment shown.
            replaceFragment(signFragment);
            layoutAddOrder.tabs.selectTab(layoutAddOrder.tabs.getTabAt(2));
            runOnUiThread(() -> {
                // The error text is posted 500 ms later because the replace commit runs
                // asynchronously; it is skipped if edit mode has ended or the field is null by
                // then.
                new Handler().postDelayed(() -> {
                    if (signFragment != null && Globals.EditMode)
                        signFragment.showErrorMessage(getResources().getString(R.string.msg_add_customer_name));
                }, 500);

            });

        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "setCurrentTabFragment"), e.getMessage());
        }
    }

    private void refreshCurrentTabFragment(int tabPosition) {
        // Same position mapping as setCurrentTabFragment, but it rebuilds the existing instance
        // instead of replacing it; position 2 rebuilds whatever signFragment currently points to.
        switch (tabPosition) {
            case 0:
                refreshFragment(customerFragment);
                break;
            case 1:
                refreshFragment(orderFragment);
                break;
            case 2:
                refreshFragment(signFragment);
                break;
            case 3:
                refreshFragment(printFragment);
                break;
            case 4:
                refreshFragment(viewOrderFragment);
                break;
            case 5:
                refreshFragment(lastOrderFragment);
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        try {
            // replace removes whatever the container holds and adds the given fragment. The commit
            // is scheduled, not run at once, so findFragmentById just after may still return the
            // previous fragment. Exceptions such as a commit after state saving are logged.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container, fragment);
            ft.commit();
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s",
                            "replaceFragment", fragment), e.getMessage());
        }
    }

    /**
     * Detaching and attaching the same instance recreates its view without replacing the fragment.
     * The two steps go in separate transactions: in one they cancel out and the view is kept.
     */
    public void refreshFragment(Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.detach(fragment);
            ft.commit();
            ft = getSupportFragmentManager().beginTransaction();
            ft.attach(fragment);
            ft.commit();
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR,
                    String.format("Parameter : %s=%s",
                            "refreshFragment", fragment), e.getMessage());
        }
    }

    private boolean checkValidation() {
        // Validation depends on the fragment on screen, and then the signature rule runs for every
        // fragment; print, view and last-order tabs go straight to that rule.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The signature is saved first so the signature check below reads the latest drawing.
        if (f instanceof SignFragment)
            ((SignFragment) f).SaveSign();
        else if (f instanceof CustomerFragment) {
            // On the customer tab, each failure has its own message: blank name, name not in the
            // database, no current customer, current customer no longer in the database, or an
            // empty item list. The first match returns false.
            String insertedCustomerName = ((CustomerFragment) f).getInsertedCustomerName();
            if (insertedCustomerName == null || insertedCustomerName.trim().isEmpty()) {
                Globals.showMessageDialog(this, getResources().getString(R.string.validation_failed),
                        getResources().getString(R.string.msg_select_customer), getResources().getString(android.R.string.ok), null);
                return false;
            } else if (FoodManDBFlow.getCustomerExist(insertedCustomerName) == null) {
                Globals.CurrentOrder.setCustomerAccountRef("");
                Globals.showMessageDialog(this, getResources().getString(R.string.validation_failed),
                        getResources().getString(R.string.msg_select_customer), getResources().getString(android.R.string.ok), null);
                return false;
            } else if (Globals.CurrentCustomer == null) {
                selectCustomerDialog();
                return false;
            } else if (FoodManDBFlow.getCustomerExist(Globals.CurrentCustomer.getName()) == null
                    || Globals.CurrentCustomer == null) {
                selectCustomerDialog();
                return false;
            } else if (Globals.CurrentOrder.getOrderItemList().size() == 0) {
                Globals.showMessageDialog(this, getResources().getString(R.string.title_empty_order),
                        getResources().getString(R.string.msg_emtpy_order_items), getResources().getString(android.R.string.ok), null);
                return false;
            }
        } else if (f instanceof OrderFragment) {
            // On the order tab, only an empty item list fails.
            if (Globals.CurrentOrder.getOrderItemList().size() == 0) {
                Globals.showMessageDialog(this, getResources().getString(R.string.title_empty_order),
                        getResources().getString(R.string.msg_emtpy_order_items), getResources().getString(android.R.string.ok), null);
                return false;
            }
        }
        // The rule applies only when the preference is on and a non-empty signature exists. A
        // signer name that is null or only whitespace fails; for example SignBy " " trims to
        // empty, which gives false.
        boolean isCustomerRequiredAtSign = Globals.getSharedPreferences(this).isCustomerCheckRequiredInSignScreen();
        if (Globals.CurrentOrder.getSignBase64() != null && !Globals.CurrentOrder.getSignBase64().isEmpty() && isCustomerRequiredAtSign) {
            if (Globals.CurrentOrder.getSignBy() == null || (Globals.CurrentOrder.getSignBy().trim().isEmpty())) {
                // The sign fragment is rebuilt, shown an error, and its tab selected, even when
                // another tab was on screen; a bottom message repeats the error.
                refreshCurrentTabFragment(2);
                try {
                    // A failure while showing the error is logged, and the rest of this failure
                    // path still runs.
                    signFragment.showErrorMessage(getResources().getString(R.string.msg_add_customer_name));
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "signFragment.showErrorMessage"), e.getMessage());
                }
                layoutAddOrder.tabs.selectTab(layoutAddOrder.tabs.getTabAt(2));
                Globals.setProgressBarStatusAtBottom(
                        this, layoutAddOrder.getRoot(), getResources().getString(R.string.msg_add_customer_name),
                        false, false, Globals.MessageType.GenericError, true, null);
                return false;
            }
        }
        return true;
    }

    // Save Order RemoveOrderPrompt Dialog
    public void SaveOrder() {
        try {
            // An unmodified order closes the screen at once and leaves edit mode, with no prompt
            // and no save.
            if (!Globals.IsOrderModified) {
                Globals.EditMode = false;
                finish();
                return;
            } else {
                // A modified order in edit mode with an item list gets a three-choice prompt: Yes
                // validates and saves, NO asks whether to discard, and Cancel keeps editing.
                if (Globals.CurrentOrder.getOrderItemList() != null && Globals.EditMode) {
                    try {
                        AlertDialog.Builder builderMain = new AlertDialog.Builder(AddOrder.this);
                        builderMain.setTitle(getResources().getString(R.string.app_name));
                        builderMain
                                .setMessage(getResources().getString(R.string.msg_save_order_changes))
                                .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
                                    // The prompt closes before the 500 ms delay. If validation
                                    // fails the screen stays open and EditMode stays true, because
                                    // it is only cleared after validation passes.
                                    dialog.dismiss();
                                    new Handler().postDelayed(()->{
                                        if (checkValidation()) {
                                            Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                                            // Inputs of the fragment on screen are disabled before
                                            // saving; the view and last-order tabs have no such
                                            // call.
                                            if (f instanceof CustomerFragment) {
                                                ((CustomerFragment) f).makeViewsEnabled(false);
                                            } else if (f instanceof OrderFragment) {
                                                ((OrderFragment) f).makeViewEnabled(false);
                                            } else if (f instanceof SignFragment) {
                                                ((SignFragment) f).makeViewEnabled(false);
                                            } else if (f instanceof PrintFragment) {
                                                ((PrintFragment) f).makeViewEnabled(false);
                                            }
                                            // The modified date and sync flag are set on
                                            // CurrentOrder, and EditMode is cleared, before
                                            // Globals.saveOrder runs.
                                            Globals.CurrentOrder.setModifiedDateDate(Globals.currentDateTime());
                                            Globals.CurrentOrder.setSyncRequired(true);
                                            Globals.EditMode = false;
                                            // The screen closes only when saveOrder reports
                                            // success; otherwise edit mode and the inputs come back.
                                            if (Globals.saveOrder(true)) {
                                                Globals.IsSync = true;
                                                finish();
                                            } else {
                                                Globals.EditMode = true;
                                                refreshCurrentTabFragment(layoutAddOrder.tabs.getSelectedTabPosition());
                                            }
                                        }
                                    },500);

                                })
                                .setNegativeButton("NO", (dialog, whichButton) -> {
                                    try {
                                        // Discard confirmation: Yes closes without saving. Cancel
                                        // restores edit mode and shows a new dialog from the same
                                        // builder, so the three save choices return.
                                        Globals.showMessageDialog(AddOrder.this, getResources().getString(R.string.app_name),
                                                getResources().getString(R.string.msg_confirm_for_remove_order),
                                                false, new OnConfirmClickListener() {
                                                    @Override
                                                    public void onYesClicked() {
                                                        Globals.EditMode = false;
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onCancelClicked() {
                                                        Globals.EditMode = true;
                                                        alertDialog = builderMain.create();
                                                        alertDialog.show();
                                                    }
                                                });
                                    } catch (Exception e) {
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AlertDialog"), e.getMessage());
                                    }
                                })
                                .setNeutralButton(android.R.string.cancel, (dialog, which) -> {
                                    try {
                                        // Cancel keeps the user on this screen in edit mode
                                        // without saving.
                                        Globals.EditMode = true;
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AlertDialog"), e.getMessage());
                                    }
                                });
                        alertDialog = builderMain.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "SaveOrder"), e.getMessage());
                    }
                } else {
                    // Reached when the item list is null or edit mode is off: both answers clear
                    // EditMode, but only Yes closes the screen.
                    Globals.showMessageDialog(this, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.msg_exit_order), true, new OnConfirmClickListener() {
                                @Override
                                public void onYesClicked() {
                                    Globals.EditMode = false;
                                    finish();
                                }

                                @Override
                                public void onCancelClicked() {
                                    Globals.EditMode = false;
                                }
                            });
                }
            }
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "AlertDialog"), e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Only request code 1 is inspected, and each grant result is read at the same index as
            // its permission. For example, results [GRANTED, DENIED] set isFailed and open this
            // app's settings screen, while empty arrays open nothing.
            if (requestCode == 1) {
                try {
                    boolean isFailed = false;
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            isFailed = true;
                        }
                    }
                    // Any denied permission sends the user to the app's settings screen
                    if (isFailed) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivity(intent);
                        } catch (Exception e) {
                            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e.getMessage());
                }
            }
            // The superclass still gets every result, whatever the request code.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), e.getMessage());
        }
    }
}
