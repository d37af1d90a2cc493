/*
 * Binds the sheet_header layout: a LinearLayout root holding an ImageView action button, a title
 * TextView and a LinearLayout for trailing actions. inflate creates the views and calls bind,
 * which looks up action_button, title_text and trailing_action_container in that order and builds
 * the binding only when all three are found. The first missing id, in that order, is the one named
 * in the NullPointerException, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Title bar with a back button, a title and a container for trailing actions.
 */
public final class SheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * Typed LinearLayout, so callers can add action views to it directly.
   */
  @NonNull
  public final LinearLayout trailingActionContainer;

  private SheetHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionButton,
      @NonNull TextView titleText, @NonNull LinearLayout trailingActionContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.trailingActionContainer = trailingActionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root this layout's LinearLayout for bind; addView attaches it when
    // asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trailing_action_container;
      LinearLayout trailingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailingActionContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new SheetHeaderBinding((LinearLayout) rootView, actionButton, titleText,
          trailingActionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
