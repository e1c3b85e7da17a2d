/*
 * Binds the fragment_order layout: a RelativeLayout root with eighteen child views. They are three
 * edit texts, an image button, three image views, a spinner, a RecyclerView and nine text views.
 * inflate creates the tree and passes it to bind. bind looks up the children in the order their
 * fields are declared and constructs the holder only if every lookup succeeds. The first missing
 * id is named in the exception, and the root has no public field of its own beyond getRoot.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText barcode;

  @NonNull
  public final ImageButton barcodeImage;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final EditText etProductCodeForFilter;

  @NonNull
  public final ImageView orderAdd;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderQuantity;

  @NonNull
  public final ImageView orderRemove;

  @NonNull
  public final ImageView orderSub;

  @NonNull
  public final TextView orderUnitPrice;

  /**
   * Typed AppCompatSpinner, so the productSpinner view must be that class or a subclass. Otherwise
   * the assignment from its lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner productSpinner;

  @NonNull
  public final EditText quantityEdit;

  @NonNull
  public final RecyclerView recyclerOrderList;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTitleOrderCreditNo;

  /**
   * Takes nineteen parameters: the root, then the eighteen children in lookup order.
   */
  private FragmentOrderBinding(@NonNull RelativeLayout rootView, @NonNull EditText barcode,
      @NonNull ImageButton barcodeImage, @NonNull TextView discountText,
      @NonNull EditText etProductCodeForFilter, @NonNull ImageView orderAdd,
      @NonNull TextView orderName, @NonNull TextView orderPrice, @NonNull TextView orderQuantity,
      @NonNull ImageView orderRemove, @NonNull ImageView orderSub, @NonNull TextView orderUnitPrice,
      @NonNull AppCompatSpinner productSpinner, @NonNull EditText quantityEdit,
      @NonNull RecyclerView recyclerOrderList, @NonNull TextView totalPriceText,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvOrderNo,
      @NonNull TextView tvTitleOrderCreditNo) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeImage = barcodeImage;
    this.discountText = discountText;
    this.etProductCodeForFilter = etProductCodeForFilter;
    this.orderAdd = orderAdd;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
    this.orderQuantity = orderQuantity;
    this.orderRemove = orderRemove;
    this.orderSub = orderSub;
    this.orderUnitPrice = orderUnitPrice;
    this.productSpinner = productSpinner;
    this.quantityEdit = quantityEdit;
    this.recyclerOrderList = recyclerOrderList;
    this.totalPriceText = totalPriceText;
    this.tvDiscountRate = tvDiscountRate;
    this.tvOrderNo = tvOrderNo;
    this.tvTitleOrderCreditNo = tvTitleOrderCreditNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. If parent were
    // returned, bind would fail at the RelativeLayout cast or at the child lookups.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that failed. With
      // both barcode and quantityEdit absent, the message names barcode, since it is checked
      // first.
      id = R.id.barcode;
      EditText barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcodeImage;
      ImageButton barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.et_product_code_for_filter;
      EditText etProductCodeForFilter = ViewBindings.findChildViewById(rootView, id);
      if (etProductCodeForFilter == null) {
        break missingId;
      }

      id = R.id.orderAdd;
      ImageView orderAdd = ViewBindings.findChildViewById(rootView, id);
      if (orderAdd == null) {
        break missingId;
      }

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

      id = R.id.orderRemove;
      ImageView orderRemove = ViewBindings.findChildViewById(rootView, id);
      if (orderRemove == null) {
        break missingId;
      }

      id = R.id.orderSub;
      ImageView orderSub = ViewBindings.findChildViewById(rootView, id);
      if (orderSub == null) {
        break missingId;
      }

      id = R.id.orderUnitPrice;
      TextView orderUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderUnitPrice == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      AppCompatSpinner productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.quantityEdit;
      EditText quantityEdit = ViewBindings.findChildViewById(rootView, id);
      if (quantityEdit == null) {
        break missingId;
      }

      // The id name matches the one FragmentLastOrderBinding uses. Each binding searches only
      // beneath the root it was given, so the lookup finds the view in this layout's tree.
      id = R.id.recycler_order_list;
      RecyclerView recyclerOrderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderList == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_discount_rate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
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

      // rootView is cast only here. A root of another type passes every child check and then
      // throws ClassCastException.
      return new FragmentOrderBinding((RelativeLayout) rootView, barcode, barcodeImage,
          discountText, etProductCodeForFilter, orderAdd, orderName, orderPrice, orderQuantity,
          orderRemove, orderSub, orderUnitPrice, productSpinner, quantityEdit, recyclerOrderList,
          totalPriceText, tvDiscountRate, tvOrderNo, tvTitleOrderCreditNo);
    }
    // For example, a missing quantityEdit yields "Missing required view with ID:
    // com.lanvilia.countrykitchen:id/quantityEdit".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; any later ones stay unchecked until that view is
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
