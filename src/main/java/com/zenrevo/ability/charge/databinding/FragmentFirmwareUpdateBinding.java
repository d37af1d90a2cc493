/*
 * Binds the fragment_firmware_update layout. inflate builds the view tree and passes its root to
 * bind. bind looks up nine views by id: the toolbar include, wrapped in HeadlineBinding; three
 * text views; a loading ConstraintLayout; a text view for the no-package case; an error
 * LinearLayout with a retry Button; and a RecyclerView. bind returns a fully filled instance or
 * throws naming the first id it could not find. Which of these views is shown at a time is left to
 * callers, since the binding only holds references.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.HeadlineBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_firmware_update layout.
 */
public final class FragmentFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include's own binding, so its inner views are reached through this field rather than
   * by a further id lookup.
   */
  @NonNull
  public final HeadlineBinding toolbar;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * Typed as ConstraintLayout, so the layout must declare cl_loading as that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final TextView tvNoPackageAvailable;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final Button btnRetry;

  /**
   * The binding only exposes the list. Setting an adapter and layout manager is left to callers.
   */
  @NonNull
  public final RecyclerView rvPackages;

  /**
   * Private, so only bind builds instances, passing views already checked for null.
   */
  private FragmentFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadlineBinding toolbar, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvCurrentVersion,
      @NonNull ConstraintLayout clLoading, @NonNull TextView tvNoPackageAvailable,
      @NonNull LinearLayout llError, @NonNull Button btnRetry, @NonNull RecyclerView rvPackages) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDeviceModel = tvDeviceModel;
    this.tvCurrentVersion = tvCurrentVersion;
    this.clLoading = clLoading;
    this.tvNoPackageAvailable = tvNoPackageAvailable;
    this.llError = llError;
    this.btnRetry = btnRetry;
    this.rvPackages = rvPackages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so inflate returns the layout root rather than
    // parent, which is what bind expects. parent still supplies layout params. addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id first, so a break carries the failing id out of the block. Lookups stop
    // at the first missing view, in the order written.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // HeadlineBinding.bind checks the include's own views. A failure there throws before
      // tv_device_number is looked up.
      HeadlineBinding binding_toolbar = HeadlineBinding.bind(toolbar);

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_package_available;
      TextView tvNoPackageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPackageAvailable == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Another root type throws
      // ClassCastException here.
      return new FragmentFirmwareUpdateBinding((ConstraintLayout) rootView, binding_toolbar,
          tvDeviceNumber, tvDeviceModel, tvCurrentVersion, clLoading, tvNoPackageAvailable, llError,
          btnRetry, rvPackages);
    }
    // Only reached through a break. getResourceName turns the saved id into a name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
