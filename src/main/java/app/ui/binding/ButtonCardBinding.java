/*
 * Holds direct references to the eight child views of a card whose root is a ConstraintLayout, so
 * callers can reach them without repeated id lookups. The static bind method is the one way to
 * build an instance. It looks up each required child id under a supplied root in a fixed order and
 * throws at the first one that is absent. Otherwise it hands the found views to the private
 * constructor. No inflate method exists here, so callers must already hold the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CommonButton actionButton;

  /**
   * Filled from the id image_one, iconRight from image_two, and avatarImage from image.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  private ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText,
      @NonNull CommonButton actionButton, @NonNull ImageView iconLeft,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView iconRight,
      @NonNull TextView detailText, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.iconLeft = iconLeft;
    this.avatarImage = avatarImage;
    this.iconRight = iconRight;
    this.detailText = detailText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id being checked, so
    // the constructor call is skipped and the throw below runs.
    missingId: {
      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.action_button;
      CommonButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; another root type throws
      // ClassCastException even when every child was found.
      return new ButtonCardBinding((ConstraintLayout) rootView, captionText, actionButton,
          iconLeft, avatarImage, iconRight, detailText, titleText, dividerView);
    }
    // Example: if caption_text is found but action_button is not, id still equals
    // R.id.action_button here, so the message ends with that resource's name in
    // package:id/action_button form; ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
