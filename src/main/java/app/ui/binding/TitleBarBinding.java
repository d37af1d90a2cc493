/*
 * Binds an already inflated RelativeLayout that contains a header ConstraintLayout and three text
 * views. Only bind exists, so the caller supplies the inflated view. bind checks the children in
 * order and builds the binding only when all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView equalsView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView equalsView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.equalsView = equalsView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361991;
      // The assignment casts to TextView, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view message.
      TextView equalsView = ViewBindings.findChildViewById(rootView, id);
      if (equalsView == null) {
        break missingId;
      }

      id = 2131362074;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362874;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is shared with valueText in CheckoutFormBinding and FragmentHostBinding; the
      // lookup only searches under this root.
      id = 2131363062;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after every child was found.
      return new TitleBarBinding((RelativeLayout) rootView, equalsView, headerLayout, titleText,
          valueText);
    }
    // Reached only after a break, so id names the first of the four views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
