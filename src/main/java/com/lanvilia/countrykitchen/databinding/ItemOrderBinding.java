/*
 * Gives typed access to the item_order layout: a LinearLayout root and four TextViews. The inflate
 * overloads build the tree and hand it to bind, which finds every child and throws if one is
 * absent, so any instance holds four non-null TextViews along with the root.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

/**
 * View binding for the `item_order.xml` layout.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnrRootOrderItem;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderQuantity;

  @NonNull
  public final TextView orderUnitPrice;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnrRootOrderItem,
      @NonNull TextView orderName, @NonNull TextView orderPrice,
      @NonNull TextView orderQuantity, @NonNull TextView orderUnitPrice) {
    this.rootView = rootView;
    this.lnrRootOrderItem = lnrRootOrderItem;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
    this.orderQuantity = orderQuantity;
    this.orderUnitPrice = orderUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching happens below, so the
    // returned view is the item root, not parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This is taken from the root by a cast before any lookup, so it can never be reported as
      // missing; a root that is not a LinearLayout throws ClassCastException here rather than the
      // NullPointerException below.
      LinearLayout lnrRootOrderItem = (LinearLayout) rootView;

      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      // Any failed lookup jumps past the return, and id names the first missing view; for example,
      // if orderPrice and orderUnitPrice are both absent, only orderPrice is reported.
      if (orderName == null) {
        break missingId;
      }

      id = R.id.orderPrice;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.orderQuantity;
      TextView orderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderQuantity == null) {
        break missingId;
      }

      id = R.id.orderUnitPrice;
      TextView orderUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderUnitPrice == null) {
        break missingId;
      }

      return new ItemOrderBinding((LinearLayout) rootView, lnrRootOrderItem, orderName, orderPrice,
          orderQuantity, orderUnitPrice);
    }
    // This is reached only through a break, so id is always assigned; getResourceName turns it
    // into the full name printed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
