/*
 * Wraps the hint_completion_layout tree, whose root is itself a TextView, so the binding needs no
 * child lookups and both getRoot and text1 refer to one view.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvilia.countrykitchen.R;

/**
 * View binding for the `hint_completion_layout.xml` layout.
 */
public final class HintCompletionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private HintCompletionLayoutBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HintCompletionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintCompletionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_completion_layout, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintCompletionLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, which gives an exception named rootView instead of a later
    // failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the only view, so text1 is the root cast once more; a root that is not a
    // TextView throws ClassCastException.
    TextView rootView1 = (TextView) rootView;

    return new HintCompletionLayoutBinding((TextView) rootView, rootView1);
  }
}
