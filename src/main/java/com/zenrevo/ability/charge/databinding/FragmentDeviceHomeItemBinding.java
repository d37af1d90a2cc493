/*
 * Binds the fragment_device_home_item layout. inflate builds the view tree and passes its root to
 * bind. bind fetches seventeen child views by id: seven ImageViews, six TextViews, a
 * ConstraintLayout, a LinearLayout and two custom button widgets. It stores them in final public
 * fields. The root itself must be a ConstraintLayout. A missing view stops binding with an
 * exception naming it, so an instance never holds a null field, and the views stay reachable for
 * as long as the binding is kept.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.DeviceConfigurationButton;

/**
 * One charger page on the home tab: image, number, model, state and actions.
 */
public final class FragmentDeviceHomeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView infoText6;

  /**
   * Typed as ConstraintLayout, so the layout must declare panel_fault with that class or a
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final ConstraintLayout panelFault;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon6;

  /**
   * Custom widget types are checked the same way as platform views. The lookup's generic result is
   * cast on assignment, so a layout entry of another class throws ClassCastException in bind.
   */
  @NonNull
  public final DeviceConfigurationButton deviceButton;

  @NonNull
  public final CommonButton actionButton;

  /**
   * Private, so every instance comes from bind, which checks all seventeen views before calling
   * it.
   */
  private FragmentDeviceHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon5, @NonNull TextView infoText2, @NonNull TextView infoText4,
      @NonNull ImageView icon1, @NonNull TextView infoText7, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon7, @NonNull ImageView icon4,
      @NonNull TextView infoText6, @NonNull ConstraintLayout panelFault,
      @NonNull TextView infoText3, @NonNull TextView label, @NonNull LinearLayout container,
      @NonNull ImageView icon6, @NonNull DeviceConfigurationButton deviceButton,
      @NonNull CommonButton actionButton) {
    this.rootView = rootView;
    this.icon5 = icon5;
    this.infoText2 = infoText2;
    this.infoText4 = infoText4;
    this.icon1 = icon1;
    this.infoText7 = infoText7;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon7 = icon7;
    this.icon4 = icon4;
    this.infoText6 = infoText6;
    this.panelFault = panelFault;
    this.infoText3 = infoText3;
    this.label = label;
    this.container = container;
    this.icon6 = icon6;
    this.deviceButton = deviceButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The root's layout params are not set
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root and not
    // parent. That root is the view bind expects. parent is still passed so the root gets layout
    // params for that container. Attaching then happens through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one. For example, if icon5 and
    // info_text2 are found but info_text4 is not, the break leaves id at R.id.info_text4. The
    // message then names info_text4, and no later views are looked up.
    missingId: {
      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.info_text2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.info_text4;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.info_text7;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.info_text6;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.panel_fault;
      ConstraintLayout panelFault = ViewBindings.findChildViewById(rootView, id);
      if (panelFault == null) {
        break missingId;
      }

      id = R.id.info_text3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.device_button;
      DeviceConfigurationButton deviceButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      CommonButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a ConstraintLayout. Any other type throws
      // ClassCastException, even when all child views were found.
      return new FragmentDeviceHomeItemBinding((ConstraintLayout) rootView, icon5, infoText2,
          infoText4, icon1, infoText7, icon2, icon3, icon7, icon4, infoText6, panelFault, infoText3,
          label, container, icon6, deviceButton, actionButton);
    }
    // Reached only through a break. id still holds the failing lookup, and getResourceName turns
    // it into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
