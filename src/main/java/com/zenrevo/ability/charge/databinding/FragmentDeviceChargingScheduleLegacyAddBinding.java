package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutScheduleBarBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_schedule_legacy_add layout.
 */
public final class FragmentDeviceChargingScheduleLegacyAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutScheduleBarBinding f;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView b;

  private FragmentDeviceChargingScheduleLegacyAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutScheduleBarBinding f, @NonNull TextView j, @NonNull ImageView c,
      @NonNull TextView h, @NonNull ImageView b) {
    this.rootView = rootView;
    this.f = f;
    this.j = j;
    this.c = c;
    this.h = h;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingScheduleLegacyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleLegacyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_schedule_legacy_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleLegacyAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_add_bar;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      LayoutScheduleBarBinding binding_f = LayoutScheduleBarBinding.bind(f);

      id = R.id.schedule_add_start;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.schedule_add_clear_start;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.schedule_add_end;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.schedule_add_clear_end;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new FragmentDeviceChargingScheduleLegacyAddBinding((ConstraintLayout) rootView,
          binding_f, j, c, h, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
