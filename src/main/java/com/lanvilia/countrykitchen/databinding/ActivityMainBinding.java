/*
 * Keeps direct references to the fourteen named views of the activity_main layout, plus its
 * RelativeLayout root, so callers do not repeat findViewById calls. The inflate overloads build
 * the view tree and pass its root to bind. Callers holding a tree already can call bind directly.
 * bind looks up every view in a fixed order and hands them all to the private constructor, so a
 * binding exists only when every view was found. When a lookup comes back empty, bind throws
 * instead of returning a partly filled object.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to RelativeLayout. The constructor is called only from
   * bind, so getRoot returns exactly that view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind already checked
   * for null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final TextView build;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final LinearLayout lnrRootOfBottomView;

  @NonNull
  public final Button menuAddCredit;

  @NonNull
  public final Button menuAddOrederPrediction;

  @NonNull
  public final Button menuAddordr;

  @NonNull
  public final Button menuViewCredit;

  @NonNull
  public final Button menuViewOrder;

  @NonNull
  public final Button menuViewOrederPrediction;

  @NonNull
  public final RelativeLayout rltvHeader;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvTitle;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView build,
      @NonNull ImageView ivLogout, @NonNull ImageView ivSettings, @NonNull ImageView ivSync,
      @NonNull LinearLayout lnrRootOfBottomView, @NonNull Button menuAddCredit,
      @NonNull Button menuAddOrederPrediction, @NonNull Button menuAddordr,
      @NonNull Button menuViewCredit, @NonNull Button menuViewOrder,
      @NonNull Button menuViewOrederPrediction, @NonNull RelativeLayout rltvHeader,
      @NonNull TextView tvHowToUse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.build = build;
    this.ivLogout = ivLogout;
    this.ivSettings = ivSettings;
    this.ivSync = ivSync;
    this.lnrRootOfBottomView = lnrRootOfBottomView;
    this.menuAddCredit = menuAddCredit;
    this.menuAddOrederPrediction = menuAddOrederPrediction;
    this.menuAddordr = menuAddordr;
    this.menuViewCredit = menuViewCredit;
    this.menuViewOrder = menuViewOrder;
    this.menuViewOrederPrediction = menuViewOrederPrediction;
    this.rltvHeader = rltvHeader;
    this.tvHowToUse = tvHowToUse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToParent false. The root gets no layout params from a
   * container and is not added to any view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * A null parent there raises NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while a non-null parent
    // still supplies the root's layout params. Attaching is then decided only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required view sits under rootView. rootView itself must be a
   * RelativeLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each step sets this to the ID it is about to search for, so after a break it still holds the
    // ID that failed.
    int id;
    // A break leaves this labeled block, skipping the return and reaching the throw below. Lookups
    // stop at the first null. For example, if lnr_root_of_bottom_view is absent, the four lookups
    // before it succeed, id stays at R.id.lnr_root_of_bottom_view, and only that view is reported
    // even when later views are absent too.
    missingId: {
      id = R.id.build;
      TextView build = ViewBindings.findChildViewById(rootView, id);
      if (build == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.lnr_root_of_bottom_view;
      LinearLayout lnrRootOfBottomView = ViewBindings.findChildViewById(rootView, id);
      if (lnrRootOfBottomView == null) {
        break missingId;
      }

      id = R.id.menuAddCredit;
      Button menuAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (menuAddCredit == null) {
        break missingId;
      }

      id = R.id.menuAddOrederPrediction;
      Button menuAddOrederPrediction = ViewBindings.findChildViewById(rootView, id);
      if (menuAddOrederPrediction == null) {
        break missingId;
      }

      id = R.id.menuAddordr;
      Button menuAddordr = ViewBindings.findChildViewById(rootView, id);
      if (menuAddordr == null) {
        break missingId;
      }

      id = R.id.menuViewCredit;
      Button menuViewCredit = ViewBindings.findChildViewById(rootView, id);
      if (menuViewCredit == null) {
        break missingId;
      }

      id = R.id.menuViewOrder;
      Button menuViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuViewOrder == null) {
        break missingId;
      }

      id = R.id.menuViewOrederPrediction;
      Button menuViewOrederPrediction = ViewBindings.findChildViewById(rootView, id);
      if (menuViewOrederPrediction == null) {
        break missingId;
      }

      id = R.id.rltv_header;
      RelativeLayout rltvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rltvHeader == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views.
      return new ActivityMainBinding((RelativeLayout) rootView, build, ivLogout, ivSettings, ivSync,
          lnrRootOfBottomView, menuAddCredit, menuAddOrederPrediction, menuAddordr, menuViewCredit,
          menuViewOrder, menuViewOrederPrediction, rltvHeader, tvHowToUse, tvTitle);
    }
    // Turns the numeric ID into a readable name such as com.lanvilia.countrykitchen:id/tv_title, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
