/*
 * Wraps a LinearLayout row with one TextView, found by the startText id, and throws a
 * NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class SingleTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowText;

  private SingleTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root. The cast runs after the lookup, so a missing text view is
   * reported first.
   */
  @NonNull
  public static SingleTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.startText;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new SingleTextRowBinding((LinearLayout) rootView, rowText);
    }
    // Only the single lookup can break, so the message names startText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
