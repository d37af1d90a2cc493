/*
 * Gives typed access to the home screen's three fragment containers, three tab labels and
 * unread-count label, each found once by id. The inflate overloads build the layout and pass its
 * root to bind, which can also wrap a view inflated elsewhere. Lookups run in a fixed order and
 * stop at the first absent view. That view is reported by resource name in a NullPointerException,
 * so a returned binding never holds a null view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_home layout: one container per tab and the tab bar.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container views only: nothing here places a fragment in them.
   */
  @NonNull
  public final FragmentContainerView fragmentDevices;

  @NonNull
  public final FragmentContainerView fragmentMessage;

  @NonNull
  public final FragmentContainerView fragmentUser;

  @NonNull
  public final TextView tabHomeDevices;

  @NonNull
  public final TextView tabHomeMessage;

  @NonNull
  public final TextView tabHomeUser;

  /**
   * Found and stored like the tab labels; nothing here sets its text or visibility.
   */
  @NonNull
  public final TextView tvUnreadCount;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentDevices, @NonNull FragmentContainerView fragmentMessage,
      @NonNull FragmentContainerView fragmentUser, @NonNull TextView tabHomeDevices,
      @NonNull TextView tabHomeMessage, @NonNull TextView tabHomeUser,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.fragmentDevices = fragmentDevices;
    this.fragmentMessage = fragmentMessage;
    this.fragmentUser = fragmentUser;
    this.tabHomeDevices = tabHomeDevices;
    this.tabHomeMessage = tabHomeMessage;
    this.tabHomeUser = tabHomeUser;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the inflater's return value, because attaching there
    // would return parent instead, so the root is added with addView below. A null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If fragment_devices is absent, id still equals R.id.fragment_devices when the labelled
      // block is left, and that is the name in the message.
      id = R.id.fragment_devices;
      FragmentContainerView fragmentDevices = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDevices == null) {
        break missingId;
      }

      id = R.id.fragment_message;
      FragmentContainerView fragmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessage == null) {
        break missingId;
      }

      id = R.id.fragment_user;
      FragmentContainerView fragmentUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUser == null) {
        break missingId;
      }

      id = R.id.tab_home_devices;
      TextView tabHomeDevices = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeDevices == null) {
        break missingId;
      }

      id = R.id.tab_home_message;
      TextView tabHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeMessage == null) {
        break missingId;
      }

      id = R.id.tab_home_user;
      TextView tabHomeUser = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeUser == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reachable only once all seven lookups return non-null; the cast fails with
      // ClassCastException for any other root type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, fragmentDevices, fragmentMessage,
          fragmentUser, tabHomeDevices, tabHomeMessage, tabHomeUser, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
