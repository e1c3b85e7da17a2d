/*
 * Binds the widgets of the fragment_prediction layout to typed, non-null fields, so callers can
 * reach each one without repeated id lookups. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind finds each of twenty required child views
 * by id, casts the root to CoordinatorLayout and passes everything to the private constructor. A
 * binding exists only once every lookup has succeeded; if any fails, bind throws instead of
 * returning a partial object. All fields are final and set once, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class FragmentPredictionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same cast root view here and into
   * coordinatorLayout, so both fields refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText barcode;

  @NonNull
  public final ImageButton barcodeImage;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same CoordinatorLayout
   * that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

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
   * bind assigns the found view straight to this type, so a view of another class under this id
   * fails with a ClassCastException rather than the missing-view error.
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
  public final TextView tvPredictionDate;

  @NonNull
  public final TextView tvTitleOrderCreditNo;

  private FragmentPredictionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText barcode, @NonNull ImageButton barcodeImage,
      @NonNull Spinner categorySpinner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView discountText, @NonNull EditText etProductCodeForFilter,
      @NonNull ImageView orderAdd, @NonNull TextView orderName, @NonNull TextView orderPrice,
      @NonNull TextView orderQuantity, @NonNull ImageView orderRemove, @NonNull ImageView orderSub,
      @NonNull TextView orderUnitPrice, @NonNull AppCompatSpinner productSpinner,
      @NonNull EditText quantityEdit, @NonNull RecyclerView recyclerOrderList,
      @NonNull TextView totalPriceText, @NonNull TextView tvDiscountRate,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPredictionDate,
      @NonNull TextView tvTitleOrderCreditNo) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeImage = barcodeImage;
    this.categorySpinner = categorySpinner;
    this.coordinatorLayout = coordinatorLayout;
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
    this.tvPredictionDate = tvPredictionDate;
    this.tvTitleOrderCreditNo = tvTitleOrderCreditNo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is always false here and done just below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_prediction, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere from the same layout; rootView must be a
   * CoordinatorLayout, or the cast inside the block throws ClassCastException once the first three
   * lookups have passed.
   */
  @NonNull
  public static FragmentPredictionBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it; the only
    // normal way out is the return, so the code after the block runs only on a failure.
    missingId: {
      // id is set before each lookup so that a break leaves it naming that view; for example, if
      // both barcode and orderName are absent, the break happens at barcode and only barcode is
      // reported, because the checks run in this order.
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

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so this field needs no null check.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      id = R.id.tv_prediction_date;
      TextView tvPredictionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionDate == null) {
        break missingId;
      }

      id = R.id.tv_title_order_credit_no;
      TextView tvTitleOrderCreditNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrderCreditNo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded; rootView is cast again for the root
      // field, giving the same object already held in coordinatorLayout.
      return new FragmentPredictionBinding((CoordinatorLayout) rootView, barcode, barcodeImage,
          categorySpinner, coordinatorLayout, discountText, etProductCodeForFilter, orderAdd,
          orderName, orderPrice, orderQuantity, orderRemove, orderSub, orderUnitPrice,
          productSpinner, quantityEdit, recyclerOrderList, totalPriceText, tvDiscountRate,
          tvOrderNo, tvPredictionDate, tvTitleOrderCreditNo);
    }
    // getResourceName turns the numeric id left by the failed check into its full
    // package:type/name form, so the exception message names the missing view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
