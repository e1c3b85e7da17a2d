/*
 * Binds the widgets of the fragment_prediction_customer layout to typed, non-null fields. Either
 * inflate overload builds the tree from the layout resource and hands its root to bind. bind looks
 * up twelve child views by id, casts the root to LinearLayout and passes everything to the private
 * constructor. A binding is created only when every lookup succeeds; otherwise bind throws, naming
 * the first view it could not find.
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

public final class FragmentPredictionCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; unlike some other bindings, it is not also
   * exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * The lookup in bind assigns straight to AutoCompleteTextView, so a view of another class under
   * this id causes a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final AutoCompleteTextView customerNameAc;

  @NonNull
  public final TextView customerTelephone1;

  @NonNull
  public final TextView customerTelephone2;

  /**
   * Found by its own id rather than taken from the root, so it is a separate lookup that can fail
   * even though the root is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout linCustomerDetail;

  @NonNull
  public final TextView tvCustomerName;

  private FragmentPredictionCustomerBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent and no attachment; the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentPredictionCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictionCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout params for the root;
    // attachment is always false here so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_prediction_customer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FragmentPredictionCustomerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it holding the view that failed; with
      // several views missing, only the first in this order, starting with
      // card_root_customer_details, is reported.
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

      // Reached only when all twelve lookups succeeded; the cast happens here, after the checks,
      // so a wrong root type fails last.
      return new FragmentPredictionCustomerBinding((LinearLayout) rootView, cardRootCustomerDetails,
          customerAddress1, customerAddress2, customerAddress3, customerAddress4,
          customerContactName, customerName, customerNameAc, customerTelephone1, customerTelephone2,
          linCustomerDetail, tvCustomerName);
    }
    // getResourceName converts the id of the failed lookup into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
