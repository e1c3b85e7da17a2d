/*
 * Runs the screen for creating or editing an order prediction. A tab bar switches one container
 * between a customer fragment and an items fragment. A floating button switches between view and
 * edit mode, and in edit mode it saves. The back key and the home item both go through SaveOrder,
 * which closes the screen, saves, or asks first. Mode and data live in shared Globals fields
 * (EditMode, EditFab, IsOrderModified, CurrentCustomer, CurrentPrediction), which this class and
 * the fragments both read and change.
 */
package com.lanvilia.countrykitchen.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lanvilia.countrykitchen.Fragment.AddPredictionCustomer;
import com.lanvilia.countrykitchen.Fragment.OrderPredictionFragment;
import com.lanvilia.countrykitchen.Globals;
import com.lanvilia.countrykitchen.MyApplication;
import com.lanvilia.countrykitchen.R;
import com.lanvilia.countrykitchen.databinding.ActivityAddPredictionsBinding;
import com.lanvilia.countrykitchen.listeners.OnConfirmClickListener;

import java.util.Objects;

public class AddPredictions extends AppCompatActivity {
    private final String TAG = "Add Predictions";
    /**
     * Set from the "from" intent extra; stays null when the extra is missing.
     */
    public String from;
    private ActivityAddPredictionsBinding layoutAddPrediction;
    /**
     * Both fragments are created once in setupTabLayout and reused on every tab switch and
     * refresh, so their fields survive moving between tabs.
     */
    private AddPredictionCustomer customerFragment;
    private OrderPredictionFragment predictionsFragment;
    /**
     * Holds the save-confirmation dialog built in SaveOrder; it is rebuilt from the same builder
     * when the user backs out of the discard prompt.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen again each time it comes back to the foreground, not only when it
        // is first created.
        MyApplication.setCurrentActivity(this);
    }

    private void getIntentValues(Intent intent) {
        Bundle extras = intent.getExtras();
        // When the extra is absent, from keeps whatever value it already had.
        if (extras != null && extras.containsKey("from")) {
            from = extras.getString("from");
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set here, before setupTabLayout and the listeners below, because all
        // of them reach views through layoutAddPrediction.
        layoutAddPrediction = ActivityAddPredictionsBinding.inflate(getLayoutInflater());
        setContentView(layoutAddPrediction.getRoot());
        getIntentValues(getIntent());
        layoutAddPrediction.editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#cc4242")));

        setupTabLayout();

        // EditFab true opens the screen in view mode with the edit icon. Otherwise it opens
        // straight into edit mode, showing the save icon and setting EditMode.
        if (Globals.EditFab) {
            layoutAddPrediction.editFab.setImageResource(R.drawable.edit_icon);
        } else {
            layoutAddPrediction.editFab.setImageResource(R.drawable.save);

            Globals.EditMode = true;
        }

        layoutAddPrediction.ivBack.setOnClickListener(v -> onBackPressed());

        layoutAddPrediction.editFab.setOnClickListener(v -> {
            try {
                // The button is disabled while a tap is handled so a second tap cannot start
                // another save or mode switch, and it is enabled again at the end.
                makeViewsEnabled(false);

                if (Globals.EditMode) {
                    // In edit mode a tap saves only if the permission check passes and the
                    // prediction has at least one item; with zero items it shows the empty-order
                    // message instead.
                    if (Globals.checkRequiredPermission(AddPredictions.this)) {
                        if (Globals.CurrentPrediction.getOrderPredictionItemList().size() > 0)
                            SaveOrder();
                        else
                            Globals.showMessageDialog(AddPredictions.this, getResources().getString(R.string.title_empty_order_prediction), getResources().getString(R.string.msg_emtpy_order_items), "OK", null);
                    }
                } else {
                    Globals.EditMode = true;
                    // Marking the order modified keeps SaveOrder from taking its early
                    // close-without-saving path later.
                    Globals.IsOrderModified = true;
                    // The visible tab's fragment is rebuilt so its view is drawn again now that
                    // EditMode is true.
                    refreshCurrentTabFragment(layoutAddPrediction.tabs.getSelectedTabPosition());

                    layoutAddPrediction.editFab.setImageResource(R.drawable.save);
                }

                makeViewsEnabled(true);

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "editButton click"), ex.getMessage());

            }
        });
    }

    /**
     * Only the floating button is toggled here; the tabs and fragments are left alone.
     */
    private void makeViewsEnabled(boolean newState) {
        layoutAddPrediction.editFab.setEnabled(newState);
    }

