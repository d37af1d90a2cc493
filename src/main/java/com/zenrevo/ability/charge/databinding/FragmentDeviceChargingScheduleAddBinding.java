/*
 * Binds the schedule-add layout to typed fields: a nested form header, start and end time text
 * views, a tab strip, a repeat-days list and a confirm button. inflate builds the view tree and
 * hands it to bind. bind resolves six ids in order and stops with a NullPointerException naming
 * the first id it cannot find. Callers read the public final fields only after a successful bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FormHeaderBinding;
import com.google.android.material.tabs.TabLayout;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_schedule_add layout.
 */
public final class FragmentDeviceChargingScheduleAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id toolbar is an included layout, wrapped in FormHeaderBinding so its own views
   * are reached through it.
   */
  @NonNull
  public final FormHeaderBinding toolbar;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing in this class sets an adapter on this list; callers must attach one before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvRepeatDays;

  @NonNull
  public final Button btnConfirm;

  private FragmentDeviceChargingScheduleAddBinding(@NonNull ConstraintLayout rootView, @NonNull FormHeaderBinding toolbar, @NonNull TextView tvStartTime, @NonNull TextView tvEndTime, @NonNull TabLayout tabLayout, @NonNull RecyclerView rvRepeatDays, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tabLayout = tabLayout;
    this.rvRepeatDays = rvRepeatDays;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingScheduleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but attaches only when attachToParent is true. Passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentDeviceChargingScheduleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_schedule_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleAddBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out leaves id on the failing view. With
    // toolbar and tv_start_time present but tv_end_time absent, the message ends with
    // "id/tv_end_time".
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The header binding is created as soon as its root is found, before any later lookup can
      // fail.
      FormHeaderBinding binding_toolbar = FormHeaderBinding.bind(toolbar);

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rv_repeat_days;
      RecyclerView rvRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (rvRepeatDays == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All six views were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other type.
      return new FragmentDeviceChargingScheduleAddBinding((ConstraintLayout) rootView, binding_toolbar, tvStartTime, tvEndTime, tabLayout, rvRepeatDays, btnConfirm);
    }
    // Turns the stored id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
