/*
 * Inflates or wraps the layout_button_progress layout, exposing a text label and a progress bar.
 * bind looks up tv_button_text, then progress_bar; a holder is created only when both exist, and
 * otherwise a NullPointerException names the missing id.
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
 * Holds the views of the layout_button_progress layout.
 */
public final class LayoutButtonProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label child, looked up first in bind.
   */
  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutButtonProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvButtonText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvButtonText = tvButtonText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root, not parent; with
    // attachToParent true, the root is then added as parent's last child.
    View root = inflater.inflate(R.layout.layout_button_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonProgressBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the constructor call, and id keeps the failed lookup, for example
    // progress_bar when only the label was found.
    missingId: {
      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutButtonProgressBinding((ConstraintLayout) rootView, tvButtonText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
