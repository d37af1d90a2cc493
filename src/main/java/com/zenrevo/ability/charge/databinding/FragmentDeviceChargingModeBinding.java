/*
 * Wraps an inflated charging-mode screen and keeps typed references to its views: a nested header
 * panel, a switch, six text views and a button. Both inflate overloads end in bind, and bind can
 * also be called on a view tree built elsewhere. bind resolves nine ids in a fixed order and
 * throws on the first one it cannot find. The constructor runs only after all nine are found, so a
 * returned instance has every field set.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutPanelHeaderBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_mode layout.
 */
public final class FragmentDeviceChargingModeBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed only through getRoot; it must be a
   * ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view with id included_panel in its own binding, so the panel's children are reached
   * through this object rather than looked up here.
   */
  @NonNull
  public final LayoutPanelHeaderBinding includedPanel;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so instances come only from bind after every lookup succeeded; each argument goes
   * unchanged into its final field.
   */
  private FragmentDeviceChargingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPanelHeaderBinding includedPanel, @NonNull TextView labelText,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView noteText, @NonNull TextView summaryText,
      @NonNull TextView valueText, @NonNull TextView hintText, @NonNull TextView extraText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.includedPanel = includedPanel;
    this.labelText = labelText;
    this.toggleSwitch = toggleSwitch;
    this.noteText = noteText;
    this.summaryText = summaryText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.extraText = extraText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attachToRoot to false lets the inflater give the root layout
   * params that fit parent without adding it. The view is added afterwards only when
   * attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentDeviceChargingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout with descendants for all nine ids checked below.
   */
  @NonNull
  public static FragmentDeviceChargingModeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below. id is assigned before every lookup, so after
    // a break it still holds the missing view's id. For example, if label_text is found but
    // toggle_switch is not, id stays R.id.toggle_switch and the message names that entry.
    missingId: {
      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped in its own binding before the
      // next lookup runs.
      LayoutPanelHeaderBinding binding_includedPanel = LayoutPanelHeaderBinding.bind(includedPanel);

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is another view type.
      return new FragmentDeviceChargingModeBinding((ConstraintLayout) rootView,
          binding_includedPanel, labelText, toggleSwitch, noteText, summaryText, valueText,
          hintText, extraText, actionButton);
    }
    // getResourceName turns the numeric id into a string of the form "package:id/toggle_switch"
    // for the message. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
