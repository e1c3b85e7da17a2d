/*
 * Binds the dialog_confirm_master_reset layout: a LinearLayout root with a toolbar, two text
 * views, a PIN edit field, a cancel image and two buttons. inflate builds the tree and hands it to
 * bind. bind checks seven children by id in a fixed order and constructs the holder only if all
 * are found. The root is exposed again as coordinatorLayout, so that field and getRoot return the
 * same view. btnCancel is typed AppCompatButton while btnReset is a plain Button, so each view in
 * the layout must be an instance of its field's type.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class DialogConfirmMasterResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final EditText edtPin;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rltvToolbar;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private DialogConfirmMasterResetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull Button btnReset,
      @NonNull LinearLayout coordinatorLayout, @NonNull EditText edtPin,
      @NonNull ImageView ivCancel, @NonNull RelativeLayout rltvToolbar,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.coordinatorLayout = coordinatorLayout;
    this.edtPin = edtPin;
    this.ivCancel = ivCancel;
    this.rltvToolbar = rltvToolbar;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmMasterResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmMasterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below, so bind receives the inflated
    // root itself rather than the parent, which the inflater would otherwise return.
    View root = inflater.inflate(R.layout.dialog_confirm_master_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmMasterResetBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // The root cast sits between two lookups but never changes id, because the root cannot be
      // missing. A root that is not a LinearLayout throws ClassCastException here, after
      // btn_cancel and btn_reset were already found.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.edt_pin;
      EditText edtPin = ViewBindings.findChildViewById(rootView, id);
      if (edtPin == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rltv_toolbar;
      RelativeLayout rltvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rltvToolbar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new DialogConfirmMasterResetBinding((LinearLayout) rootView, btnCancel, btnReset,
          coordinatorLayout, edtPin, ivCancel, rltvToolbar, tvDialogMsg, tvDialogTitle);
    }
    // For example, a layout without edt_pin ends with "Missing required view with ID:
    // com.lanvilia.countrykitchen:id/edt_pin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
