/*
 * Holds typed references for a card layout rooted in a ConstraintLayout: six text views and one
 * image. bind resolves them in field order and leaves on the first null lookup to throw an
 * exception naming that id. It builds the immutable holder only when all seven views are present.
 * roleText and notesText come from the subtitleText and footerText ids, so those ids, not the
 * field names, must exist in the layout.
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

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView notesText;

  /**
   * Private; bind is its caller and passes only non-null views.
   */
  private InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView avatarImage, @NonNull TextView roleText, @NonNull TextView emailText,
      @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull TextView notesText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.roleText = roleText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.notesText = notesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root. The cast runs after all seven lookups, so a missing child is
   * reported first.
   */
  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The field name and the id differ here; renaming the id changes which view fills roleText.
      id = R.id.subtitleText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      return new InfoCardBinding((ConstraintLayout) rootView, nameText, avatarImage, roleText,
          emailText, phoneText, addressText, notesText);
    }
    // The message names whichever of the seven ids was last stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
