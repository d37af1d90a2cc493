/*
 * Binds the login screen, whose views include logo images, password and SMS tabs with underline
 * views, username, password and SMS-code fields with their icons, agreement texts and checkbox,
 * the login button and an included success layout. Callers inflate it through either inflate
 * overload or pass an existing view to bind. bind checks twenty-four children by id in a fixed
 * order, then hands the last one, the success layout's root, to LayoutLoginSuccessBinding.bind.
 * The private constructor only stores the results, and every view it receives from bind has been
 * checked for null.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutLoginSuccessBinding;
import com.zenrevo.ability.charge.R;

/**
 * Login screen: phone number with password or SMS code, agreement and a success banner.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The children below are declared in the same order in which bind looks them up.
   */
  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final ImageView loginLogoAnimated;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginMethodIcon;

  @NonNull
  public final TextView loginSwitchPassword;

  @NonNull
  public final TextView loginSwitchSms;

  /**
   * Typed as plain View, as are loginTabSmsLine, loginCodeGroup and loginPasswordGroup, so only
   * View methods are available on them without a cast.
   */
  @NonNull
  public final View loginTabPasswordLine;

  @NonNull
  public final View loginTabSmsLine;

  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final ImageView loginClearUsername;

  @NonNull
  public final View loginCodeGroup;

  /**
   * A ConstraintLayout below the root; findChildViewById searches each child's subtree, so it is
   * found at any depth.
   */
  @NonNull
  public final ConstraintLayout loginPasswordArea;

  @NonNull
  public final EditText loginSmsCode;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ImageView loginClearPassword;

  @NonNull
  public final ImageView loginPasswordEye;

  @NonNull
  public final TextView loginGetCode;

  @NonNull
  public final View loginPasswordGroup;

  @NonNull
  public final TextView loginForgotPassword;

  /**
   * The only CheckBox here; it is stored as found, so its checked state is whatever the layout
   * declares until other code changes it.
   */
  @NonNull
  public final CheckBox loginAgree;

  @NonNull
  public final TextView loginAgreementText;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final Button loginButton;

  /**
   * Not a view but a second binding over the included layout whose root has id login_success; its
   * views are reached through that object.
   */
  @NonNull
  public final LayoutLoginSuccessBinding loginSuccess;

  /**
   * Parameters follow the field order, and bind passes them in the same order, so adding a view
   * means updating the field, parameter, assignment and call in bind together.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loginBack,
      @NonNull ImageView loginLogoAnimated, @NonNull ImageView loginLogo, @NonNull ImageView loginMethodIcon, @NonNull TextView loginSwitchPassword,
      @NonNull TextView loginSwitchSms, @NonNull View loginTabPasswordLine, @NonNull View loginTabSmsLine, @NonNull EditText loginUsername,
      @NonNull ImageView loginClearUsername, @NonNull View loginCodeGroup, @NonNull ConstraintLayout loginPasswordArea, @NonNull EditText loginSmsCode,
      @NonNull EditText loginPassword, @NonNull ImageView loginClearPassword, @NonNull ImageView loginPasswordEye, @NonNull TextView loginGetCode,
      @NonNull View loginPasswordGroup, @NonNull TextView loginForgotPassword, @NonNull CheckBox loginAgree, @NonNull TextView loginAgreementText,
      @NonNull TextView loginPrivacy, @NonNull Button loginButton, @NonNull LayoutLoginSuccessBinding loginSuccess) {
    this.rootView = rootView;
    this.loginBack = loginBack;
    this.loginLogoAnimated = loginLogoAnimated;
    this.loginLogo = loginLogo;
    this.loginMethodIcon = loginMethodIcon;
    this.loginSwitchPassword = loginSwitchPassword;
    this.loginSwitchSms = loginSwitchSms;
    this.loginTabPasswordLine = loginTabPasswordLine;
    this.loginTabSmsLine = loginTabSmsLine;
    this.loginUsername = loginUsername;
    this.loginClearUsername = loginClearUsername;
    this.loginCodeGroup = loginCodeGroup;
    this.loginPasswordArea = loginPasswordArea;
    this.loginSmsCode = loginSmsCode;
    this.loginPassword = loginPassword;
    this.loginClearPassword = loginClearPassword;
    this.loginPasswordEye = loginPasswordEye;
    this.loginGetCode = loginGetCode;
    this.loginPasswordGroup = loginPasswordGroup;
    this.loginForgotPassword = loginForgotPassword;
    this.loginAgree = loginAgree;
    this.loginAgreementText = loginAgreementText;
    this.loginPrivacy = loginPrivacy;
    this.loginButton = loginButton;
    this.loginSuccess = loginSuccess;
  }

  /**
   * Returns the root stored by bind, the same object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return parent rather than the new root, so the
    // root is attached with addView instead; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on failure it identifies exactly the view that was not found.
    int id;
    // Each null result breaks out of this block, and no later lookup runs; if several views are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.login_back;
      // findChildViewById infers its type from the variable, so a view with this id but another
      // class throws ClassCastException here rather than reaching the null check.
      ImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_logo_animated;
      ImageView loginLogoAnimated = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoAnimated == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_method_icon;
      ImageView loginMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodIcon == null) {
        break missingId;
      }

      id = R.id.login_switch_password;
      TextView loginSwitchPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitchPassword == null) {
        break missingId;
      }

      id = R.id.login_switch_sms;
      TextView loginSwitchSms = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitchSms == null) {
        break missingId;
      }

      id = R.id.login_tab_password_line;
      View loginTabPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (loginTabPasswordLine == null) {
        break missingId;
      }

      id = R.id.login_tab_sms_line;
      View loginTabSmsLine = ViewBindings.findChildViewById(rootView, id);
      if (loginTabSmsLine == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.login_clear_username;
      ImageView loginClearUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginClearUsername == null) {
        break missingId;
      }

      id = R.id.login_code_group;
      View loginCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeGroup == null) {
        break missingId;
      }

      id = R.id.login_password_area;
      ConstraintLayout loginPasswordArea = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordArea == null) {
        break missingId;
      }

      id = R.id.login_sms_code;
      EditText loginSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsCode == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_clear_password;
      ImageView loginClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginClearPassword == null) {
        break missingId;
      }

      id = R.id.login_password_eye;
      ImageView loginPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEye == null) {
        break missingId;
      }

      id = R.id.login_get_code;
      TextView loginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (loginGetCode == null) {
        break missingId;
      }

      id = R.id.login_password_group;
      View loginPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordGroup == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      TextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_agree;
      CheckBox loginAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginAgree == null) {
        break missingId;
      }

      id = R.id.login_agreement_text;
      TextView loginAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementText == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      TextView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_success;
      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // its own binding.
      View loginSuccess = ViewBindings.findChildViewById(rootView, id);
      if (loginSuccess == null) {
        break missingId;
      }
      // Runs only after every other view is found; any exception thrown by
      // LayoutLoginSuccessBinding.bind is not caught and leaves this method.
      LayoutLoginSuccessBinding binding_loginSuccess = LayoutLoginSuccessBinding.bind(loginSuccess);

      // The root cast requires a ConstraintLayout; any other root class throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, loginBack, loginLogoAnimated, loginLogo, loginMethodIcon, loginSwitchPassword, loginSwitchSms, loginTabPasswordLine, loginTabSmsLine, loginUsername, loginClearUsername, loginCodeGroup,
          loginPasswordArea, loginSmsCode, loginPassword, loginClearPassword, loginPasswordEye, loginGetCode, loginPasswordGroup, loginForgotPassword, loginAgree, loginAgreementText, loginPrivacy, loginButton, binding_loginSuccess);
    }
    // getResourceName turns the stored id into a name such as package:id/login_success for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and out of both inflate overloads without a throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
