/*
 * Binds a picker layout rooted in a ConstraintLayout that holds a done button, an option wheel and
 * two date wheels. bind looks up the four children in declaration order and stops at the first
 * absent one, throwing with its resource name. Otherwise it casts the root and builds an immutable
 * holder through the private constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

public final class DateOptionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton doneButton;

  @NonNull
  public final OptionWheelLayout optionPicker;

  /**
   * The start and end wheels share a type, so only the ids used in bind tell them apart;
   * exchanging those ids would exchange the fields with no error.
   */
  @NonNull
  public final DateWheelLayout startDatePicker;

  @NonNull
  public final DateWheelLayout endDatePicker;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private DateOptionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton doneButton, @NonNull OptionWheelLayout optionPicker,
      @NonNull DateWheelLayout startDatePicker, @NonNull DateWheelLayout endDatePicker) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.optionPicker = optionPicker;
    this.startDatePicker = startDatePicker;
    this.endDatePicker = endDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When any of the four ids is absent, this throws NullPointerException rather than returning
   * null. The ConstraintLayout cast is reached only on success.
   */
  @NonNull
  public static DateOptionPickerBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.doneButton;
      CommonButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.optionPicker;
      OptionWheelLayout optionPicker = ViewBindings.findChildViewById(rootView, id);
      if (optionPicker == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      DateWheelLayout startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      DateWheelLayout endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      return new DateOptionPickerBinding((ConstraintLayout) rootView, doneButton, optionPicker,
          startDatePicker, endDatePicker);
    }
    // getResourceName turns the numeric id left by the last break into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
