/*
 * Keeps typed references to the legacy charging-mode layout: a nested loading-state panel, three
 * text views and two switches. Both inflate overloads pass the new tree to bind. bind checks six
 * ids in a fixed order and throws on the first missing one, so every returned instance has all
 * fields filled. Field names differ from the ids they read, so each field below notes its id.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingStateBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_mode_legacy layout.
 */
public final class FragmentDeviceChargingModeLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with id included_panel, the same id the non-legacy mode layout uses, but
   * wrapped here as a LoadingStateBinding.
   */
  @NonNull
  public final LoadingStateBinding includedPanel;

  /**
   * Read from the view with id mode_legacy_device_number.
   */
  @NonNull
  public final TextView fifthLabel;

  /**
   * Read from the view with id mode_legacy_firmware_version.
   */
  @NonNull
  public final TextView tenthLabel;

  /**
   * Read from the view with id mode_legacy_schedule_switch.
   */
  @NonNull
  public final SwitchCompat firstSwitch;

  /**
   * Read from the view with id mode_legacy_schedule_details.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Read from the view with id mode_legacy_free_switch.
   */
  @NonNull
  public final SwitchCompat secondSwitch;

  private FragmentDeviceChargingModeLegacyBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingStateBinding includedPanel, @NonNull TextView fifthLabel, @NonNull TextView tenthLabel, @NonNull SwitchCompat firstSwitch, @NonNull TextView headerText, @NonNull SwitchCompat secondSwitch) {
    this.rootView = rootView;
    this.includedPanel = includedPanel;
    this.fifthLabel = fifthLabel;
    this.tenthLabel = tenthLabel;
    this.firstSwitch = firstSwitch;
    this.headerText = headerText;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingModeLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from parent but is not attached during inflation. It is added by
   * hand only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentDeviceChargingModeLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_mode_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingModeLegacyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. If
    // mode_legacy_schedule_switch is absent, the two label lookups have already passed and the
    // exception names that switch's id.
    missingId: {
      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      LoadingStateBinding binding_includedPanel = LoadingStateBinding.bind(includedPanel);

      id = R.id.mode_legacy_device_number;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.mode_legacy_firmware_version;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.mode_legacy_schedule_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.mode_legacy_schedule_details;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.mode_legacy_free_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentDeviceChargingModeLegacyBinding((ConstraintLayout) rootView, binding_includedPanel, fifthLabel, tenthLabel, firstSwitch, headerText, secondSwitch);
    }
    // The message carries the resource name, not the raw integer, so the failing id can be read
    // directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
