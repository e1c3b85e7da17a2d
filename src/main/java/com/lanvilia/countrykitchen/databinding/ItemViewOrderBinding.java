/*
 * Gives typed access to the item_view_order layout, a LinearLayout root with two TextViews that
 * use the same IDs as the two TextViews in fragment_view_order. inflate builds the tree and passes
 * it to bind, which returns a binding only when both are found.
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
 * View binding for the `item_view_order.xml` layout.
 */
public final class ItemViewOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vieworderName;

  @NonNull
  public final TextView vieworderQuantity;

  private ItemViewOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView vieworderName,
      @NonNull TextView vieworderQuantity) {
    this.rootView = rootView;
    this.vieworderName = vieworderName;
    this.vieworderQuantity = vieworderQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the layout root, not parent, is passed to
    // bind; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If vieworderName is missing, the block exits before vieworderQuantity is searched, so only
    // the first absent ID reaches the message.
    missingId: {
      id = R.id.vieworderName;
      TextView vieworderName = ViewBindings.findChildViewById(rootView, id);
      if (vieworderName == null) {
        break missingId;
      }

      id = R.id.vieworderQuantity;
      TextView vieworderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (vieworderQuantity == null) {
        break missingId;
      }

      // The cast runs after both lookups; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ItemViewOrderBinding((LinearLayout) rootView, vieworderName, vieworderQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
