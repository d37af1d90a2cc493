/*
 * Binds the second overview layout: a nested header bar, a subtitle, an error group, a tab strip
 * and a ViewPager2. inflate hands its new tree to bind. bind looks up five ids in order and throws
 * on the first absent one, so a returned binding always has all five fields set.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.HeaderBarBinding;
import com.google.android.material.tabs.TabLayout;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_schedule_v2_overview layout.
 */
public final class FragmentDeviceChargingScheduleV2OverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same toolbar id as the other overview layouts, but wrapped here as a HeaderBarBinding.
   */
  @NonNull
  public final HeaderBarBinding toolbar;

  @NonNull
  public final TextView subtitleView;

  /**
   * Group helper from ConstraintLayout; its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing in this class links the pager to tabLayout; callers must connect the two.
   */
  @NonNull
  public final ViewPager2 pager;

  private FragmentDeviceChargingScheduleV2OverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarBinding toolbar, @NonNull TextView subtitleView, @NonNull Group groupError,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitleView = subtitleView;
    this.groupError = groupError;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The root is attached by hand, and only when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_schedule_v2_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingScheduleV2OverviewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so the error path can name it. If tab_layout is missing,
    // the header, subtitle and group have already resolved, and the message names tab_layout.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HeaderBarBinding binding_toolbar = HeaderBarBinding.bind(toolbar);

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root cast needs a ConstraintLayout.
      return new FragmentDeviceChargingScheduleV2OverviewBinding((ConstraintLayout) rootView,
          binding_toolbar, subtitleView, groupError, tabLayout, pager);
    }
    // Converts the stored id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
