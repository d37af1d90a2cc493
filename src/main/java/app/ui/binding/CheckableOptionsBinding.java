/*
 * Holds typed references to the views of a layout rooted in a LinearLayout: a confirm button, two
 * check boxes, two option rows and a hint text. The static bind method looks up each child by
 * resource id in a fixed order. If every child is found, it returns a fully filled instance;
 * otherwise it throws, so callers never receive a partly filled binding. The fields are final and
 * set once, in the private constructor that only bind calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;

public final class CheckableOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final LinearLayout firstOptionRow;

  @NonNull
  public final LinearLayout secondOptionRow;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so bind is the way to get an instance, and bind passes only non-null views because
   * each null lookup leaves the block first.
   */
  private CheckableOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull LinearLayout firstOptionRow,
      @NonNull LinearLayout secondOptionRow, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstOptionRow = firstOptionRow;
    this.secondOptionRow = secondOptionRow;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the inflated layout root. The cast to LinearLayout runs only after all
   * six children are found, so a missing child is reported before a wrong root type would raise
   * ClassCastException.
   */
  @NonNull
  public static CheckableOptionsBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    // The labelled block lets any failed lookup jump to the error path with one break, skipping
    // the constructor entirely.
    missingId: {
      id = R.id.confirmButton;
      // findChildViewById yields null when no view under the root carries the id, and null is the
      // one failure checked.
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.firstCheckBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.secondCheckBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.firstOptionRow;
      LinearLayout firstOptionRow = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionRow == null) {
        break missingId;
      }

      id = R.id.secondOptionRow;
      LinearLayout secondOptionRow = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionRow == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new CheckableOptionsBinding((LinearLayout) rootView, confirmButton, firstCheckBox,
          secondCheckBox, firstOptionRow, secondOptionRow, hintText);
    }
    // Converts the int id into its resource name so the message names the view, for example the
    // hintText entry when the hint text is the only child absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
