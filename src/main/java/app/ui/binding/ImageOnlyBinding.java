/*
 * Wraps a LinearLayout row with one ImageView, found by the displayImage id, and throws a
 * NullPointerException naming that id when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  private ImageOnlyBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LinearLayout root. The cast runs after the lookup succeeds, so a missing image is
   * reported before a wrong root type.
   */
  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.displayImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ImageOnlyBinding((LinearLayout) rootView, iconImage);
    }
    // With one lookup, the name reported here is that of displayImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
