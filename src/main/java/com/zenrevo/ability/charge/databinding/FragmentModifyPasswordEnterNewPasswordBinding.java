/*
 * Binds the new-password screen: an included empty-state layout, two password fields with four
 * icons, hint and action labels, two ConstraintLayout Groups and an included save-button title
 * bar. The inflate overloads build the layout and hand its root to bind, which can also take an
 * existing view. bind wraps each included layout in its own binding right after finding its root,
 * so empty_state is bound first and title_bar last. It raises a NullPointerException naming the
 * first id it cannot find.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.LayoutSaveButtonBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_modify_password_enter_new_password layout.
 */
public final class FragmentModifyPasswordEnterNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included layout whose root has id empty_state.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final EditText etPassword;

  /**
   * The four icons are declared as icon, thirdIcon, secondIcon and fourthIcon, which matches the
   * order in which bind finds them rather than their names.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView hintText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, while the Group itself draws nothing.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final EditText etPasswordConfirmed;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView actionText;

  /**
   * The second Group, found after etPasswordConfirmed and its icons; which views it covers is set
   * in the layout, not here.
   */
  @NonNull
  public final Group secondGroup;

  /**
   * Nested binding over the included layout with id title_bar.
   */
  @NonNull
  public final LayoutSaveButtonBinding titleBar;

  /**
   * Takes the nested bindings, not their root views, for emptyState and titleBar.
   */
  private FragmentModifyPasswordEnterNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyState, @NonNull EditText etPassword, @NonNull ImageView icon,
      @NonNull ImageView thirdIcon, @NonNull TextView hintText, @NonNull Group group,
      @NonNull EditText etPasswordConfirmed, @NonNull ImageView secondIcon,
      @NonNull ImageView fourthIcon, @NonNull TextView actionText, @NonNull Group secondGroup,
      @NonNull LayoutSaveButtonBinding titleBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.etPassword = etPassword;
    this.icon = icon;
    this.thirdIcon = thirdIcon;
    this.hintText = hintText;
    this.group = group;
    this.etPasswordConfirmed = etPasswordConfirmed;
    this.secondIcon = secondIcon;
    this.fourthIcon = fourthIcon;
    this.actionText = actionText;
    this.secondGroup = secondGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPasswordEnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPasswordEnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false to the inflater, so it returns the new root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_modify_password_enter_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPasswordEnterNewPasswordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // EmptyStateBinding.bind runs right after its root is found, so an exception from it leaves
      // this method before et_password is even looked up.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.group;
      // Group's type is inferred from the variable, so a view with id group but another class
      // throws ClassCastException here.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.et_password_confirmed;
      EditText etPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // title_bar is looked up after every other view, so its absence is reported only when all
      // the others exist.
      LayoutSaveButtonBinding binding_titleBar = LayoutSaveButtonBinding.bind(titleBar);

      return new FragmentModifyPasswordEnterNewPasswordBinding((ConstraintLayout) rootView,
          binding_emptyState, etPassword, icon, thirdIcon, hintText, group, etPasswordConfirmed,
          secondIcon, fourthIcon, actionText, secondGroup, binding_titleBar);
    }
    // Maps the id to a name such as package:id/second_group for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
