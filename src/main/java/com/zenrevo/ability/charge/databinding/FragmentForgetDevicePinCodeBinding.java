/*
 * Binds the fragment_forget_device_pin_code layout. inflate builds the view tree and passes its
 * root to bind. bind looks up the views by id and wraps two includes in their own binding classes.
 * Between the includes it fetches two EditTexts, an ImageView, an error LinearLayout and its
 * TextView. The toolbar include uses EmptyStateBinding, and the submit area uses
 * LayoutSubmitBinding. An instance exists only when every lookup succeeds, including those inside
 * both includes. Otherwise bind throws naming a missing id.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.LayoutSubmitBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_forget_device_pin_code layout.
 */
public final class FragmentForgetDevicePinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds an EmptyStateBinding, not the raw view. The include's views are reached through that
   * object.
   */
  @NonNull
  public final EmptyStateBinding toolbar;

  @NonNull
  public final EditText etDeviceNumber;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView clearUsername;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  /**
   * Holds the nested binding for the submit_layout include.
   */
  @NonNull
  public final LayoutSubmitBinding submitLayout;

  /**
   * Private, so bind is the only caller. It passes both includes already bound.
   */
  private FragmentForgetDevicePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding toolbar, @NonNull EditText etDeviceNumber,
      @NonNull EditText etUsername, @NonNull ImageView clearUsername,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorText,
      @NonNull LayoutSubmitBinding submitLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etDeviceNumber = etDeviceNumber;
    this.etUsername = etUsername;
    this.clearUsername = clearUsername;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.submitLayout = submitLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetDevicePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetDevicePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root, not parent.
    // parent is passed only for layout params. When attachToParent is true, addView is called, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_forget_device_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetDevicePinCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view. Checks run top to
    // bottom, and the toolbar include comes first.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // EmptyStateBinding.bind does its own lookups inside the include. A failure there throws
      // from that call, with that class's message.
      EmptyStateBinding binding_toolbar = EmptyStateBinding.bind(toolbar);

      id = R.id.et_device_number;
      EditText etDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceNumber == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.clear_username;
      ImageView clearUsername = ViewBindings.findChildViewById(rootView, id);
      if (clearUsername == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      View submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }
      // The second include is bound last. A problem inside it surfaces only after all the other
      // views here have been found.
      LayoutSubmitBinding binding_submitLayout = LayoutSubmitBinding.bind(submitLayout);

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentForgetDevicePinCodeBinding((ConstraintLayout) rootView, binding_toolbar,
          etDeviceNumber, etUsername, clearUsername, errorContainer, errorText,
          binding_submitLayout);
    }
    // getResourceName turns the id saved at the failing step into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
