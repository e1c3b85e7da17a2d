/*
 * Binds the activity_view_predictions layout to typed final fields, so callers reach its views
 * without repeated lookups. Both inflate overloads create the view tree and pass it to bind. bind
 * checks each required child in a fixed order and builds the holder only when all of them are
 * present. The root must be a RelativeLayout, and it is stored both as the private root and as the
 * public coordinatorLayout, so the two refer to one object. A layout that lacks any checked id
 * makes bind throw rather than return a partly filled holder.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class ActivityViewPredictionsBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top view of the bound tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView customer;

  @NonNull
  public final LinearLayout lnrHeader;

  @NonNull
  public final TextView noOrder;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityViewPredictionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull TextView createdDate,
      @NonNull TextView customer, @NonNull LinearLayout lnrHeader, @NonNull TextView noOrder,
      @NonNull TextView orderNo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.createdDate = createdDate;
    this.customer = customer;
    this.lnrHeader = lnrHeader;
    this.noOrder = noOrder;
    this.orderNo = orderNo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPredictionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPredictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. Passing parent still lets the inflater
    // build the root's layout params from it. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_view_predictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPredictionsBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
    missingId: {
      // The root is taken by cast, not looked up among its children. A root of any other type
      // throws ClassCastException here, before any child check.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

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

      id = R.id.lnr_header;
      LinearLayout lnrHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnrHeader == null) {
        break missingId;
      }

      id = R.id.noOrder;
      TextView noOrder = ViewBindings.findChildViewById(rootView, id);
      if (noOrder == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeeded.
      return new ActivityViewPredictionsBinding((RelativeLayout) rootView, coordinatorLayout,
          createdDate, customer, lnrHeader, noOrder, orderNo, recyclerView);
    }
    // getResourceName returns the package:type/entry form, for example
    // "com.lanvilia.countrykitchen:id/customer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
