/*
 * Gives typed access to the fragment_view_order layout: a LinearLayout root with a RecyclerView
 * and two TextViews. Both inflate overloads build the tree and pass it to bind, which finds and
 * checks every child, so an instance exists only when all three were found.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

/**
 * View binding for the `fragment_view_order.xml` layout.
 */
public final class FragmentViewOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerOrderList;

  @NonNull
  public final TextView vieworderName;

  @NonNull
  public final TextView vieworderQuantity;

  private FragmentViewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerOrderList, @NonNull TextView vieworderName,
      @NonNull TextView vieworderQuantity) {
    this.rootView = rootView;
    this.recyclerOrderList = recyclerOrderList;
    this.vieworderName = vieworderName;
    this.vieworderQuantity = vieworderQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout parameters from parent without being
    // attached, and makes inflate return that root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_view_order, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first failure breaks out with id still set, so
    // only that view is named even if later ones are missing too.
    missingId: {
      id = R.id.recycler_order_list;
      RecyclerView recyclerOrderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderList == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentViewOrderBinding((LinearLayout) rootView, recyclerOrderList, vieworderName,
          vieworderQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
