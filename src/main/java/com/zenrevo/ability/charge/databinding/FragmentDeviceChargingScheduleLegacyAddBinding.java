/*
 * Holds typed references for the legacy schedule-add layout: a nested schedule bar, plus start and
 * end text views, each with an image view beside it. Both inflate overloads pass the inflated tree
 * to bind. bind checks five ids in order and throws on the first missing one, so a returned
 * binding never has an unset field.
 */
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

  /**
   * Wraps the included view with id schedule_add_bar in LayoutScheduleBarBinding; its inner views
   * are reached through that binding.
   */
  @NonNull
  public final LayoutScheduleBarBinding scheduleAddBar;

  @NonNull
  public final TextView scheduleAddStart;

  /**
   * Read from schedule_add_clear_start; it pairs with scheduleAddStart the way scheduleAddClearEnd
   * pairs with scheduleAddEnd.
   */
  @NonNull
  public final ImageView scheduleAddClearStart;

  @NonNull
  public final TextView scheduleAddEnd;

  /**
   * Read from schedule_add_clear_end.
   */
  @NonNull
  public final ImageView scheduleAddClearEnd;

  private FragmentDeviceChargingScheduleLegacyAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutScheduleBarBinding scheduleAddBar, @NonNull TextView scheduleAddStart, @NonNull ImageView scheduleAddClearStart,
      @NonNull TextView scheduleAddEnd, @NonNull ImageView scheduleAddClearEnd) {
    this.rootView = rootView;
    this.scheduleAddBar = scheduleAddBar;
    this.scheduleAddStart = scheduleAddStart;
    this.scheduleAddClearStart = scheduleAddClearStart;
    this.scheduleAddEnd = scheduleAddEnd;
    this.scheduleAddClearEnd = scheduleAddClearEnd;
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

  /**
   * parent only shapes the root's layout params unless attachToParent is true. In that case parent
   * must be non-null, since the view is added to it by hand.
   */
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
    // A failed lookup breaks here with id still set to that lookup's id. For example, if
    // schedule_add_start and schedule_add_clear_start exist but schedule_add_end does not, the
    // exception names schedule_add_end.
    missingId: {
      id = R.id.schedule_add_bar;
      View scheduleAddBar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddBar == null) {
        break missingId;
      }
      // The bar's binding is built right after its view is found, ahead of the remaining four
      // lookups.
      LayoutScheduleBarBinding binding_scheduleAddBar = LayoutScheduleBarBinding.bind(scheduleAddBar);

      id = R.id.schedule_add_start;
      TextView scheduleAddStart = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddStart == null) {
        break missingId;
      }

      id = R.id.schedule_add_clear_start;
      ImageView scheduleAddClearStart = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddClearStart == null) {
        break missingId;
      }

      id = R.id.schedule_add_end;
      TextView scheduleAddEnd = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddEnd == null) {
        break missingId;
      }

      id = R.id.schedule_add_clear_end;
      ImageView scheduleAddClearEnd = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddClearEnd == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentDeviceChargingScheduleLegacyAddBinding((ConstraintLayout) rootView,
          binding_scheduleAddBar, scheduleAddStart, scheduleAddClearStart, scheduleAddEnd, scheduleAddClearEnd);
    }
    // Converts the stored id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
