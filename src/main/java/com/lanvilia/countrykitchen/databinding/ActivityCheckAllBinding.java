/*
 * Binds the activity_check_all layout: a continue button, a header, ten check boxes and ten text
 * fields, all below a RelativeLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up 22 children in field order and stops at the first one that is absent, then builds
 * the instance through the private constructor. Callers read the public final fields and attach
 * the layout through getRoot.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class ActivityCheckAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First lookup in bind; if this button is absent, bind fails before any other view is checked.
   */
  @NonNull
  public final Button continueButton;

  /**
   * Not looked up. It is the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  /**
   * Each check box and each text field is looked up on its own ID. bind only requires that every
   * ID exists under the root, not that a box and its text field are related in the layout.
   */
  @NonNull
  public final CheckBox homCheckBox;

  @NonNull
  public final EditText homEdt;

  @NonNull
  public final CheckBox indicatorsCheckBox;

  @NonNull
  public final EditText indicatorsEdt;

  @NonNull
  public final CheckBox lightsCheckBox;

  @NonNull
  public final EditText lightsEdt;

  @NonNull
  public final LinearLayout lnrHeader;

  @NonNull
  public final CheckBox mileageCheckBox;

  @NonNull
  public final EditText mileageEdt;

  @NonNull
  public final CheckBox oilsCheckBox;

  @NonNull
  public final EditText oilsEdt;

  @NonNull
  public final EditText typesEdt;

  @NonNull
  public final CheckBox tyresCheckBox;

  @NonNull
  public final CheckBox vehicleRegCheckBox;

  @NonNull
  public final EditText vehicleRegEdt;

  @NonNull
  public final CheckBox waterLevelsCheckBox;

  @NonNull
  public final EditText waterLevelsEdt;

  @NonNull
  public final CheckBox windowsCheckBox;

  @NonNull
  public final EditText windowsEdt;

  @NonNull
  public final CheckBox wipersCheckBox;

  @NonNull
  public final EditText wipersEdt;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. Arguments are
   * stored as given.
   */
  private ActivityCheckAllBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButton, @NonNull RelativeLayout coordinatorLayout,
      @NonNull CheckBox homCheckBox, @NonNull EditText homEdt, @NonNull CheckBox indicatorsCheckBox,
      @NonNull EditText indicatorsEdt, @NonNull CheckBox lightsCheckBox,
      @NonNull EditText lightsEdt, @NonNull LinearLayout lnrHeader,
      @NonNull CheckBox mileageCheckBox, @NonNull EditText mileageEdt,
      @NonNull CheckBox oilsCheckBox, @NonNull EditText oilsEdt, @NonNull EditText typesEdt,
      @NonNull CheckBox tyresCheckBox, @NonNull CheckBox vehicleRegCheckBox,
      @NonNull EditText vehicleRegEdt, @NonNull CheckBox waterLevelsCheckBox,
      @NonNull EditText waterLevelsEdt, @NonNull CheckBox windowsCheckBox,
      @NonNull EditText windowsEdt, @NonNull CheckBox wipersCheckBox,
      @NonNull EditText wipersEdt) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.homCheckBox = homCheckBox;
    this.homEdt = homEdt;
    this.indicatorsCheckBox = indicatorsCheckBox;
    this.indicatorsEdt = indicatorsEdt;
    this.lightsCheckBox = lightsCheckBox;
    this.lightsEdt = lightsEdt;
    this.lnrHeader = lnrHeader;
    this.mileageCheckBox = mileageCheckBox;
    this.mileageEdt = mileageEdt;
    this.oilsCheckBox = oilsCheckBox;
    this.oilsEdt = oilsEdt;
    this.typesEdt = typesEdt;
    this.tyresCheckBox = tyresCheckBox;
    this.vehicleRegCheckBox = vehicleRegCheckBox;
    this.vehicleRegEdt = vehicleRegEdt;
    this.waterLevelsCheckBox = waterLevelsCheckBox;
    this.waterLevelsEdt = waterLevelsEdt;
    this.windowsCheckBox = windowsCheckBox;
    this.windowsEdt = windowsEdt;
    this.wipersCheckBox = wipersCheckBox;
    this.wipersEdt = wipersEdt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as coordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCheckAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the layout root itself for bind. Attaching, when
    // asked, is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAllBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the field order. The first null breaks out of the block, leaving id set to
      // the ID that failed.
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only beneath rootView and cannot return
      // the root. A non-RelativeLayout root throws ClassCastException.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      id = R.id.homCheckBox;
      CheckBox homCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (homCheckBox == null) {
        break missingId;
      }

      id = R.id.homEdt;
      EditText homEdt = ViewBindings.findChildViewById(rootView, id);
      if (homEdt == null) {
        break missingId;
      }

      id = R.id.indicatorsCheckBox;
      CheckBox indicatorsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsCheckBox == null) {
        break missingId;
      }

      id = R.id.indicatorsEdt;
      EditText indicatorsEdt = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsEdt == null) {
        break missingId;
      }

      id = R.id.lightsCheckBox;
      CheckBox lightsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lightsCheckBox == null) {
        break missingId;
      }

      id = R.id.lightsEdt;
      EditText lightsEdt = ViewBindings.findChildViewById(rootView, id);
      if (lightsEdt == null) {
        break missingId;
      }

      // R.id names mix underscore and camel-case styles; each lookup uses the name exactly as
      // declared for that view.
      id = R.id.lnr_header;
      LinearLayout lnrHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnrHeader == null) {
        break missingId;
      }

      id = R.id.mileageCheckBox;
      CheckBox mileageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mileageCheckBox == null) {
        break missingId;
      }

      id = R.id.mileageEdt;
      EditText mileageEdt = ViewBindings.findChildViewById(rootView, id);
      if (mileageEdt == null) {
        break missingId;
      }

      id = R.id.oilsCheckBox;
      CheckBox oilsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oilsCheckBox == null) {
        break missingId;
      }

      id = R.id.oilsEdt;
      EditText oilsEdt = ViewBindings.findChildViewById(rootView, id);
      if (oilsEdt == null) {
        break missingId;
      }

      id = R.id.typesEdt;
      EditText typesEdt = ViewBindings.findChildViewById(rootView, id);
      if (typesEdt == null) {
        break missingId;
      }

      id = R.id.tyresCheckBox;
      CheckBox tyresCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tyresCheckBox == null) {
        break missingId;
      }

      id = R.id.vehicleRegCheckBox;
      CheckBox vehicleRegCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegCheckBox == null) {
        break missingId;
      }

      id = R.id.vehicleRegEdt;
      EditText vehicleRegEdt = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegEdt == null) {
        break missingId;
      }

      id = R.id.waterLevelsCheckBox;
      CheckBox waterLevelsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (waterLevelsCheckBox == null) {
        break missingId;
      }

      id = R.id.waterLevelsEdt;
      EditText waterLevelsEdt = ViewBindings.findChildViewById(rootView, id);
      if (waterLevelsEdt == null) {
        break missingId;
      }

      id = R.id.windowsCheckBox;
      CheckBox windowsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (windowsCheckBox == null) {
        break missingId;
      }

      id = R.id.windowsEdt;
      EditText windowsEdt = ViewBindings.findChildViewById(rootView, id);
      if (windowsEdt == null) {
        break missingId;
      }

      id = R.id.wipersCheckBox;
      CheckBox wipersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wipersCheckBox == null) {
        break missingId;
      }

      id = R.id.wipersEdt;
      EditText wipersEdt = ViewBindings.findChildViewById(rootView, id);
      if (wipersEdt == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. Many arguments share a type (ten CheckBox, ten
      // EditText), so swapping two of them would still compile but would bind the wrong views; the
      // order must match the constructor.
      return new ActivityCheckAllBinding((RelativeLayout) rootView, continueButton, coordinatorLayout,
          homCheckBox, homEdt, indicatorsCheckBox, indicatorsEdt, lightsCheckBox, lightsEdt,
          lnrHeader, mileageCheckBox, mileageEdt, oilsCheckBox, oilsEdt, typesEdt, tyresCheckBox,
          vehicleRegCheckBox, vehicleRegEdt, waterLevelsCheckBox, waterLevelsEdt, windowsCheckBox,
          windowsEdt, wipersCheckBox, wipersEdt);
    }
    // For example, if only wipersEdt is missing, the 21 earlier lookups pass, id ends as
    // R.id.wipersEdt, and getResourceName gives its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that lacks any required view fail at
    // bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
