/*
 * Binds a LinearLayout holding a time wheel and two text views. bind looks up the wheel, then the
 * start text, then the end text, and throws a NullPointerException naming the first id not found.
 * When all three exist, it casts the root and returns a holder whose fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimeWheelLayout timePicker;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  /**
   * Private; bind calls it only with views that passed the null checks.
   */
  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TimeWheelLayout timePicker,
      @NonNull TextView startText, @NonNull TextView endText) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.startText = startText;
    this.endText = endText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root. The cast comes after the three lookups, so a missing child is
   * reported first.
   */
  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.timePicker;
      TimeWheelLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      return new TimePickerBinding((LinearLayout) rootView, timePicker, startText, endText);
    }
    // Resource name of the id left by the last break, appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
