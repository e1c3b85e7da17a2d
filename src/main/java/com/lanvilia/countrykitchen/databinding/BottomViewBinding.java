/*
 * Binds the bottom_view layout: a RelativeLayout root holding a progress bar and two text views.
 * inflate creates the tree and passes it to bind. bind checks progressBar, statusBarText and
 * tv_retry in that order and builds the holder only when all three exist. The root appears twice,
 * as the private rootView and as the public bottomLayout.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvilia.countrykitchen.R;

public final class BottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusBarText;

  @NonNull
  public final TextView tvRetry;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private BottomViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView statusBarText,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.statusBarText = statusBarText;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only on request. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing
    int id;
    missingId: {
      // Cast rather than looked up. A root that is not a RelativeLayout throws ClassCastException
      // before the child checks.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      // Checks stop at the first miss. If both progressBar and tv_retry were absent, only
      // progressBar would be reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBarText;
      TextView statusBarText = ViewBindings.findChildViewById(rootView, id);
      if (statusBarText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new BottomViewBinding((RelativeLayout) rootView, bottomLayout, progressBar,
          statusBarText, tvRetry);
    }
    // For example, a layout lacking tv_retry ends with "Missing required view with ID:
    // com.lanvilia.countrykitchen:id/tv_retry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
