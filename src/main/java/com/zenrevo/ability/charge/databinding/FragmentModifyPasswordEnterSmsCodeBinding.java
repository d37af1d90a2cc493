/*
 * Binds the SMS-code step of the password change: an included empty-state layout, two labels, a
 * code field, a hint label, a ConstraintLayout Group and an included save-button title bar.
 * inflate builds the layout and passes its root to bind, which may also be called on an existing
 * view. bind wraps each included layout in its own binding as soon as its root is found. It stops
 * at the first absent id with a NullPointerException naming it.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the views of the fragment_modify_password_enter_sms_code layout.
 */
public final class FragmentModifyPasswordEnterSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the layout included with id empty_state, rather than a view.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView hintText;

  /**
   * Setting this Group's visibility changes the views it references in the layout.
   */
  @NonNull
  public final Group group;

  /**
   * Binding of the included layout with id title_bar; its views are reached through it.
   */
  @NonNull
  public final LayoutSaveButtonBinding titleBar;

  private FragmentModifyPasswordEnterSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyState,
      @NonNull TextView labelText,
      @NonNull EditText etSmsCode,
      @NonNull TextView labelOne,
      @NonNull TextView hintText,
      @NonNull Group group,
      @NonNull LayoutSaveButtonBinding titleBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.labelText = labelText;
    this.etSmsCode = etSmsCode;
    this.labelOne = labelOne;
    this.hintText = hintText;
    this.group = group;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPasswordEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPasswordEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_modify_password_enter_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPasswordEnterSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here to the exception; only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Any exception from EmptyStateBinding.bind propagates before label_text is looked up.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // title_bar is checked last, so its absence is reported only if all other views exist.
      LayoutSaveButtonBinding binding_titleBar = LayoutSaveButtonBinding.bind(titleBar);

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new FragmentModifyPasswordEnterSmsCodeBinding((ConstraintLayout) rootView,
          binding_emptyState, labelText, etSmsCode, labelOne, hintText, group, binding_titleBar);
    }
    // Resolves the id held at the break, e.g. package:id/label_one, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
