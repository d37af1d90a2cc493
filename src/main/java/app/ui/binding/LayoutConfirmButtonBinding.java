/*
 * Inflates or wraps the layout_confirm_button layout, exposing a title text and a ProgressBar held
 * as loadingView. bind requires both title_text and loading_view and reports the first one not
 * found by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the layout_confirm_button layout.
 */
public final class LayoutConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * ProgressBar found by loading_view; bind checks it after titleText.
   */
  @NonNull
  public final ProgressBar loadingView;

  private LayoutConfirmButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind wraps the layout itself; the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmButtonBinding bind(@NonNull View rootView) {
    // Holds whichever child id is being resolved, so the throw after the block names the failing
    // one.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutConfirmButtonBinding((ConstraintLayout) rootView, titleText, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
