/*
 * Collects the views of the fragment_device_charge_status layout into one holder of twenty-six
 * references. These are an included layout wrapped in EmptyStateBinding, device and timing texts,
 * a ChargingView, two groups of current and voltage values, two chart containers, a LineChartView
 * and a CommonButton. inflate builds the tree and passes the root to bind, which looks each ID up
 * in a fixed order and constructs the binding only when all are present. Both the single-phase and
 * three-phase groups are required together, so the layout must keep every one of their IDs
 * whichever group the caller displays.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.ChargingView;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.LineChartView;

/**
 * Holds the views of the fragment_device_charge_status layout.
 */
public final class FragmentDeviceChargeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EmptyStateBinding for the include with ID toolbar, not a View; its own fields expose the
   * included views.
   */
  @NonNull
  public final EmptyStateBinding toolbar;

  @NonNull
  public final TextView deviceNumberText;

  @NonNull
  public final TextView deviceModelText;

  /**
   * ChargingView is a custom widget; bind only requires that a view of this class exists under
   * this ID.
   */
  @NonNull
  public final ChargingView deviceTypeView;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView chargeTimeLabel;

  @NonNull
  public final TextView chargeTimeValue;

  @NonNull
  public final TextView ecLabel;

  @NonNull
  public final TextView ecValue;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final TextView ecTextView;

  @NonNull
  public final TextView realtimePowerText;

  /**
   * Container for the single-phase readings. The two Secondary text views are looked up from the
   * root by ID, so they are found whether or not this container is visible.
   */
  @NonNull
  public final LinearLayout singlePhaseValues;

  @NonNull
  public final TextView currentL1Secondary;

  @NonNull
  public final TextView voltageL1Secondary;

  /**
   * threePhaseValues and its six L1 to L3 current and voltage views form a second required group
   * alongside the single-phase one.
   */
  @NonNull
  public final LinearLayout threePhaseValues;

  @NonNull
  public final TextView currentL1;

  @NonNull
  public final TextView currentL2;

  @NonNull
  public final TextView currentL3;

  @NonNull
  public final TextView voltageL1;

  @NonNull
  public final TextView voltageL2;

  @NonNull
  public final TextView voltageL3;

  @NonNull
  public final LinearLayout singlePhaseChart;

  @NonNull
  public final LinearLayout threePhaseChart;

  /**
   * The line chart and stop button are the last lookups, so a layout missing only these still runs
   * every earlier lookup before failing.
   */
  @NonNull
  public final LineChartView chargeTableView;

  @NonNull
  public final CommonButton stopChargeButton;

  /**
   * Parameter order is fixed by the single call at the end of bind. With eighteen TextView
   * parameters, reordering one side without the other would compile and silently swap views.
   */
  private FragmentDeviceChargeStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding toolbar, @NonNull TextView deviceNumberText,
      @NonNull TextView deviceModelText, @NonNull ChargingView deviceTypeView,
      @NonNull TextView startTimeView, @NonNull TextView chargeTimeLabel,
      @NonNull TextView chargeTimeValue, @NonNull TextView ecLabel, @NonNull TextView ecValue,
      @NonNull TextView emptyPlaceholder, @NonNull TextView ecTextView,
      @NonNull TextView realtimePowerText, @NonNull LinearLayout singlePhaseValues,
      @NonNull TextView currentL1Secondary, @NonNull TextView voltageL1Secondary,
      @NonNull LinearLayout threePhaseValues, @NonNull TextView currentL1,
      @NonNull TextView currentL2, @NonNull TextView currentL3, @NonNull TextView voltageL1,
      @NonNull TextView voltageL2, @NonNull TextView voltageL3,
      @NonNull LinearLayout singlePhaseChart, @NonNull LinearLayout threePhaseChart,
      @NonNull LineChartView chargeTableView, @NonNull CommonButton stopChargeButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deviceNumberText = deviceNumberText;
    this.deviceModelText = deviceModelText;
    this.deviceTypeView = deviceTypeView;
    this.startTimeView = startTimeView;
    this.chargeTimeLabel = chargeTimeLabel;
    this.chargeTimeValue = chargeTimeValue;
    this.ecLabel = ecLabel;
    this.ecValue = ecValue;
    this.emptyPlaceholder = emptyPlaceholder;
    this.ecTextView = ecTextView;
    this.realtimePowerText = realtimePowerText;
    this.singlePhaseValues = singlePhaseValues;
    this.currentL1Secondary = currentL1Secondary;
    this.voltageL1Secondary = voltageL1Secondary;
    this.threePhaseValues = threePhaseValues;
    this.currentL1 = currentL1;
    this.currentL2 = currentL2;
    this.currentL3 = currentL3;
    this.voltageL1 = voltageL1;
    this.voltageL2 = voltageL2;
    this.voltageL3 = voltageL3;
    this.singlePhaseChart = singlePhaseChart;
    this.threePhaseChart = threePhaseChart;
    this.chargeTableView = chargeTableView;
    this.stopChargeButton = stopChargeButton;
  }

  /**
   * Overrides ViewBinding's View return type with ConstraintLayout, matching the cast made in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is not attached, and the root's layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChargeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the root itself. The manual addView keeps
    // that true when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_charge_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup assigns id first and breaks on null. Control reaches the throw
    // below with id naming the first missing view, and reaches the return only when all twenty-six
    // were found.
    missingId: {
      id = R.id.toolbar;
      // The include is checked as a View before EmptyStateBinding.bind resolves its inner views,
      // so a missing include is reported by this layout's ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EmptyStateBinding binding_toolbar = EmptyStateBinding.bind(toolbar);

      id = R.id.device_number_text;
      TextView deviceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberText == null) {
        break missingId;
      }

      id = R.id.device_model_text;
      TextView deviceModelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelText == null) {
        break missingId;
      }

      id = R.id.device_type_view;
      ChargingView deviceTypeView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeView == null) {
        break missingId;
      }

      id = R.id.start_time_view;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.charge_time_label;
      TextView chargeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargeTimeLabel == null) {
        break missingId;
      }

      id = R.id.charge_time_value;
      TextView chargeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargeTimeValue == null) {
        break missingId;
      }

      id = R.id.ec_label;
      TextView ecLabel = ViewBindings.findChildViewById(rootView, id);
      if (ecLabel == null) {
        break missingId;
      }

      id = R.id.ec_value;
      TextView ecValue = ViewBindings.findChildViewById(rootView, id);
      if (ecValue == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.ec_text_view;
      TextView ecTextView = ViewBindings.findChildViewById(rootView, id);
      if (ecTextView == null) {
        break missingId;
      }

      id = R.id.realtime_power_text;
      TextView realtimePowerText = ViewBindings.findChildViewById(rootView, id);
      if (realtimePowerText == null) {
        break missingId;
      }

      // LinearLayout lookups cast the generic result on assignment, so if a container's class
      // changes in the layout, this throws ClassCastException rather than taking the missing-ID
      // path.
      id = R.id.single_phase_values;
      LinearLayout singlePhaseValues = ViewBindings.findChildViewById(rootView, id);
      if (singlePhaseValues == null) {
        break missingId;
      }

      // current_l1_secondary and voltage_l1_secondary are IDs distinct from current_l1 and
      // voltage_l1, so both pairs must exist in the layout.
      id = R.id.current_l1_secondary;
      TextView currentL1Secondary = ViewBindings.findChildViewById(rootView, id);
      if (currentL1Secondary == null) {
        break missingId;
      }

      id = R.id.voltage_l1_secondary;
      TextView voltageL1Secondary = ViewBindings.findChildViewById(rootView, id);
      if (voltageL1Secondary == null) {
        break missingId;
      }

      id = R.id.three_phase_values;
      LinearLayout threePhaseValues = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseValues == null) {
        break missingId;
      }

      id = R.id.current_l1;
      TextView currentL1 = ViewBindings.findChildViewById(rootView, id);
      if (currentL1 == null) {
        break missingId;
      }

      id = R.id.current_l2;
      TextView currentL2 = ViewBindings.findChildViewById(rootView, id);
      if (currentL2 == null) {
        break missingId;
      }

      id = R.id.current_l3;
      TextView currentL3 = ViewBindings.findChildViewById(rootView, id);
      if (currentL3 == null) {
        break missingId;
      }

      id = R.id.voltage_l1;
      TextView voltageL1 = ViewBindings.findChildViewById(rootView, id);
      if (voltageL1 == null) {
        break missingId;
      }

      id = R.id.voltage_l2;
      TextView voltageL2 = ViewBindings.findChildViewById(rootView, id);
      if (voltageL2 == null) {
        break missingId;
      }

      id = R.id.voltage_l3;
      TextView voltageL3 = ViewBindings.findChildViewById(rootView, id);
      if (voltageL3 == null) {
        break missingId;
      }

      id = R.id.single_phase_chart;
      LinearLayout singlePhaseChart = ViewBindings.findChildViewById(rootView, id);
      if (singlePhaseChart == null) {
        break missingId;
      }

      id = R.id.three_phase_chart;
      LinearLayout threePhaseChart = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseChart == null) {
        break missingId;
      }

      id = R.id.charge_table_view;
      LineChartView chargeTableView = ViewBindings.findChildViewById(rootView, id);
      if (chargeTableView == null) {
        break missingId;
      }

      id = R.id.stop_charge_button;
      CommonButton stopChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (stopChargeButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentDeviceChargeStatusBinding((ConstraintLayout) rootView, binding_toolbar,
          deviceNumberText, deviceModelText, deviceTypeView, startTimeView, chargeTimeLabel,
          chargeTimeValue, ecLabel, ecValue, emptyPlaceholder, ecTextView, realtimePowerText,
          singlePhaseValues, currentL1Secondary, voltageL1Secondary, threePhaseValues, currentL1,
          currentL2, currentL3, voltageL1, voltageL2, voltageL3, singlePhaseChart, threePhaseChart,
          chargeTableView, stopChargeButton);
    }
    // Example: with every view present except stop_charge_button, twenty-five lookups pass and id
    // is R.id.stop_charge_button, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
