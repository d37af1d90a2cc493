/*
 * Binds the fragment_device_fault layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up the title include and three text views by id,
 * and wraps the title view in its own LayoutNavTitleBinding. bind either returns an instance with
 * every field filled or throws naming the first id it could not find, so callers can rely on
 * non-null fields. The instance holds no state beyond these final view references.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutNavTitleBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_fault layout.
 */
public final class FragmentDeviceFaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNavTitleBinding layoutTitle;

  @NonNull
  public final TextView tvDeviceFaultDeviceSnValue;

  @NonNull
  public final TextView tvFaultDeviceFsnValue;

  @NonNull
  public final TextView tvDeviceFaultPhoneNum;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentDeviceFaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNavTitleBinding layoutTitle, @NonNull TextView tvDeviceFaultDeviceSnValue,
      @NonNull TextView tvFaultDeviceFsnValue, @NonNull TextView tvDeviceFaultPhoneNum) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvDeviceFaultDeviceSnValue = tvDeviceFaultDeviceSnValue;
    this.tvFaultDeviceFsnValue = tvFaultDeviceFsnValue;
    this.tvDeviceFaultPhoneNum = tvDeviceFaultPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container. It is also
    // not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root itself
    // rather than parent. parent is still passed so the root gets layout params suited to that
    // container. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_device_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFaultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the first view
    // that was not found. The code after the block uses that id for the error message.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title is bound through its own class. Any view missing inside the include
      // makes that bind throw before the text views are looked up.
      LayoutNavTitleBinding binding_layoutTitle = LayoutNavTitleBinding.bind(layoutTitle);

      id = R.id.tv_device_fault_device_sn_value;
      TextView tvDeviceFaultDeviceSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFaultDeviceSnValue == null) {
        break missingId;
      }

      id = R.id.tv_fault_device_fsn_value;
      TextView tvFaultDeviceFsnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDeviceFsnValue == null) {
        break missingId;
      }

      id = R.id.tv_device_fault_phone_num;
      TextView tvDeviceFaultPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFaultPhoneNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentDeviceFaultBinding((ConstraintLayout) rootView, binding_layoutTitle,
          tvDeviceFaultDeviceSnValue, tvFaultDeviceFsnValue, tvDeviceFaultPhoneNum);
    }
    // getResourceName turns the int id into its resource name. The message then names the view,
    // not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
