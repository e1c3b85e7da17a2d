/*
 * Holds direct references to the views of the activity_add_order layout, so callers need not
 * search the tree by ID. Either inflate builds the tree from that layout and hands its root to
 * bind, or bind is called on a root that is already inflated. bind looks up each required child
 * and passes them all to the private constructor. The resulting object only stores these
 * references and returns the root through getRoot.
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

public final class ActivityAddOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All view fields are final and set only through bind after every lookup has succeeded, so they
   * are never null on a built instance.
   */
  @NonNull
  public final FloatingActionButton editFab;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView, exposed as a public field under the root's own name.
   */
  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  @NonNull
  public final LinearLayout rootLnrLayoutTabBar;

  @NonNull
  public final TabLayout tabs;

  private ActivityAddOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton editFab, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivBack, @NonNull RelativeLayout relativeLayoutRoot,
      @NonNull LinearLayout rootLnrLayoutTabBar, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.editFab = editFab;
    this.frameContainer = frameContainer;
    this.ivBack = ivBack;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.rootLnrLayoutTabBar = rootLnrLayoutTabBar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the inflater returns the layout root rather than parent, and
    // bind receives the right view; attaching is done separately by addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayoutRoot = (RelativeLayout) rootView;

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

      return new ActivityAddOrderBinding((RelativeLayout) rootView, editFab, frameContainer, ivBack,
          relativeLayoutRoot, rootLnrLayoutTabBar, tabs);
    }
    // id still holds the ID whose lookup failed. For example, if editFab and frame_container are
    // found but iv_back is not, the message names iv_back and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
