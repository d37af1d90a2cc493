/*
 * Gives typed access to the fragment_add_device_scanner layout. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up nine required children by ID and
 * hands them, with the root, to the private constructor. Callers then reach every view through the
 * public final fields and getRoot instead of repeating lookups. bind stops at the first ID it
 * cannot find and throws a NullPointerException naming it.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.HomeBgGuideView;

/**
 * Holds the views of the fragment_add_device_scanner layout.
 */
public final class FragmentAddDeviceScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final HomeBgGuideView homeBgGuide;

  @NonNull
  public final ImageView ivFrontSight;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image3;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is ever null.
   */
  private FragmentAddDeviceScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull FragmentContainerView fragmentContainer,
      @NonNull HomeBgGuideView homeBgGuide, @NonNull ImageView ivFrontSight,
      @NonNull ImageView image4, @NonNull ImageView image6, @NonNull TextView label2,
      @NonNull ImageView image5, @NonNull ImageView image3) {
    this.rootView = rootView;
    this.image1 = image1;
    this.fragmentContainer = fragmentContainer;
    this.homeBgGuide = homeBgGuide;
    this.ivFrontSight = ivFrontSight;
    this.image4 = image4;
    this.image6 = image6;
    this.label2 = label2;
    this.image5 = image5;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left detached and its layout_ attributes have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_device_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing ID;
    // lookups run in field order. For example, if image1 and fragment_container are found but
    // home_bg_guide is not, the error names home_bg_guide.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_bg_guide;
      HomeBgGuideView homeBgGuide = ViewBindings.findChildViewById(rootView, id);
      if (homeBgGuide == null) {
        break missingId;
      }

      id = R.id.iv_front_sight;
      ImageView ivFrontSight = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontSight == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // once all nine lookups have passed.
      return new FragmentAddDeviceScannerBinding((ConstraintLayout) rootView, image1,
          fragmentContainer, homeBgGuide, ivFrontSight, image4, image6, label2, image5, image3);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
