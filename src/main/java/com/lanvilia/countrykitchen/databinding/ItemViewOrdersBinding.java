/*
 * Gives typed access to the item_view_orders layout: a LinearLayout root, exposed again as a
 * second field, holding four TextViews and one ImageView. It shares the createdDate, customer and
 * iv_sync IDs with item_prediction_list and adds order_no and totalPrice. inflate builds the tree
 * and passes it to bind, which creates a binding only after all five children were found.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

/**
 * View binding for the `item_view_orders.xml` layout.
 */
public final class ItemViewOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView customer;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final LinearLayout lnrRootRowViewOrderItem;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView totalPrice;

  private ItemViewOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView createdDate,
      @NonNull TextView customer, @NonNull ImageView ivSync,
      @NonNull LinearLayout lnrRootRowViewOrderItem, @NonNull TextView orderNo,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.createdDate = createdDate;
    this.customer = customer;
    this.ivSync = ivSync;
    this.lnrRootRowViewOrderItem = lnrRootRowViewOrderItem;
    this.orderNo = orderNo;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done next with addView, so the value
    // handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.item_view_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The five lookups run in declaration order; for example, if order_no and totalPrice are both
    // absent, the first three succeed, the root cast runs, and id ends as R.id.order_no, which is
    // the ID reported.
    missingId: {
      id = R.id.createdDate;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // This second field is the root itself, cast rather than searched for, so it cannot cause a
      // missing-view error; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout lnrRootRowViewOrderItem = (LinearLayout) rootView;

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ItemViewOrdersBinding((LinearLayout) rootView, createdDate, customer, ivSync,
          lnrRootRowViewOrderItem, orderNo, totalPrice);
    }
    // This is reachable only through a break, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
