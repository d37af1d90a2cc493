/*
 * Binds the fragment_devices layout. inflate builds the view tree and passes its root to bind.
 * bind looks up nineteen views by id and wraps the title_bar include in its own LayoutBarBinding.
 * The other eighteen views include text, image and button views, a TabLayout, two plain Views,
 * three ConstraintLayout Group helpers, a SmartRefreshLayout with a custom header, and a
 * ViewPager2. An instance exists only when every lookup succeeds. A failure throws naming the
 * first id in lookup order that was missing. The fields are final, so one binding always points at
 * the same view tree.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.LayoutBarBinding;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshHeader;

/**
 * Home tab with the user's chargers: a pager of chargers, their actions and an empty state.
 */
public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the raw include view. Callers reach the bar's own views through
   * it.
   */
  @NonNull
  public final LayoutBarBinding titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final TabLayout tabDevices;

  /**
   * Typed only as View, so callers have just the base View API on this field.
   */
  @NonNull
  public final View dotDeviceFirmwareUpdate;

  @NonNull
  public final TextView tvChargingModeStatus;

  /**
   * Like the other dot, it is a plain View, and the binding only exposes it. Showing or hiding it
   * is left to callers.
   */
  @NonNull
  public final View dotDeviceChargingModeStatus;

  @NonNull
  public final TextView tvNextSchedule;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Changing this
   * field can therefore show or hide several views at once, without the binding listing them.
   */
  @NonNull
  public final Group groupNextSchedule;

  @NonNull
  public final Button btnDeviceDetails;

  @NonNull
  public final Button btnDeviceSettings;

  @NonNull
  public final Button btnDeviceCharge;

  @NonNull
  public final Button btnAddByQrCode;

  @NonNull
  public final Button btnAddByInput;

  /**
   * The refresh container and its header are looked up separately from the same root, each by its
   * own id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IconOnlyRefreshHeader refreshHeader;

  @NonNull
  public final ViewPager2 vpDevices;

  /**
   * groupNormal and groupEmpty are both Groups. Each controls the visibility of whichever views
   * the layout assigns to it.
   */
  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupEmpty;

  /**
   * Private, so bind is the only caller, and it passes the already-bound title bar instead of its
   * raw view.
   */
  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBarBinding titleBar, @NonNull TextView tvTitle, @NonNull ImageView ivAddDevice,
      @NonNull TabLayout tabDevices, @NonNull View dotDeviceFirmwareUpdate,
      @NonNull TextView tvChargingModeStatus, @NonNull View dotDeviceChargingModeStatus,
      @NonNull TextView tvNextSchedule, @NonNull Group groupNextSchedule,
      @NonNull Button btnDeviceDetails, @NonNull Button btnDeviceSettings,
      @NonNull Button btnDeviceCharge, @NonNull Button btnAddByQrCode,
      @NonNull Button btnAddByInput, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull IconOnlyRefreshHeader refreshHeader,
      @NonNull ViewPager2 vpDevices, @NonNull Group groupNormal, @NonNull Group groupEmpty) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.ivAddDevice = ivAddDevice;
    this.tabDevices = tabDevices;
    this.dotDeviceFirmwareUpdate = dotDeviceFirmwareUpdate;
    this.tvChargingModeStatus = tvChargingModeStatus;
    this.dotDeviceChargingModeStatus = dotDeviceChargingModeStatus;
    this.tvNextSchedule = tvNextSchedule;
    this.groupNextSchedule = groupNextSchedule;
    this.btnDeviceDetails = btnDeviceDetails;
    this.btnDeviceSettings = btnDeviceSettings;
    this.btnDeviceCharge = btnDeviceCharge;
    this.btnAddByQrCode = btnAddByQrCode;
    this.btnAddByInput = btnAddByInput;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
    this.vpDevices = vpDevices;
    this.groupNormal = groupNormal;
    this.groupEmpty = groupEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root, not parent.
    // bind needs that root. Passing parent still gives the root layout params for it. When
    // attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the first missing view.
    // Because the title_bar include is checked first, its absence is reported before any other.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // LayoutBarBinding.bind does its own lookups inside the include. A view missing there throws
      // from that call, before the rest of this method runs.
      LayoutBarBinding binding_titleBar = LayoutBarBinding.bind(titleBar);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.tab_devices;
      // Each typed lookup casts its result on assignment. A layout entry of a different class
      // throws ClassCastException rather than the missing-view error.
      TabLayout tabDevices = ViewBindings.findChildViewById(rootView, id);
      if (tabDevices == null) {
        break missingId;
      }

      id = R.id.dot_device_firmware_update;
      View dotDeviceFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dotDeviceFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_charging_mode_status;
      TextView tvChargingModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingModeStatus == null) {
        break missingId;
      }

      id = R.id.dot_device_charging_mode_status;
      View dotDeviceChargingModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotDeviceChargingModeStatus == null) {
        break missingId;
      }

      id = R.id.tv_next_schedule;
      TextView tvNextSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSchedule == null) {
        break missingId;
      }

      id = R.id.group_next_schedule;
      Group groupNextSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupNextSchedule == null) {
        break missingId;
      }

      id = R.id.btn_device_details;
      Button btnDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceDetails == null) {
        break missingId;
      }

      id = R.id.btn_device_settings;
      Button btnDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceSettings == null) {
        break missingId;
      }

      id = R.id.btn_device_charge;
      Button btnDeviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceCharge == null) {
        break missingId;
      }

      id = R.id.btn_add_by_qr_code;
      Button btnAddByQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnAddByQrCode == null) {
        break missingId;
      }

      id = R.id.btn_add_by_input;
      Button btnAddByInput = ViewBindings.findChildViewById(rootView, id);
      if (btnAddByInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      IconOnlyRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.vp_devices;
      ViewPager2 vpDevices = ViewBindings.findChildViewById(rootView, id);
      if (vpDevices == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast then requires the root
      // itself to be a ConstraintLayout.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, binding_titleBar, tvTitle,
          ivAddDevice, tabDevices, dotDeviceFirmwareUpdate, tvChargingModeStatus,
          dotDeviceChargingModeStatus, tvNextSchedule, groupNextSchedule, btnDeviceDetails,
          btnDeviceSettings, btnDeviceCharge, btnAddByQrCode, btnAddByInput, refreshLayout, refreshHeader,
          vpDevices, groupNormal, groupEmpty);
    }
    // getResourceName maps the int id kept from the failing step to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
