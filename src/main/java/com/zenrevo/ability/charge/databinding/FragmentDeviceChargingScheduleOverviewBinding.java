/*
 * Binds the schedule overview layout: a form header, device name and number, an empty-state text,
 * retry and add buttons, an error group and a schedule list. inflate and bind share one path. bind
 * resolves eight ids in order, throws naming the first absent one, and builds the instance only
 * when all are present.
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
import app.ui.binding.FormHeaderBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_schedule_overview layout.
 */
public final class FragmentDeviceChargingScheduleOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included layout with id toolbar, wrapped in FormHeaderBinding.
   */
  @NonNull
  public final FormHeaderBinding toolbar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final Button btnRetry;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references, so the
   * error state can be shown or hidden as one unit. Which views it references is set in the
   * layout, not here.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView rvSchedules;

  /**
   * Private; the only caller is bind, after all eight views were found.
   */
  private FragmentDeviceChargingScheduleOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormHeaderBinding toolbar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvEmpty, @NonNull Button btnRetry,
      @NonNull Group groupError, @NonNull Button btnAdd, @NonNull RecyclerView rvSchedules) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvEmpty = tvEmpty;
    this.btnRetry = btnRetry;
    this.groupError = groupError;
    this.btnAdd = btnAdd;
    this.rvSchedules = rvSchedules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingScheduleOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then adds the root only if
   * attachToParent is true. parent must be non-null then.
   */
  @NonNull
  public static FragmentDeviceChargingScheduleOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_schedule_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id on the missing view. If btn_retry is
    // absent while the first four views exist, the message ends with "id/btn_retry".
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FormHeaderBinding binding_toolbar = FormHeaderBinding.bind(toolbar);

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts to Group. A view of another type
      // under this id throws ClassCastException here rather than returning null.
      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rv_schedules;
      RecyclerView rvSchedules = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedules == null) {
        break missingId;
      }

      // All eight views found; the root must be a ConstraintLayout.
      return new FragmentDeviceChargingScheduleOverviewBinding((ConstraintLayout) rootView,
          binding_toolbar, tvDeviceName, tvDeviceNumber, tvEmpty, btnRetry, groupError, btnAdd,
          rvSchedules);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
