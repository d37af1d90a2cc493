/*
 * Binds the fragment_welcome layout: a visibility group, an icon, name and description texts, an
 * animated image and a plain view. The inflate overloads create the layout and pass its root to
 * bind, which looks up the six required children in order and throws on the first absent one, so a
 * constructed instance never holds a missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_welcome layout.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group from R.id.group_content; setting its visibility applies to every view
   * it references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  /**
   * ImageView from R.id.iv_icon_animated.
   */
  @NonNull
  public final ImageView ivIconAnimated;

  /**
   * A plain View from R.id.animated_view, so only View members are available on it.
   */
  @NonNull
  public final View animatedView;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContent,
      @NonNull ImageView rightIcon, @NonNull TextView nameText, @NonNull TextView descriptionText,
      @NonNull ImageView ivIconAnimated, @NonNull View animatedView) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.rightIcon = rightIcon;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.ivIconAnimated = ivIconAnimated;
    this.animatedView = animatedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view; for example, if only description_text is absent, the message names
    // description_text.
    missingId: {
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iv_icon_animated;
      ImageView ivIconAnimated = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAnimated == null) {
        break missingId;
      }

      id = R.id.animated_view;
      View animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, groupContent, rightIcon,
          nameText, descriptionText, ivIconAnimated, animatedView);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
