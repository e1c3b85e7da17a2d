package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button, so the layout must put a Button or a subclass of it at btn_backup,
   * btn_device_log and btn_master_reset, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnDeviceLog;

  @NonNull
  public final Button btnMasterReset;

  @NonNull
  public final AppCompatCheckBox checkboxCustomerCheckRequired;

  @NonNull
  public final AppCompatCheckBox checkboxEnableDebug;

  /**
   * Not looked up by ID: bind sets it to the root view itself.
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
  public final TextView userCode;

  @NonNull
  public final TextView userName;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBackup,
      @NonNull Button btnDeviceLog, @NonNull Button btnMasterReset,
      @NonNull AppCompatCheckBox checkboxCustomerCheckRequired,
      @NonNull AppCompatCheckBox checkboxEnableDebug, @NonNull RelativeLayout coordinatorLayout,
      @NonNull LinearLayout linUserDetail, @NonNull EditText printerPort,
      @NonNull EditText serverURL, @NonNull TextView userCode, @NonNull TextView userName) {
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
    this.userCode = userCode;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root is not given container layout params.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is invoked on it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent still supplies the root's layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when rootView is a RelativeLayout and all ten child IDs resolve beneath it.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so a break leaves it naming the view that came back null.
    int id;
    // The first null lookup breaks out to the throw. For example, if user_code is absent, the nine
    // lookups before it pass, id stays at R.id.user_code, and user_name is never checked.
    missingId: {
      id = R.id.btn_backup;
      Button btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btn_device_log;
      Button btnDeviceLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceLog == null) {
        break missingId;
      }

      id = R.id.btn_master_reset;
      Button btnMasterReset = ViewBindings.findChildViewById(rootView, id);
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

      // Leaves id unchanged. A root of another type throws ClassCastException here rather than the
      // missing-view exception.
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

      // Reached only after all ten lookups returned views.
      return new ActivitySettingsBinding((RelativeLayout) rootView, btnBackup, btnDeviceLog,
          btnMasterReset, checkboxCustomerCheckRequired, checkboxEnableDebug, coordinatorLayout,
          linUserDetail, printerPort, serverURL, userCode, userName);
    }
    // Resolves the stored ID to its resource name for the message; the method never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
