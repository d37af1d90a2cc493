/*
 * Gives typed access to the fragment_register view tree through eighteen public final fields:
 * fourteen plain widgets and one included footer layout wrapped as LayoutRegisterSuccessBinding.
 * inflate creates the tree from the layout resource and passes its root to bind. bind resolves
 * each child by id in a fixed sequence and hands them all to the private constructor, which only
 * assigns them. A missing child aborts binding with a NullPointerException that names the first
 * absent id, and a root that is not a ConstraintLayout fails on the cast.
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
import app.ui.binding.LayoutRegisterSuccessBinding;
import com.zenrevo.ability.charge.R;

/**
 * Registration form: phone number, SMS code, password twice and the agreement.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * A second ImageView separate from ivAbbLogo; the two use the ids iv_abb_logo_animated and
   * iv_abb_logo.
   */
  @NonNull
  public final ImageView ivAbbLogoAnimated;

  @NonNull
  public final ImageView ivAbbLogo;

  /**
   * One of four EditText fields, along with etSmsCode, etPassword and etPasswordConfirmed, whose
   * text callers read from these references.
   */
  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final EditText etPasswordConfirmed;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView arrowView;

  /**
   * The only CheckBox in the binding, so its checked state is read through this field.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView subtitleText;

  /**
   * Wraps the included footer view as its own binding, so its children are reached through this
   * object and not through this class's fields.
   */
  @NonNull
  public final LayoutRegisterSuccessBinding footer;

  /**
   * Takes all eighteen children plus the root positionally; etPassword and etPasswordConfirmed are
   * both EditText, so swapping them at a call would still compile and silently mix up the two
   * fields.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView ivAbbLogoAnimated, @NonNull ImageView ivAbbLogo,
      @NonNull EditText etUsername, @NonNull ImageView cardIcon, @NonNull EditText etSmsCode,
      @NonNull TextView hintText, @NonNull EditText etPassword, @NonNull ImageView closeIcon,
      @NonNull ImageView flagIcon, @NonNull EditText etPasswordConfirmed,
      @NonNull ImageView statusIcon, @NonNull ImageView arrowView, @NonNull CheckBox checkBox,
      @NonNull TextView titleText, @NonNull Button button, @NonNull TextView subtitleText,
      @NonNull LayoutRegisterSuccessBinding footer) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivAbbLogoAnimated = ivAbbLogoAnimated;
    this.ivAbbLogo = ivAbbLogo;
    this.etUsername = etUsername;
    this.cardIcon = cardIcon;
    this.etSmsCode = etSmsCode;
    this.hintText = hintText;
    this.etPassword = etPassword;
    this.closeIcon = closeIcon;
    this.flagIcon = flagIcon;
    this.etPasswordConfirmed = etPasswordConfirmed;
    this.statusIcon = statusIcon;
    this.arrowView = arrowView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.button = button;
    this.subtitleText = subtitleText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than
    // parent, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A true flag with a null parent would fail at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when any lookup misses and breaks out, id names that
    // missing view.
    missingId: {
      id = R.id.icon_view;
      // ViewBindings.findChildViewById searches the children below rootView, so the root's own id
      // is never matched here.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_abb_logo_animated;
      ImageView ivAbbLogoAnimated = ViewBindings.findChildViewById(rootView, id);
      if (ivAbbLogoAnimated == null) {
        break missingId;
      }

      id = R.id.iv_abb_logo;
      ImageView ivAbbLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAbbLogo == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.et_password_confirmed;
      EditText etPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Looked up last, so a missing footer is reported only when all seventeen earlier children
      // were found.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so the nested bind always gets a real
      // view.
      LayoutRegisterSuccessBinding binding_footer = LayoutRegisterSuccessBinding.bind(footer);

      // All checks passed at this point; the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, iconView, ivAbbLogoAnimated,
          ivAbbLogo, etUsername, cardIcon, etSmsCode, hintText, etPassword, closeIcon, flagIcon,
          etPasswordConfirmed, statusIcon, arrowView, checkBox, titleText, button, subtitleText,
          binding_footer);
    }
    // getResourceName gives the package, type and entry name for id, so the message reads like
    // "…:id/footer" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
