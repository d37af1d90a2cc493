/*
 * Binds a LinearLayout row of three text views. bind resolves them in first, second, third order,
 * throws naming the first missing id, and otherwise returns a holder with final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class TripleTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match their ids, so each field reads the view whose id shares its name.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private; bind is its caller and passes only non-null views.
   */
  private TripleTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root. The cast runs after all three lookups, so a missing text view is
   * reported before a wrong root type.
   */
  @NonNull
  public static TripleTextRowBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new TripleTextRowBinding((LinearLayout) rootView, firstText, secondText, thirdText);
    }
    // Names the missing view, for example the secondText entry when the first text exists but the
    // second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
