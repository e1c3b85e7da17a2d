/*
 * Binds the fragment_last_order layout: a LinearLayout root holding a RecyclerView and two text
 * views. inflate builds the tree and passes it to bind. bind checks recycler_order_list,
 * vieworderName and vieworderQuantity in that order and builds the holder only when all three
 * exist. The first absent view is the one named in the exception.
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

public final class FragmentLastOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerOrderList;

  @NonNull
  public final TextView vieworderName;

  @NonNull
  public final TextView vieworderQuantity;

  /**
   * Private, so only bind constructs instances, after its checks pass.
   */
  private FragmentLastOrderBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below if requested. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_last_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastOrderBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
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

      // The root is cast, not checked by id. A root that is not a LinearLayout passes all three
      // child lookups and then throws ClassCastException here.
      return new FragmentLastOrderBinding((LinearLayout) rootView, recyclerOrderList, vieworderName,
          vieworderQuantity);
    }
    // For example, "Missing required view with ID: com.lanvilia.countrykitchen:id/vieworderQuantity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
