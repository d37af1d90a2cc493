/*
 * Binds the fragment_forget_password_enter_password layout. inflate builds the view tree and
 * passes its root to bind. bind looks up eight views by id and stores them in final public fields:
 * one Button, two EditTexts and five ImageViews. Each EditText has its own pair of icon views next
 * to it. There are no includes, so every lookup happens here, in a fixed order. The binding either
 * comes back complete or bind throws naming the first id it could not find.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_forget_password_enter_password layout.
 */
public final class FragmentForgetPasswordEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView despite its name. The layout entry btn_back must be an ImageView or
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearPassword;

  /**
   * The binding only exposes the icon. Any toggling of the password field's input type is left to
   * callers.
   */
  @NonNull
  public final ImageView ivEyePassword;

  @NonNull
  public final EditText etPasswordConfirmed;

  @NonNull
  public final ImageView ivClearPasswordConfirmed;

  @NonNull
  public final ImageView ivEyePasswordConfirmed;

  @NonNull
  public final Button btnConfirm;

  /**
   * Private, so only bind creates instances, after checking each view for null.
   */
  private FragmentForgetPasswordEnterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull EditText etPassword, @NonNull ImageView ivClearPassword,
      @NonNull ImageView ivEyePassword, @NonNull EditText etPasswordConfirmed,
      @NonNull ImageView ivClearPasswordConfirmed, @NonNull ImageView ivEyePasswordConfirmed,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etPassword = etPassword;
    this.ivClearPassword = ivClearPassword;
    this.ivEyePassword = ivEyePassword;
    this.etPasswordConfirmed = etPasswordConfirmed;
    this.ivClearPasswordConfirmed = ivClearPasswordConfirmed;
    this.ivEyePasswordConfirmed = ivEyePasswordConfirmed;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root rather than
    // parent. parent is still passed so the root gets matching layout params. addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forget_password_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordEnterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id. For example, if et_password is missing, the break happens
    // with id set to R.id.et_password, after btn_back was found and before any later view is
    // looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_eye_password;
      ImageView ivEyePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirmed;
      EditText etPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.iv_clear_password_confirmed;
      ImageView ivClearPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.iv_eye_password_confirmed;
      ImageView ivEyePasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Another type throws
      // ClassCastException.
      return new FragmentForgetPasswordEnterPasswordBinding((ConstraintLayout) rootView, btnBack,
          etPassword, ivClearPassword, ivEyePassword, etPasswordConfirmed, ivClearPasswordConfirmed,
          ivEyePasswordConfirmed, btnConfirm);
    }
    // Reached only through a break. getResourceName maps the saved id to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
