/*
 * Binds the fragment_update_phone_number_enter_sms_code layout: inflate creates the view tree,
 * bind looks up seven required children by id, and the private constructor stores them in public
 * final fields. The status and toolbar includes are wrapped as LayoutHeadlineBarBinding and
 * LayoutConfirmButtonBinding, and one ConstraintLayout Group is bound. A missing child ends
 * binding with a NullPointerException naming the first absent id in lookup order.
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
import app.ui.binding.LayoutConfirmButtonBinding;
import app.ui.binding.LayoutHeadlineBarBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_update_phone_number_enter_sms_code layout.
 */
public final class FragmentUpdatePhoneNumberEnterSmsCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeadlineBarBinding statusInclude;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  /**
   * A Group, so setting its visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group secondaryGroup;

  /**
   * Holds the included toolbar_include view as a LayoutConfirmButtonBinding.
   */
  @NonNull
  public final LayoutConfirmButtonBinding toolbarInclude;

  private FragmentUpdatePhoneNumberEnterSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeadlineBarBinding statusInclude,
      @NonNull TextView labelText,
      @NonNull EditText etSmsCode,
      @NonNull TextView labelOne,
      @NonNull TextView labelThree,
      @NonNull Group secondaryGroup,
      @NonNull LayoutConfirmButtonBinding toolbarInclude) {
    this.rootView = rootView;
    this.statusInclude = statusInclude;
    this.labelText = labelText;
    this.etSmsCode = etSmsCode;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.secondaryGroup = secondaryGroup;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePhoneNumberEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePhoneNumberEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_update_phone_number_enter_sms_code, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePhoneNumberEnterSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and a miss breaks out here, so id always names the first absent
    // child.
    missingId: {
      id = R.id.status_include;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      // The include root becomes a nested binding at once; only that binding is kept.
      LayoutHeadlineBarBinding binding_statusInclude = LayoutHeadlineBarBinding.bind(statusInclude);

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

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.secondary_group;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutConfirmButtonBinding binding_toolbarInclude = LayoutConfirmButtonBinding.bind(toolbarInclude);

      // Reached after all seven lookups succeed; the argument order matches the constructor's
      // parameters.
      return new FragmentUpdatePhoneNumberEnterSmsCodeBinding((ConstraintLayout) rootView,
          binding_statusInclude, labelText, etSmsCode, labelOne, labelThree, secondaryGroup, binding_toolbarInclude);
    }
    // The numeric id is turned into its resource name, e.g. a missing et_sms_code gives a name
    // ending in "id/et_sms_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
