/*
 * Binds the layout_schedule_bar layout: a ConstraintLayout root with a LinearLayout at the start,
 * a title TextView, a LinearLayout at the end and a plain View used as divider. inflate creates
 * the views and calls bind, which looks the four up in that order and builds the binding only when
 * all are found. Only the first missing id is reported: if both schedule_bar_title and
 * schedule_bar_divider are absent, the message names schedule_bar_title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the layout_schedule_bar layout.
 */
public final class LayoutScheduleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout scheduleBarStart;

  @NonNull
  public final TextView scheduleBarTitle;

  @NonNull
  public final LinearLayout scheduleBarEnd;

  /**
   * Typed as View, so no cast to a widget subclass is needed for it.
   */
  @NonNull
  public final View scheduleBarDivider;

  private LayoutScheduleBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout scheduleBarStart,
      @NonNull TextView scheduleBarTitle, @NonNull LinearLayout scheduleBarEnd, @NonNull View scheduleBarDivider) {
    this.rootView = rootView;
    this.scheduleBarStart = scheduleBarStart;
    this.scheduleBarTitle = scheduleBarTitle;
    this.scheduleBarEnd = scheduleBarEnd;
    this.scheduleBarDivider = scheduleBarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root this layout's ConstraintLayout for bind; addView
    // attaches it afterwards. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_schedule_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the error path below it holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.schedule_bar_start;
      LinearLayout scheduleBarStart = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarStart == null) {
        break missingId;
      }

      id = R.id.schedule_bar_title;
      TextView scheduleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarTitle == null) {
        break missingId;
      }

      id = R.id.schedule_bar_end;
      LinearLayout scheduleBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarEnd == null) {
        break missingId;
      }

      id = R.id.schedule_bar_divider;
      View scheduleBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutScheduleBarBinding((ConstraintLayout) rootView, scheduleBarStart, scheduleBarTitle, scheduleBarEnd, scheduleBarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
