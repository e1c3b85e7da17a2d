/*
 * Binds the fragment_customer layout to typed fields for twelve child views: a card, an
 * auto-complete text field, a LinearLayout and nine text views. Their ids name a customer's name,
 * contact, four address lines and two telephones. inflate produces the tree and passes it to bind.
 * bind looks up the twelve children in the order their fields are declared and returns the holder
 * only when every one is present. The LinearLayout root is not looked up and has no public field
 * of its own; callers reach it through getRoot.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind guarantees that none is
   * null.
   */
  @NonNull
  public final CardView cardRootCustomerDetails;

  @NonNull
  public final TextView customerAddress1;

  @NonNull
  public final TextView customerAddress2;

  @NonNull
  public final TextView customerAddress3;

  @NonNull
  public final TextView customerAddress4;

  @NonNull
  public final TextView customerContactName;

  @NonNull
  public final TextView customerName;

  /**
   * Typed AutoCompleteTextView, so the view with id customer_name_ac must be one. Otherwise the
   * assignment from its lookup throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView customerNameAc;

  @NonNull
  public final TextView customerTelephone1;

  @NonNull
  public final TextView customerTelephone2;

  @NonNull
  public final LinearLayout linCustomerDetail;

  @NonNull
  public final TextView tvCustomerName;

  /**
   * Private. The argument order matches both the field order and the lookup order in bind.
   */
  private FragmentCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardRootCustomerDetails, @NonNull TextView customerAddress1,
      @NonNull TextView customerAddress2, @NonNull TextView customerAddress3,
      @NonNull TextView customerAddress4, @NonNull TextView customerContactName,
      @NonNull TextView customerName, @NonNull AutoCompleteTextView customerNameAc,
      @NonNull TextView customerTelephone1, @NonNull TextView customerTelephone2,
      @NonNull LinearLayout linCustomerDetail, @NonNull TextView tvCustomerName) {
    this.rootView = rootView;
    this.cardRootCustomerDetails = cardRootCustomerDetails;
    this.customerAddress1 = customerAddress1;
    this.customerAddress2 = customerAddress2;
    this.customerAddress3 = customerAddress3;
    this.customerAddress4 = customerAddress4;
    this.customerContactName = customerContactName;
    this.customerName = customerName;
    this.customerNameAc = customerNameAc;
    this.customerTelephone1 = customerTelephone1;
    this.customerTelephone2 = customerTelephone2;
    this.linCustomerDetail = linCustomerDetail;
    this.tvCustomerName = tvCustomerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent. That
    // root is what bind and getRoot need.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's
    // resource id, so the constructor is skipped.
    missingId: {
      id = R.id.card_root_customer_details;
      CardView cardRootCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardRootCustomerDetails == null) {
        break missingId;
      }

      id = R.id.customer_address_1;
      TextView customerAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress1 == null) {
        break missingId;
      }

      id = R.id.customer_address_2;
      TextView customerAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress2 == null) {
        break missingId;
      }

      id = R.id.customer_address_3;
      TextView customerAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress3 == null) {
        break missingId;
      }

      id = R.id.customer_address_4;
      TextView customerAddress4 = ViewBindings.findChildViewById(rootView, id);
      if (customerAddress4 == null) {
        break missingId;
      }

      id = R.id.customer_contact_name;
      TextView customerContactName = ViewBindings.findChildViewById(rootView, id);
      if (customerContactName == null) {
        break missingId;
      }

      // customer_name and tv_customer_name are separate ids with separate fields, and both must
      // exist.
      id = R.id.customer_name;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customer_name_ac;
      AutoCompleteTextView customerNameAc = ViewBindings.findChildViewById(rootView, id);
      if (customerNameAc == null) {
        break missingId;
      }

      id = R.id.customer_telephone_1;
      TextView customerTelephone1 = ViewBindings.findChildViewById(rootView, id);
      if (customerTelephone1 == null) {
        break missingId;
      }

      id = R.id.customer_telephone_2;
      TextView customerTelephone2 = ViewBindings.findChildViewById(rootView, id);
      if (customerTelephone2 == null) {
        break missingId;
      }

      id = R.id.lin_customer_detail;
      LinearLayout linCustomerDetail = ViewBindings.findChildViewById(rootView, id);
      if (linCustomerDetail == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // Runs only after all twelve lookups have succeeded.
      return new FragmentCustomerBinding((LinearLayout) rootView, cardRootCustomerDetails,
          customerAddress1, customerAddress2, customerAddress3, customerAddress4,
          customerContactName, customerName, customerNameAc, customerTelephone1, customerTelephone2,
          linCustomerDetail, tvCustomerName);
    }
    // For example, a missing customer_telephone_2 yields "Missing required view with ID:
    // com.lanvilia.countrykitchen:id/customer_telephone_2".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so callers can never hold a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
