/*
 * Holds typed references for one page of the second schedule overview: device number and firmware
 * texts, a title, an empty-state group, an add button, and separate lists for enabled and disabled
 * schedules. Unlike the other layouts here, it includes no nested binding, so bind checks only
 * plain views. bind resolves seven ids in order and throws on the first absent one. Callers
 * inflate, or bind an existing tree, and then read the public final fields.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_schedule_v2_overview_child layout.
 */
public final class FragmentDeviceChargingScheduleV2OverviewChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from the view with id tv_setting_device_number.
   */
  @NonNull
  public final TextView tvSettingDeviceNumber;

  /**
   * Read from the view with id tv_setting_device_firmware_version.
   */
  @NonNull
  public final TextView tvSettingDeviceFirmwareVersion;

  @NonNull
  public final TextView tvChargingScheduleTitle;

  /**
   * A ConstraintLayout Group: a visibility set here reaches every view it references, letting the
   * empty state toggle as one unit.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Button btnAddNewChargingSchedule;

  /**
   * One of two independent lists, each bound to its own id; each needs its own adapter from the
   * caller.
   */
  @NonNull
  public final RecyclerView rvEnableChargingScheduleList;

  /**
   * Second list, read from rv_disable_charging_schedule_list; it shares no state with
   * rvEnableChargingScheduleList in this class.
   */
  @NonNull
  public final RecyclerView rvDisableChargingScheduleList;

  /**
   * Private; reached only from bind, once all seven views are found. Argument order must match the
   * field order listed here.
   */
  private FragmentDeviceChargingScheduleV2OverviewChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSettingDeviceNumber, @NonNull TextView tvSettingDeviceFirmwareVersion,
      @NonNull TextView tvChargingScheduleTitle, @NonNull Group groupEmpty,
      @NonNull Button btnAddNewChargingSchedule, @NonNull RecyclerView rvEnableChargingScheduleList,
      @NonNull RecyclerView rvDisableChargingScheduleList) {
    this.rootView = rootView;
    this.tvSettingDeviceNumber = tvSettingDeviceNumber;
    this.tvSettingDeviceFirmwareVersion = tvSettingDeviceFirmwareVersion;
    this.tvChargingScheduleTitle = tvChargingScheduleTitle;
    this.groupEmpty = groupEmpty;
    this.btnAddNewChargingSchedule = btnAddNewChargingSchedule;
    this.rvEnableChargingScheduleList = rvEnableChargingScheduleList;
    this.rvDisableChargingScheduleList = rvDisableChargingScheduleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is not attached during inflation. It is added
   * afterwards only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_schedule_v2_overview_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking leaves it on the missing view. If the very first
    // id, tv_setting_device_number, is absent, no other lookup runs and the message names it.
    missingId: {
      id = R.id.tv_setting_device_number;
      TextView tvSettingDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_setting_device_firmware_version;
      TextView tvSettingDeviceFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDeviceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_charging_schedule_title;
      TextView tvChargingScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingScheduleTitle == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.btn_add_new_charging_schedule;
      Button btnAddNewChargingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewChargingSchedule == null) {
        break missingId;
      }

      // The enabled and disabled lists are checked in that order, so if both are missing, only the
      // enabled one is reported.
      id = R.id.rv_enable_charging_schedule_list;
      RecyclerView rvEnableChargingScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvEnableChargingScheduleList == null) {
        break missingId;
      }

      id = R.id.rv_disable_charging_schedule_list;
      RecyclerView rvDisableChargingScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvDisableChargingScheduleList == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new FragmentDeviceChargingScheduleV2OverviewChildBinding((ConstraintLayout) rootView,
          tvSettingDeviceNumber, tvSettingDeviceFirmwareVersion, tvChargingScheduleTitle,
          groupEmpty, btnAddNewChargingSchedule, rvEnableChargingScheduleList,
          rvDisableChargingScheduleList);
    }
    // Resolves the missing id to a name like "package:id/group_empty"; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
