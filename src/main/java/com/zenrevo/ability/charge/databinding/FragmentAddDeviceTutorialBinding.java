/*
 * Gives typed access to the fragment_add_device_tutorial layout. inflate creates the view tree and
 * bind resolves its three required children. One of these is an included layout, wrapped in its
 * own LayoutTutorialToolbarBinding rather than kept as a plain view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutTutorialToolbarBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_add_device_tutorial layout.
 */
public final class FragmentAddDeviceTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTutorialToolbarBinding includedToolbar;

  @NonNull
  public final TextView containerTwo;

  @NonNull
  public final TextView containerOne;

  private FragmentAddDeviceTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTutorialToolbarBinding includedToolbar, @NonNull TextView containerTwo,
      @NonNull TextView containerOne) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.containerTwo = containerTwo;
    this.containerOne = containerOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only on request; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_device_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_toolbar;
      // The include is looked up as a plain View and its own ID is checked first.
      // LayoutTutorialToolbarBinding.bind then resolves the include's inner children, and any
      // failure there surfaces before container_two is checked.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LayoutTutorialToolbarBinding binding_includedToolbar = LayoutTutorialToolbarBinding.bind(includedToolbar);

      id = R.id.container_two;
      TextView containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.container_one;
      TextView containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      return new FragmentAddDeviceTutorialBinding((ConstraintLayout) rootView,
          binding_includedToolbar, containerTwo, containerOne);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
