/*
 * Binds the widgets of the fragment_print layout to typed, non-null fields. Either inflate
 * overload builds the tree from the layout resource and passes its root to bind. bind casts the
 * root to RelativeLayout before any lookup, then finds thirteen child views by id and hands them
 * to the private constructor. A binding only exists once every lookup succeeds; otherwise bind
 * throws, naming the first view it could not find.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class FragmentPrintBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also passes it as coordinatorLayout, so both
   * fields refer to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind fills it with the root view itself, despite its RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final TextView customerName;

  /**
   * deliveryNote, docket and email are assigned straight to Button in bind, so a view of another
   * class under any of these ids throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button deliveryNote;

  @NonNull
  public final Button docket;

  @NonNull
  public final Button email;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView printDate;

  @NonNull
  public final LinearLayout printfragment;

  @NonNull
  public final TextView qtyDelivered;

  @NonNull
  public final TextView totalPaid;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTitleOrderCreditNo;

  @NonNull
  public final TextView tvTitleOrderTotal;

  @NonNull
  public final TextView tvTitleQtyDelivered;

  private FragmentPrintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull TextView customerName,
      @NonNull Button deliveryNote, @NonNull Button docket, @NonNull Button email,
      @NonNull TextView orderTotal, @NonNull TextView printDate,
      @NonNull LinearLayout printfragment, @NonNull TextView qtyDelivered,
      @NonNull TextView totalPaid, @NonNull TextView tvOrderNo,
      @NonNull TextView tvTitleOrderCreditNo, @NonNull TextView tvTitleOrderTotal,
      @NonNull TextView tvTitleQtyDelivered) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.customerName = customerName;
    this.deliveryNote = deliveryNote;
    this.docket = docket;
    this.email = email;
    this.orderTotal = orderTotal;
    this.printDate = printDate;
    this.printfragment = printfragment;
    this.qtyDelivered = qtyDelivered;
    this.totalPaid = totalPaid;
    this.tvOrderNo = tvOrderNo;
    this.tvTitleOrderCreditNo = tvTitleOrderCreditNo;
    this.tvTitleOrderTotal = tvTitleOrderTotal;
    this.tvTitleQtyDelivered = tvTitleQtyDelivered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment stays false so that bind
    // always gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast is the first step, so a wrong root type fails
   * before any id is checked.
   */
  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is first assigned, but it cannot break out of the block, so id is
      // always set before the error path reads it.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      // id is set before each lookup so a break leaves it naming that view; if customerName and
      // docket are both absent, only customerName is reported, being checked first.
      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.deliveryNote;
      Button deliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNote == null) {
        break missingId;
      }

      id = R.id.docket;
      Button docket = ViewBindings.findChildViewById(rootView, id);
      if (docket == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.orderTotal;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.printDate;
      TextView printDate = ViewBindings.findChildViewById(rootView, id);
      if (printDate == null) {
        break missingId;
      }

      id = R.id.printfragment;
      LinearLayout printfragment = ViewBindings.findChildViewById(rootView, id);
      if (printfragment == null) {
        break missingId;
      }

      id = R.id.qtyDelivered;
      TextView qtyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (qtyDelivered == null) {
        break missingId;
      }

      id = R.id.totalPaid;
      TextView totalPaid = ViewBindings.findChildViewById(rootView, id);
      if (totalPaid == null) {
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

      id = R.id.tv_title_order_total;
      TextView tvTitleOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_title_qty_delivered;
      TextView tvTitleQtyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQtyDelivered == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is cast again for the root
      // field, giving the same object as coordinatorLayout.
      return new FragmentPrintBinding((RelativeLayout) rootView, coordinatorLayout, customerName,
          deliveryNote, docket, email, orderTotal, printDate, printfragment, qtyDelivered,
          totalPaid, tvOrderNo, tvTitleOrderCreditNo, tvTitleOrderTotal, tvTitleQtyDelivered);
    }
    // getResourceName turns the id of the failed lookup into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
