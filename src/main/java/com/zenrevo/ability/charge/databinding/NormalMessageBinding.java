/*
 * Inflates or wraps the normal_message layout and exposes its ConstraintLayout root, a status icon
 * and two TextViews. Each inflate call ends in bind(), the only path to the private constructor;
 * bind() finds status_icon, content_text and time_text in that order and throws on the first one
 * missing.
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
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the normal_message layout.
 */
public final class NormalMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the status_icon ID binds whatever widget class the layout uses for it.
   */
  @NonNull
  public final View statusIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  private NormalMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View statusIcon,
      @NonNull TextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens below, so the result is the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.normal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMessageBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID that failed, which the exception below reports.
    missingId: {
      id = R.id.status_icon;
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

      // Requires a ConstraintLayout root; otherwise this cast throws ClassCastException.
      return new NormalMessageBinding((ConstraintLayout) rootView, statusIcon, contentText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
