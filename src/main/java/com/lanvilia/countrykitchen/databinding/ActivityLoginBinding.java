/*
 * Binds the activity_login layout, which has a RelativeLayout root holding a form, username and
 * password inputs with their TextInputLayout wrappers, two buttons and a text view. inflate
 * creates the tree and forwards its root to bind. bind resolves each child by ID, stops at the
 * first missing one with a NullPointerException, and otherwise builds the instance through the
 * private constructor. The root is exposed both through getRoot and as rltvRootLogin.
 */
package com.lanvilia.countrykitchen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvilia.countrykitchen.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView build;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button login;

  @NonNull
  public final Button loginlocal;

  @NonNull
  public final EditText password;

  /**
   * Bound to R.id.password_wrraper, spelled exactly as it stands; the field and the ID go
   * together.
   */
  @NonNull
  public final TextInputLayout passwordWrraper;

  /**
   * Same object as rootView: bind takes it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout rltvRootLogin;

  @NonNull
  public final AutoCompleteTextView userName;

  @NonNull
  public final TextInputLayout usernameWrapper;

  /**
   * Only bind calls this. Two Buttons and two TextInputLayouts share types, so argument order
   * alone keeps login, loginlocal and the two wrappers from being swapped.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView build,
      @NonNull LinearLayout emailLoginForm, @NonNull Button login, @NonNull Button loginlocal,
      @NonNull EditText password, @NonNull TextInputLayout passwordWrraper,
      @NonNull RelativeLayout rltvRootLogin, @NonNull AutoCompleteTextView userName,
      @NonNull TextInputLayout usernameWrapper) {
    this.rootView = rootView;
    this.build = build;
    this.emailLoginForm = emailLoginForm;
    this.login = login;
    this.loginlocal = loginlocal;
    this.password = password;
    this.passwordWrraper = passwordWrraper;
    this.rltvRootLogin = rltvRootLogin;
    this.userName = userName;
    this.usernameWrapper = usernameWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. attachToParent
    // set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.build;
      TextView build = ViewBindings.findChildViewById(rootView, id);
      if (build == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginlocal;
      Button loginlocal = ViewBindings.findChildViewById(rootView, id);
      if (loginlocal == null) {
        break missingId;
      }

      // Each lookup searches beneath the root by ID, so the password field and its wrapper are
      // found independently of each other.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_wrraper;
      TextInputLayout passwordWrraper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrraper == null) {
        break missingId;
      }

      // findChildViewById cannot return the root itself, so it is cast instead. A root of any
      // other type throws ClassCastException.
      RelativeLayout rltvRootLogin = (RelativeLayout) rootView;

      id = R.id.user_name;
      AutoCompleteTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.usernameWrapper;
      TextInputLayout usernameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrapper == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, build, emailLoginForm, login,
          loginlocal, password, passwordWrraper, rltvRootLogin, userName, usernameWrapper);
    }
    // For example, if user_name is missing, every earlier lookup has passed, usernameWrapper is
    // never checked, and the message names user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
