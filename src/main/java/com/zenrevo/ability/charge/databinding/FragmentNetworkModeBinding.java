/*
 * Binds the fragment_network_mode layout: inflate builds the tree, bind looks up eleven required
 * children by id, and the constructor stores them in public final fields for callers to read. The
 * summary section is an included layout, so it is exposed as a LayoutSummaryBinding, while the
 * other ten fields are plain widgets such as two EditTexts, several TextViews and a Button. Any
 * missing child stops binding with a NullPointerException naming the first absent id.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutSummaryBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_network_mode layout.
 */
public final class FragmentNetworkModeBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included summary_section view, built from that view's subtree.
   */
  @NonNull
  public final LayoutSummaryBinding summarySection;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout overlayLayout;

  /**
   * Both inputs are EditTexts with the same static type as nameInput, so the constructor cannot
   * tell them apart; they must stay in matching positions.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button submitButton;

  private FragmentNetworkModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSummaryBinding summarySection, @NonNull TextView subtitleText,
      @NonNull LinearLayout sideLayout, @NonNull TextView statusText, @NonNull TextView priceText,
      @NonNull LinearLayout overlayLayout, @NonNull EditText amountInput,
      @NonNull EditText nameInput, @NonNull ImageView logoView, @NonNull TextView noteText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.summarySection = summarySection;
    this.subtitleText = subtitleText;
    this.sideLayout = sideLayout;
    this.statusText = statusText;
    this.priceText = priceText;
    this.overlayLayout = overlayLayout;
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.logoView = logoView;
    this.noteText = noteText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that the returned root is always the layout's own
    // ConstraintLayout and never the parent.
    View root = inflater.inflate(R.layout.fragment_network_mode, parent, false);
    // When this is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkModeBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets every failed lookup jump straight to the error code with id still set
    // to the failing resource.
    missingId: {
      id = R.id.summary_section;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      // Converted right after the lookup, so the include root is wrapped before any later child is
      // searched.
      LayoutSummaryBinding binding_summarySection = LayoutSummaryBinding.bind(summarySection);

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.side_layout;
      LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Children are checked in this fixed order, so if both price_text and submit_button were
      // missing, the message would name price_text, the earlier one.
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the argument order must match the
      // constructor's parameters, as several share a type.
      return new FragmentNetworkModeBinding((ConstraintLayout) rootView, binding_summarySection,
          subtitleText, sideLayout, statusText, priceText, overlayLayout, amountInput, nameInput,
          logoView, noteText, submitButton);
    }
    // Converts the stored id into its resource name so the exception shows a readable name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
