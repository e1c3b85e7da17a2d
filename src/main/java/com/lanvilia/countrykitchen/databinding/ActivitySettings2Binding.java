package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class ActivitySettings2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBackup, btnDeviceLog and btnMasterReset are typed TextView. The layout may put any TextView
   * subclass at those IDs, but any other view type makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnBackup;

  @NonNull
  public final TextView btnDeviceLog;

  @NonNull
  public final TextView btnMasterReset;

  @NonNull
  public final AppCompatCheckBox checkboxCustomerCheckRequired;

  @NonNull
  public final AppCompatCheckBox checkboxEnableDebug;

  /**
   * bind fills this with the root view itself rather than a child lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linUserDetail;

  @NonNull
  public final EditText printerPort;

  @NonNull
  public final EditText serverURL;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserOrderCode;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final TextView userName;

  private ActivitySettings2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnBackup,
      @NonNull TextView btnDeviceLog, @NonNull TextView btnMasterReset,
      @NonNull AppCompatCheckBox checkboxCustomerCheckRequired,
      @NonNull AppCompatCheckBox checkboxEnableDebug, @NonNull RelativeLayout coordinatorLayout,
      @NonNull LinearLayout linUserDetail, @NonNull EditText printerPort,
      @NonNull EditText serverURL, @NonNull TextView tvName, @NonNull TextView tvUserOrderCode,
      @NonNull TextView userCode, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnDeviceLog = btnDeviceLog;
    this.btnMasterReset = btnMasterReset;
    this.checkboxCustomerCheckRequired = checkboxCustomerCheckRequired;
    this.checkboxEnableDebug = checkboxEnableDebug;
    this.coordinatorLayout = coordinatorLayout;
    this.linUserDetail = linUserDetail;
    this.printerPort = printerPort;
    this.serverURL = serverURL;
    this.tvName = tvName;
    this.tvUserOrderCode = tvUserOrderCode;
    this.userCode = userCode;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no layout params from a container.
   */
  @NonNull
  public static ActivitySettings2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while a non-null parent still shapes its
    // layout params; the attach step below depends only on attachToParent.
    View root = inflater.inflate(R.layout.activity_settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout and all twelve child IDs to resolve below it.
   * Otherwise it throws and no binding is returned.
   */
  @NonNull
  public static ActivitySettings2Binding bind(@NonNull View rootView) {
    // Set just before each search, so that after a break it names the view that was not found.
    int id;
    // Lookups run in order and the first null breaks to the throw. For example, if serverURL is
    // absent, the eight lookups before it succeed, id is left at R.id.serverURL, and the message
    // names serverURL even if user_name is absent as well.
    missingId: {
      id = R.id.btn_backup;
      TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btn_device_log;
      TextView btnDeviceLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceLog == null) {
        break missingId;
      }

      id = R.id.btn_master_reset;
      TextView btnMasterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnMasterReset == null) {
        break missingId;
      }

      id = R.id.checkbox_customer_check_required;
      AppCompatCheckBox checkboxCustomerCheckRequired = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCustomerCheckRequired == null) {
        break missingId;
      }

      id = R.id.checkbox_enable_debug;
      AppCompatCheckBox checkboxEnableDebug = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEnableDebug == null) {
        break missingId;
      }

      // No lookup happens here, so id is not changed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast, not the missing-view exception.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      id = R.id.lin_user_detail;
      LinearLayout linUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (linUserDetail == null) {
        break missingId;
      }

      id = R.id.printerPort;
      EditText printerPort = ViewBindings.findChildViewById(rootView, id);
      if (printerPort == null) {
        break missingId;
      }

      id = R.id.serverURL;
      EditText serverURL = ViewBindings.findChildViewById(rootView, id);
      if (serverURL == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_order_code;
      TextView tvUserOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOrderCode == null) {
        break missingId;
      }

      id = R.id.user_code;
      TextView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views.
      return new ActivitySettings2Binding((RelativeLayout) rootView, btnBackup, btnDeviceLog,
          btnMasterReset, checkboxCustomerCheckRequired, checkboxEnableDebug, coordinatorLayout,
          linUserDetail, printerPort, serverURL, tvName, tvUserOrderCode, userCode, userName);
    }
    // The message carries the resource name of the first missing view, so a bad layout fails
    // loudly at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
