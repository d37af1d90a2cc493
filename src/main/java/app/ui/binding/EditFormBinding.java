/*
 * Binds a form layout rooted in a ConstraintLayout: a save button, an input field, an icon and
 * three text views. bind looks up each child by id in order, throws a NullPointerException naming
 * the first id it cannot find, and otherwise wraps the views in an immutable holder. Several
 * fields are filled from ids whose names differ from the field names, so the id list in bind, not
 * the fields, decides which views the layout must contain.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView errorText;

  /**
   * Private; bind calls it only after all six lookups return non-null views.
   */
  private EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton saveButton,
      @NonNull EditText inputField, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView helperText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.helperText = helperText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a ConstraintLayout root. The cast runs only once all six children are found, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.confirmButton;
      CommonButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new EditFormBinding((ConstraintLayout) rootView, saveButton, inputField, iconImage,
          titleText, helperText, errorText);
    }
    // Names the missing view by resource name, for example the confirmButton entry when the save
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
