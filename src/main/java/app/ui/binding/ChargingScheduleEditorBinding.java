/*
 * Holds typed references to the editor layout's views, so ChargingScheduleEditorDialog can read
 * the wheels and wire the buttons without repeated lookups. A binding comes either from inflate,
 * which inflates the layout and then binds it, or from bind on a view that is already inflated, as
 * the dialog does in onViewCreated. bind looks up each required child by id in a fixed order and
 * throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.zenrevo.ability.charge.R;

/**
 * Binds the charging schedule editor: start day, start and end time wheels, the week-day row and the cancel, delete and save actions.
 */
public final class ChargingScheduleEditorBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateWheelLayout startDatePicker;

  @NonNull
  public final TimeWheelLayout startTimePicker;

  @NonNull
  public final TimeWheelLayout endTimePicker;

  /**
   * Holds the week-day check boxes that the dialog adds at runtime and reads back by child index.
   */
  @NonNull
  public final LinearLayout daysContainer;

  @NonNull
  public final TextView cancelText;

  /**
   * The dialog shows this only for a schedule that already exists.
   */
  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView saveText;

  private ChargingScheduleEditorBinding(@NonNull LinearLayout rootView, @NonNull DateWheelLayout startDatePicker, @NonNull TimeWheelLayout startTimePicker, @NonNull TimeWheelLayout endTimePicker, @NonNull LinearLayout daysContainer, @NonNull TextView cancelText, @NonNull TextView deleteText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.startDatePicker = startDatePicker;
    this.startTimePicker = startTimePicker;
    this.endTimePicker = endTimePicker;
    this.daysContainer = daysContainer;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingScheduleEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingScheduleEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent still supplies layout params but the
    // returned view is the layout root, not the parent; it is then added by hand only if asked.
    View root = inflater.inflate(R.layout.charging_schedule_editor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingScheduleEditorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id, so one error path serves all seven views.
    missingId: {
      id = R.id.editor_start_date;
      DateWheelLayout startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.editor_start_time;
      TimeWheelLayout startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.editor_end_time;
      TimeWheelLayout endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.editor_days;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.editor_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.editor_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editor_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their view.
      return new ChargingScheduleEditorBinding((LinearLayout) rootView, startDatePicker, startTimePicker, endTimePicker, daysContainer, cancelText, deleteText, saveText);
    }
    // getResourceName gives the id's package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
