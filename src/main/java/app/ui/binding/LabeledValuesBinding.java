/*
 * Binds a LinearLayout row holding three text views. bind resolves them in left, center, right
 * order, throws naming the first missing id, and otherwise returns the immutable holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class LabeledValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView rightText;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private LabeledValuesBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView centerText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root. The cast runs after the three lookups, so a missing text view is
   * reported before a wrong root type.
   */
  @NonNull
  public static LabeledValuesBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      // Looked up first, so if both startText and centerText are absent, the message names
      // startText.
      id = R.id.startText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.centerText;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new LabeledValuesBinding((LinearLayout) rootView, leftText, centerText, rightText);
    }
    // Converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
