/*
 * Binds the fragment_update_password layout: inflate creates the tree and bind finds thirteen
 * required children by id before the private constructor stores them as public final fields. Three
 * of the fields are EditTexts and two are ConstraintLayout Groups, whose visibility
 * ConstraintLayout applies to every view they reference. The included toolbar view is wrapped as a
 * LayoutUpdateButtonBinding, so its own children are reached through that nested object. A missing
 * child stops binding with a NullPointerException naming the first absent id.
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
import app.ui.binding.LayoutUpdateButtonBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_update_password layout.
 */
public final class FragmentUpdatePasswordBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it must be a ConstraintLayout, since bind casts the given view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelFour;

  /**
   * A Group is a helper with no content of its own; changing its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final EditText etPasswordConfirmed;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final Group secondaryGroup;

  /**
   * Despite its name, this field is the included view with id toolbar_include wrapped as a
   * LayoutUpdateButtonBinding.
   */
  @NonNull
  public final LayoutUpdateButtonBinding toolbarInclude;

  @NonNull
  public final TextView labelTwo;

  /**
   * Parameters are positional and several share a type, e.g. the three EditTexts and the two
   * Groups, so call sites must keep this exact order.
   */
  private FragmentUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull ImageView iconOne,
      @NonNull ImageView iconThree, @NonNull TextView labelFour, @NonNull Group primaryGroup,
      @NonNull EditText etPasswordConfirmed, @NonNull ImageView iconTwo,
      @NonNull ImageView iconFour, @NonNull TextView labelFive, @NonNull Group secondaryGroup,
      @NonNull LayoutUpdateButtonBinding toolbarInclude, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.labelFour = labelFour;
    this.primaryGroup = primaryGroup;
    this.etPasswordConfirmed = etPasswordConfirmed;
    this.iconTwo = iconTwo;
    this.iconFour = iconFour;
    this.labelFive = labelFive;
    this.secondaryGroup = secondaryGroup;
    this.toolbarInclude = toolbarInclude;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; inflate is told not to attach so it returns the
    // layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and jumps out of this block on a miss, leaving id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.primary_group;
      // The result is assigned straight to a Group variable, so the view with this id must be a
      // Group; other lookups likewise take their target type from the variable.
      Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (primaryGroup == null) {
        break missingId;
      }

      id = R.id.et_password_confirmed;
      EditText etPasswordConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmed == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.secondary_group;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      // The include is checked in sequence between secondary_group and label_two, so a missing
      // include is reported before a missing label_two.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The raw include root is converted into its nested binding; only the nested binding is
      // stored.
      LayoutUpdateButtonBinding binding_toolbarInclude = LayoutUpdateButtonBinding.bind(toolbarInclude);

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed.
      return new FragmentUpdatePasswordBinding((ConstraintLayout) rootView, etUsername, etPassword,
          iconOne, iconThree, labelFour, primaryGroup, etPasswordConfirmed, iconTwo, iconFour,
          labelFive, secondaryGroup, binding_toolbarInclude, labelTwo);
    }
    // Maps the failing id to its resource name, e.g. a missing label_two gives a name ending in
    // "id/label_two".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
