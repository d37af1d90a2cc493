/*
 * Binds the fragment_user_info layout: eight required children, one of them an included layout
 * wrapped in an EmptyStateBinding. The inflate overloads create the layout and defer to bind,
 * which looks the children up in declaration order and throws on the first absent one, so a
 * constructed instance never lacks a view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_user_info layout.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view found at R.id.included_footer; the views inside the include are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final EmptyStateBinding includedFooter;

  /**
   * Typed ConstraintLayout, so the layout must declare that class at R.id.header_divider;
   * footerDivider has the same requirement at its own id.
   */
  @NonNull
  public final ConstraintLayout headerDivider;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout footerDivider;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Bound as a TextView, not a Button, from R.id.primary_button, so only TextView members are
   * available on it.
   */
  @NonNull
  public final TextView primaryButton;

  /**
   * Unlike primaryButton, this one is bound as a Button.
   */
  @NonNull
  public final Button secondaryButton;

  private FragmentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding includedFooter, @NonNull ConstraintLayout headerDivider,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout footerDivider,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView primaryButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.includedFooter = includedFooter;
    this.headerDivider = headerDivider;
    this.avatarImage = avatarImage;
    this.footerDivider = footerDivider;
    this.textFive = textFive;
    this.textSix = textSix;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first missing view in the
    // order below.
    missingId: {
      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The wrapper is built as soon as the include is found; only this nested binding goes into
      // the constructor.
      EmptyStateBinding binding_includedFooter = EmptyStateBinding.bind(includedFooter);

      id = R.id.header_divider;
      ConstraintLayout headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      ConstraintLayout footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new FragmentUserInfoBinding((ConstraintLayout) rootView, binding_includedFooter,
          headerDivider, avatarImage, footerDivider, textFive, textSix, primaryButton,
          secondaryButton);
    }
    // The id's resource name, not its number, goes into the message, so the failing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
