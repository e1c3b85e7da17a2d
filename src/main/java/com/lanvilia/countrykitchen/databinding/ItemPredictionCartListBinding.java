/*
 * Gives typed access to the item_prediction_cart_list layout, a LinearLayout root holding four
 * TextViews. The children use the same IDs as in item_order, but no second field for the root is
 * exposed. inflate builds the tree and hands it to bind, which returns a binding only after
 * finding all four children.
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
 * View binding for the `item_prediction_cart_list.xml` layout.
 */
public final class ItemPredictionCartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderQuantity;

  @NonNull
  public final TextView orderUnitPrice;

  private ItemPredictionCartListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderName, @NonNull TextView orderPrice, @NonNull TextView orderQuantity,
      @NonNull TextView orderUnitPrice) {
    this.rootView = rootView;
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
  public static ItemPredictionCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredictionCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so the layout root itself, not parent, reaches bind;
    // attachToParent then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_prediction_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredictionCartListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The four lookups run in a fixed order; for example, with orderQuantity missing, orderName
    // and orderPrice are found, id becomes R.id.orderQuantity, and the break skips orderUnitPrice
    // entirely.
    missingId: {
      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // LinearLayout but has all its children fails with ClassCastException.
      return new ItemPredictionCartListBinding((LinearLayout) rootView, orderName, orderPrice,
          orderQuantity, orderUnitPrice);
    }
    // id holds the failed lookup's resource ID, and its full resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
