/*
 * Gives typed access to the views of the activity_add_predictions layout. inflate creates the tree
 * and passes its root to bind. bind finds each required child under that root and hands them to
 * the private constructor, which only stores them. Unlike the add-order binding, this class keeps
 * no separate field for the root beyond rootView.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lanvilia.countrykitchen.R;

public final class ActivityAddPredictionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled only by bind after a successful lookup, so it is non-null on any built instance.
   */
  @NonNull
  public final FloatingActionButton editFab;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rootLnrLayoutTabBar;

  @NonNull
  public final TabLayout tabs;

  private ActivityAddPredictionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton editFab, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivBack, @NonNull LinearLayout rootLnrLayoutTabBar,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.editFab = editFab;
    this.frameContainer = frameContainer;
    this.ivBack = ivBack;
    this.rootLnrLayoutTabBar = rootLnrLayoutTabBar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPredictionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPredictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so that the returned view is the layout root that bind expects. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_predictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPredictionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one in
      // this order is reported.
      id = R.id.editFab;
      FloatingActionButton editFab = ViewBindings.findChildViewById(rootView, id);
      if (editFab == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.root_lnr_layout_tab_bar;
      LinearLayout rootLnrLayoutTabBar = ViewBindings.findChildViewById(rootView, id);
      if (rootLnrLayoutTabBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new ActivityAddPredictionsBinding((RelativeLayout) rootView, editFab, frameContainer,
          ivBack, rootLnrLayoutTabBar, tabs);
    }
    // For example, if only tabs is missing, the four earlier lookups pass, id ends as R.id.tabs,
    // and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