    private void setupTabLayout() {
        try {
            customerFragment = new AddPredictionCustomer();
            predictionsFragment = new OrderPredictionFragment();

            // The first tab is added already selected before the listener is registered, so no
            // callback fires for it; replaceFragment at the end shows the customer fragment
            // directly.
            layoutAddPrediction.tabs.addTab(layoutAddPrediction.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_groups_24_white)), true);
            layoutAddPrediction.tabs.addTab(layoutAddPrediction.tabs.newTab().setIcon(getResources().getDrawable(R.drawable.ic_baseline_shopping_cart_24)));
            layoutAddPrediction.tabs.setSelectedTabIndicatorColor(Color.WHITE);

            layoutAddPrediction.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tab.getPosition();
                    // This is the fragment actually in the container, not the newly selected tab,
                    // so it tells which page the user is leaving.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);

                    // A customer has to be chosen before leaving the customer tab
                    if (currentFragment instanceof AddPredictionCustomer && Globals.CurrentCustomer == null && index != 0) {
                        // The dialog's OK button moves the selection back to the customer tab.
                        selectCustomerDialog();
                    } else {
                        setCurrentTabFragment(index);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    //nothing
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //nothing
                }
            });

            replaceFragment(customerFragment);
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "setupTabLayout"), ex.getMessage());
        }
    }

    /**
     * Maps tab 0 to the customer fragment and tab 1 to the items fragment; any other position does
     * nothing.
     */
    private synchronized void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(customerFragment);
                break;
            case 1:
                replaceFragment(predictionsFragment);
                break;
        }
    }

    /**
     * Same position mapping as setCurrentTabFragment, but it rebuilds the fragment's view in place
     * instead of swapping fragments.
     */
    private void refreshCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                refreshFragment(customerFragment);
                break;
            case 1:
                refreshFragment(predictionsFragment);
                break;
        }
    }

    /**
     * Detaching and then attaching recreates the fragment's view but keeps the same fragment
     * instance and its fields. The two steps go in separate transactions: in one they cancel out.
     */
    public void refreshFragment(Fragment fragment) {
        try {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(fragment);
            ft.commit();
            ft = fragmentManager.beginTransaction();
            ft.attach(fragment);
            ft.commit();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "refreshFragment", fragment), ex.getMessage());
        }
    }

    public void replaceFragment(Fragment currentFragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Replace removes whatever fragment is in frame_container and adds the given one.
            // Commit only schedules the change, so findFragmentById can still return the old
            // fragment until it runs. If the state is already saved, commit throws, and the catch
            // below logs it.
            ft.replace(R.id.frame_container, currentFragment);
            ft.commit();

        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("Parameter : %s=%s", "replaceFragment", currentFragment), ex.getMessage());
        }
    }

    /**
     * Shown when the user tries to leave the customer tab before a customer is chosen.
     */
    public void selectCustomerDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.msg_select_customer))
                    .setPositiveButton("OK", (dialog, id) -> {
                        dialog.dismiss();
                        // Selecting tab 0 fires onTabSelected with index 0, which shows the
                        // customer fragment; the next line performs the same replace directly.
                        Objects.requireNonNull(layoutAddPrediction.tabs.getTabAt(0)).select();
                        setCurrentTabFragment(0);
                    });
            // This local variable hides the field of the same name, so this dialog is not stored
            // in the field.
            AlertDialog alertDialog = builder.create();
            // Neither a touch outside nor the back key dismisses it, so only OK closes it and
            // brings back the customer tab.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "selectCustomerDialog"), ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // In edit mode with a customer chosen, back does not close the screen itself;
            // SaveOrder decides, and only once the permission check passes.
            if (Globals.EditMode) {
                if (Globals.CurrentCustomer != null) {
                    if (Globals.checkRequiredPermission(AddPredictions.this)) {
                        SaveOrder();
                    }
                } else {
                    // The flags are reset so the next time the screen opens it starts in view mode
                    // with the edit icon.
                    Globals.EditMode = false;
                    Globals.EditFab = true;

                    Globals.keyPadOff(AddPredictions.this, TAG);
                    super.onBackPressed();
                }
            } else {
                Globals.EditFab = true;
                Globals.keyPadOff(AddPredictions.this, TAG);
                super.onBackPressed();
            }

        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "onBackPressed"), ex.getMessage());
        }
    }

    //Saves the order prediction
    @SuppressLint("UseCompatLoadingForDrawables")
    public void SaveOrder() {
        // When nothing was modified, the screen leaves edit mode and closes without asking
        // anything.
        if (!Globals.IsOrderModified) {
            Globals.EditMode = false;

            Globals.keyPadOff(AddPredictions.this, TAG);
            finish();

            return;
        }

        // A prediction that already has a number and is in edit mode gets a three-choice dialog:
        // YES saves, NO asks whether to discard, and Cancel stays. Otherwise the user only
        // confirms leaving.
        if (Globals.CurrentPrediction.getOrderPredictionNo() != null && Globals.EditMode) {
            try {
                AlertDialog.Builder builderMain = new AlertDialog.Builder(AddPredictions.this);
                builderMain.setTitle(getResources().getString(R.string.app_name));
                builderMain.setMessage(getResources().getString(R.string.msg_save_order_changes))
                        .setPositiveButton("YES", (dialog, id) -> {
                            // An empty item list blocks the save. The button closes the dialog and
                            // the flags stay unchanged, so the screen remains in edit mode.
                            if (Globals.CurrentPrediction.getOrderPredictionItemList().size() == 0) {
                                Globals.showMessageDialog(AddPredictions.this, getResources().getString(R.string.title_empty_order_prediction), getResources().getString(R.string.msg_add_atleast_one_item), "OK", null);
                                return;
                            }

                            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);

                            // When the customer tab is showing, its inputs are disabled before the
                            // save runs.
                            if (currentFragment instanceof AddPredictionCustomer) {
                                ((AddPredictionCustomer) currentFragment).DisableView();
                            }

                            Globals.EditMode = false;
                            // The prediction is stamped with CREATED status and the current time
                            // as a GMT JSON string, and it is flagged as needing sync.
                            Globals.CurrentPrediction.setOrderStatus(Globals.OrderStatus.CREATED.getValue());
                            Globals.CurrentPrediction.setModifiedDate(Globals.gmtToJSONString(Globals.currentDateTime()));
                            Globals.CurrentPrediction.setSyncRequired(true);

                            // The screen closes only when the save reports success. On failure it
                            // stays open, with edit mode and the inputs back.
                            if (Globals.saveOrderPrediction(true)) {
                                // The sync flag is raised only after a save that succeeded.
                                Globals.IsSync = true;
                                finish();
                            } else {
                                Globals.EditMode = true;
                                refreshCurrentTabFragment(layoutAddPrediction.tabs.getSelectedTabPosition());
                            }
                        })
                        .setNegativeButton("NO", (dialog, id) -> Globals.showMessageDialog(AddPredictions.this, getResources().getString(R.string.app_name), getResources().getString(R.string.msg_confirm_for_remove_order), "Yes", new OnConfirmClickListener() {
                            // Confirming the discard closes the screen without saving anything.
                            @Override
                            public void onYesClicked() {
                                Globals.EditMode = false;
                                finish();
                            }

                            @Override
                            public void onCancelClicked() {
                                // Backing out of the discard prompt rebuilds the first dialog from
                                // the same builder and shows it again, so the user returns to the
                                // YES/NO/Cancel choice.
                                Globals.EditMode = true;
                                alertDialog = builderMain.create();
                                alertDialog.show();
                            }
                        }))
                        .setNeutralButton("Cancel", (dialog, id) -> {
                            // Cancel keeps the screen open with edit mode on.
                            dialog.dismiss();
                            Globals.EditMode = true;
                        });

                alertDialog = builderMain.create();
                alertDialog.show();

            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentPrediction.getOrderPredictionNo()), ex.getMessage());
            }
        } else {
            try {
                Globals.showMessageDialog(AddPredictions.this, getResources().getString(R.string.app_name), getResources().getString(R.string.msg_exit_order), true, new OnConfirmClickListener() {
                    @Override
                    public void onYesClicked() {
                        // Confirming closes the screen. Declining sets EditMode true even if it
                        // was false before.
                        Globals.EditMode = false;
                        finish();
                    }

                    @Override
                    public void onCancelClicked() {
                        Globals.EditMode = true;
                    }
                });
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", Globals.CurrentPrediction.getOrderPredictionNo()), ex.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // SaveOrder runs for the home item only when the permission check passes; the superclass
        // is called and its result returned in every case.
        if (item.getItemId() == android.R.id.home && Globals.checkRequiredPermission(AddPredictions.this))
            SaveOrder();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 1 are checked; other codes go straight to the superclass.
        if (requestCode == 1) {
            boolean isDenied = false;
            try {
                // The loop stops at the first denied permission; one denial is enough to open
                // settings.
                for (int index = 0; index < permissions.length; index++)
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        isDenied = true;
                        break;
                    }
                // Send the user to the app settings when a permission was denied
                if (isDenied) {
                    try {
                        // Opens this app's details page in the system settings, built from a
                        // package: URI of this app's own package name.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(i);
                    } catch (Exception ex) {
                        Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), ex.getMessage());
                    }
                }
            } catch (Exception ex) {
                Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), ex.getMessage());
            }
        }
        // The superclass is called for every request code, after any settings redirect above.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ex) {
            Globals.logFile(TAG, Globals.MessageType.ERROR, String.format("%s", "Permission"), ex.getMessage());
        }
    }
}
