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

public final class ActivityViewOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final LinearLayout lnrHeader;

  @NonNull
  public final TextView mainCreated;

  @NonNull
  public final TextView mainCustomer;

  @NonNull
  public final TextView mainTotal;

  @NonNull
  public final TextView noOrder;

  @NonNull
  public final TextView orderNo;

  /**
   * Held as RecyclerView, so the view at recycler_view_order_list must be a RecyclerView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerViewOrderList;

  private ActivityViewOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull LinearLayout lnrHeader,
      @NonNull TextView mainCreated, @NonNull TextView mainCustomer, @NonNull TextView mainTotal,
      @NonNull TextView noOrder, @NonNull TextView orderNo,
      @NonNull RecyclerView recyclerViewOrderList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.lnrHeader = lnrHeader;
    this.mainCreated = mainCreated;
    this.mainCustomer = mainCustomer;
    this.mainTotal = mainTotal;
    this.noOrder = noOrder;
    this.orderNo = orderNo;
    this.recyclerViewOrderList = recyclerViewOrderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the root gets no container layout params.
   */
  @NonNull
  public static ActivityViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching the root, while a non-null parent still gives it layout
    // params.
    View root = inflater.inflate(R.layout.activity_view_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must hold all six child IDs. Any gap throws instead of
   * returning.
   */
  @NonNull
  public static ActivityViewOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Runs before any lookup; a root of another type throws ClassCastException here, with id
      // still unassigned.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      // Lookups stop at the first null. For example, if noOrder is absent, the header and the
      // three main text views are found, id stays at R.id.noOrder, and order_no is not checked.
      id = R.id.lnr_header;
      LinearLayout lnrHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnrHeader == null) {
        break missingId;
      }

      id = R.id.mainCreated;
      TextView mainCreated = ViewBindings.findChildViewById(rootView, id);
      if (mainCreated == null) {
        break missingId;
      }

      id = R.id.mainCustomer;
      TextView mainCustomer = ViewBindings.findChildViewById(rootView, id);
      if (mainCustomer == null) {
        break missingId;
      }

      id = R.id.mainTotal;
      TextView mainTotal = ViewBindings.findChildViewById(rootView, id);
      if (mainTotal == null) {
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

      id = R.id.recycler_view_order_list;
      RecyclerView recyclerViewOrderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderList == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded.
      return new ActivityViewOrderBinding((RelativeLayout) rootView, coordinatorLayout, lnrHeader,
          mainCreated, mainCustomer, mainTotal, noOrder, orderNo, recyclerViewOrderList);
    }
    // Converts the stored ID to its resource name for the exception; no null binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
