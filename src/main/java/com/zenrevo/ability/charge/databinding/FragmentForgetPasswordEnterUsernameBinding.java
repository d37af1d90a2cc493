/*
 * Wraps the forgotten-password screen's root layout and its back icon, title, username and
 * SMS-code fields, clear icon and two buttons in typed final fields, so callers look each one up
 * only once. Both inflate overloads build the layout and end in bind, and bind can also wrap a
 * view inflated elsewhere. bind finds each child by id in a fixed order, and the private
 * constructor only stores what it found, so every view field of a returned binding is non-null.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_forget_password_enter_username layout.
 */
public final class FragmentForgetPasswordEnterUsernameBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it as the screen's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClearUsername;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final Button btnNext;

  private FragmentForgetPasswordEnterUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView title, @NonNull EditText etUsername,
      @NonNull ImageView ivClearUsername, @NonNull EditText etSmsCode, @NonNull Button btnSendCode,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.title = title;
    this.etUsername = etUsername;
    this.ivClearUsername = ivClearUsername;
    this.etSmsCode = etSmsCode;
    this.btnSendCode = btnSendCode;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordEnterUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordEnterUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, while parent
    // still supplies the root's layout params. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forget_password_enter_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordEnterUsernameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.forget_password_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_clear_username;
      ImageView ivClearUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivClearUsername == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentForgetPasswordEnterUsernameBinding((ConstraintLayout) rootView, btnBack,
          title, etUsername, ivClearUsername, etSmsCode, btnSendCode, btnNext);
    }
    // Turns the numeric id into a name such as package:id/et_sms_code, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
