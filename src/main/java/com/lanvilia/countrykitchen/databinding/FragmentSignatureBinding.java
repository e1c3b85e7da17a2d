/*
 * Binds the widgets of the fragment_signature layout, whose root is a ScrollView, to typed,
 * non-null fields. Either inflate overload builds the tree from the layout resource and hands its
 * root to bind. bind looks up eight child views by id in a fixed order and builds the binding only
 * if all are present; otherwise it throws, naming the first missing one.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class FragmentSignatureBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final EditText customerAddress;

  @NonNull
  public final EditText customerName;

  @NonNull
  public final LinearLayout signature;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTitleOrderCreditNo;

  /**
   * Called only from bind after every lookup has returned a non-null view, which upholds the field
   * annotations.
   */
  private FragmentSignatureBinding(@NonNull ScrollView rootView, @NonNull Button clear,
      @NonNull EditText customerAddress, @NonNull EditText customerName,
      @NonNull LinearLayout signature, @NonNull TextView textView, @NonNull TextView totalOrder,
      @NonNull TextView tvOrderNo, @NonNull TextView tvTitleOrderCreditNo) {
    this.rootView = rootView;
    this.clear = clear;
    this.customerAddress = customerAddress;
    this.customerName = customerName;
    this.signature = signature;
    this.textView = textView;
    this.totalOrder = totalOrder;
    this.tvOrderNo = tvOrderNo;
    this.tvTitleOrderCreditNo = tvTitleOrderCreditNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment stays false so bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the final cast throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it holding the failed view's id; with
      // several missing, only the first in this order, starting with clear, is reported.
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.customerAddress;
      EditText customerAddress = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress == null) {
        break missingId;
      }

      id = R.id.customerName;
      EditText customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.signature;
      LinearLayout signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.totalOrder;
      TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
      if (totalOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_title_order_credit_no;
      TextView tvTitleOrderCreditNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrderCreditNo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentSignatureBinding((ScrollView) rootView, clear, customerAddress,
          customerName, signature, textView, totalOrder, tvOrderNo, tvTitleOrderCreditNo);
    }
    // getResourceName converts the failed id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
