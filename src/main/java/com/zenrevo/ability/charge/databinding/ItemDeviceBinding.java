/*
 * Binds one item_device row: five TextViews and one ImageView, each looked up by id. The inflate
 * overloads create the row and pass its root to bind, which requires all six children and throws
 * on the first absent one, so a constructed instance holds every view. Field names here do not
 * follow view types, so each field's declared type is the guide to what can be called on it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the item_device layout: one row of the bound-device list (number, model,
 * firmware version, binding date, source) and its unbind arrow.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, bound from R.id.image_five.
   */
  @NonNull
  public final TextView imageFive;

  /**
   * An ImageView, bound from R.id.text_two; it is the only image in the row.
   */
  @NonNull
  public final ImageView textTwo;

  /**
   * A TextView, bound from R.id.container_two.
   */
  @NonNull
  public final TextView containerTwo;

  @NonNull
  public final TextView textFour;

  /**
   * A TextView, bound from R.id.image_three.
   */
  @NonNull
  public final TextView imageThree;

  @NonNull
  public final TextView textOne;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageFive,
      @NonNull ImageView textTwo, @NonNull TextView containerTwo, @NonNull TextView textFour,
      @NonNull TextView imageThree, @NonNull TextView textOne) {
    this.rootView = rootView;
    this.imageFive = imageFive;
    this.textTwo = textTwo;
    this.containerTwo = containerTwo;
    this.textFour = textFour;
    this.imageThree = imageThree;
    this.textOne = textOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root for bind; the parent, such as a list
    // container, only supplies layout params.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      id = R.id.image_five;
      TextView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.text_two;
      ImageView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.container_two;
      TextView containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.image_three;
      TextView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new ItemDeviceBinding((ConstraintLayout) rootView, imageFive, textTwo, containerTwo,
          textFour, imageThree, textOne);
    }
    // The message carries the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
