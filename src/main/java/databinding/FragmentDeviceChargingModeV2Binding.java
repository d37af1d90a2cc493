/*
 * Gives typed access to the views of the fragment_device_charging_mode_v2 layout. inflate builds
 * the tree and passes it to bind, which finds eight required children by ID and only then calls
 * the private constructor. The toolbar include is wrapped in a LayoutModeToolbarBinding, and the
 * two SwitchCompat fields hand the switches straight to callers. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package databinding;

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
import app.ui.binding.LayoutModeToolbarBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_mode_v2 layout.
 */
public final class FragmentDeviceChargingModeV2Binding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the include's root view; LayoutModeToolbarBinding.bind built it
   * from that view.
   */
  @NonNull
  public final LayoutModeToolbarBinding modeV2Toolbar;

  @NonNull
  public final TextView modeV2DeviceNumber;

  @NonNull
  public final TextView modeV2FirmwareVersion;

  @NonNull
  public final SwitchCompat modeV2FreeSwitch;

  @NonNull
  public final TextView modeV2ScheduleDetails;

  @NonNull
  public final SwitchCompat modeV2ScheduleSwitch;

  /**
   * modeV2NearbyAuthRow and modeV2NearbyAuth are looked up separately, so each ID must exist in
   * the layout on its own.
   */
  @NonNull
  public final ConstraintLayout modeV2NearbyAuthRow;

  @NonNull
  public final TextView modeV2NearbyAuth;

  private FragmentDeviceChargingModeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutModeToolbarBinding modeV2Toolbar, @NonNull TextView modeV2DeviceNumber, @NonNull TextView modeV2FirmwareVersion,
      @NonNull SwitchCompat modeV2FreeSwitch, @NonNull TextView modeV2ScheduleDetails, @NonNull SwitchCompat modeV2ScheduleSwitch,
      @NonNull ConstraintLayout modeV2NearbyAuthRow, @NonNull TextView modeV2NearbyAuth) {
    this.rootView = rootView;
    this.modeV2Toolbar = modeV2Toolbar;
    this.modeV2DeviceNumber = modeV2DeviceNumber;
    this.modeV2FirmwareVersion = modeV2FirmwareVersion;
    this.modeV2FreeSwitch = modeV2FreeSwitch;
    this.modeV2ScheduleDetails = modeV2ScheduleDetails;
    this.modeV2ScheduleSwitch = modeV2ScheduleSwitch;
    this.modeV2NearbyAuthRow = modeV2NearbyAuthRow;
    this.modeV2NearbyAuth = modeV2NearbyAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingModeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call ends in a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentDeviceChargingModeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the layout's own root and not parent; attaching, when
    // requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_device_charging_mode_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingModeV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after this block can name the missing view, and the
    // first null ends the search. For example, with no mode_v2_schedule_switch the five earlier
    // lookups pass and mode_v2_nearby_auth_row is never checked.
    missingId: {
      id = R.id.mode_v2_toolbar;
      View modeV2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (modeV2Toolbar == null) {
        break missingId;
      }
      LayoutModeToolbarBinding binding_modeV2Toolbar = LayoutModeToolbarBinding.bind(modeV2Toolbar);

      id = R.id.mode_v2_device_number;
      TextView modeV2DeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (modeV2DeviceNumber == null) {
        break missingId;
      }

      id = R.id.mode_v2_firmware_version;
      TextView modeV2FirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (modeV2FirmwareVersion == null) {
        break missingId;
      }

      id = R.id.mode_v2_free_switch;
      SwitchCompat modeV2FreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeV2FreeSwitch == null) {
        break missingId;
      }

      id = R.id.mode_v2_schedule_details;
      TextView modeV2ScheduleDetails = ViewBindings.findChildViewById(rootView, id);
      if (modeV2ScheduleDetails == null) {
        break missingId;
      }

      id = R.id.mode_v2_schedule_switch;
      SwitchCompat modeV2ScheduleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeV2ScheduleSwitch == null) {
        break missingId;
      }

      id = R.id.mode_v2_nearby_auth_row;
      ConstraintLayout modeV2NearbyAuthRow = ViewBindings.findChildViewById(rootView, id);
      if (modeV2NearbyAuthRow == null) {
        break missingId;
      }

      id = R.id.mode_v2_nearby_auth;
      TextView modeV2NearbyAuth = ViewBindings.findChildViewById(rootView, id);
      if (modeV2NearbyAuth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentDeviceChargingModeV2Binding((ConstraintLayout) rootView, binding_modeV2Toolbar, modeV2DeviceNumber, modeV2FirmwareVersion,
          modeV2FreeSwitch, modeV2ScheduleDetails, modeV2ScheduleSwitch, modeV2NearbyAuthRow, modeV2NearbyAuth);
    }
    // Reachable only by break; getResourceName turns id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
