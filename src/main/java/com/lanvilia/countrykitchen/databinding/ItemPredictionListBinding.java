/*
 * Gives typed access to the item_prediction_list layout: a LinearLayout root, also exposed as a
 * second field, with three TextViews and one ImageView. inflate builds the tree and passes it to
 * bind, which checks the children in declaration order and creates a binding only when all four
 * are present.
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
 * View binding for the `item_prediction_list.xml` layout.
 */
public final class ItemPredictionListBinding implements ViewBinding {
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
  public final TextView predictionNo;

  private ItemPredictionListBinding(@NonNull LinearLayout rootView, @NonNull TextView createdDate,
      @NonNull TextView customer, @NonNull ImageView ivSync,
      @NonNull LinearLayout lnrRootRowViewOrderItem, @NonNull TextView predictionNo) {
    this.rootView = rootView;
    this.createdDate = createdDate;
    this.customer = customer;
    this.ivSync = ivSync;
    this.lnrRootRowViewOrderItem = lnrRootRowViewOrderItem;
    this.predictionNo = predictionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredictionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredictionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout parameters without attaching it, so the
    // returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_prediction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredictionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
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
      // findChildViewById returns whatever type the local expects, so a view of another type under
      // iv_sync fails here with ClassCastException.
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a wrong root type shows up only after
      // createdDate, customer and iv_sync were found; a cast is not a lookup, so id is not
      // reassigned.
      LinearLayout lnrRootRowViewOrderItem = (LinearLayout) rootView;

      id = R.id.prediction_no;
      TextView predictionNo = ViewBindings.findChildViewById(rootView, id);
      if (predictionNo == null) {
        break missingId;
      }

      return new ItemPredictionListBinding((LinearLayout) rootView, createdDate, customer, ivSync,
          lnrRootRowViewOrderItem, predictionNo);
    }
    // For example, with customer missing, id stays R.id.customer and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
