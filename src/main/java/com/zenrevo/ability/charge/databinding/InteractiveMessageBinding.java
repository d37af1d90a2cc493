/*
 * Binds the interactive_message layout: a status marker, content and time texts, positive and
 * negative buttons, and an icon and text for each of the two results. The inflate overloads create
 * the layout and hand its root to bind, which looks up all nine required children in declaration
 * order. A missing child stops the lookup with an exception naming its id, so a constructed
 * instance always holds every view.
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
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the interactive_message layout.
 */
public final class InteractiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View from R.id.status_icon, so only View members are available on it.
   */
  @NonNull
  public final View statusIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * The two buttons are bound separately from R.id.positive_button and R.id.negative_button.
   */
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  /**
   * The result views come in pairs, an ImageView and a TextView for each outcome, each bound from
   * its own id.
   */
  @NonNull
  public final ImageView positiveResultIcon;

  @NonNull
  public final TextView positiveResultText;

  @NonNull
  public final ImageView negativeResultIcon;

  @NonNull
  public final TextView negativeResultText;

  /**
   * Private, so instances are created only by bind once every lookup has succeeded.
   */
  private InteractiveMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View statusIcon,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull ImageView positiveResultIcon,
      @NonNull TextView positiveResultText, @NonNull ImageView negativeResultIcon,
      @NonNull TextView negativeResultText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.contentText = contentText;
    this.timeText = timeText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.positiveResultIcon = positiveResultIcon;
    this.positiveResultText = positiveResultText;
    this.negativeResultIcon = negativeResultIcon;
    this.negativeResultText = negativeResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root; with true inflate would
    // return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.interactive_message, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first view that was not
    // found, in the order below.
    missingId: {
      id = R.id.status_icon;
      // findChildViewById is generic; the cast to each local's declared type happens at the
      // assignment, so a view of another class at an id throws ClassCastException there.
      View statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_result_icon;
      ImageView positiveResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (positiveResultIcon == null) {
        break missingId;
      }

      id = R.id.positive_result_text;
      TextView positiveResultText = ViewBindings.findChildViewById(rootView, id);
      if (positiveResultText == null) {
        break missingId;
      }

      id = R.id.negative_result_icon;
      ImageView negativeResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (negativeResultIcon == null) {
        break missingId;
      }

      id = R.id.negative_result_text;
      TextView negativeResultText = ViewBindings.findChildViewById(rootView, id);
      if (negativeResultText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new InteractiveMessageBinding((ConstraintLayout) rootView, statusIcon, contentText,
          timeText, positiveButton, negativeButton, positiveResultIcon, positiveResultText,
          negativeResultIcon, negativeResultText);
    }
    // For example, with only negative_result_text absent, the first eight lookups pass, id still
    // holds R.id.negative_result_text, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
