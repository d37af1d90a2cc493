/*
 * Inflates or wraps the item_special layout, exposing a text view and a progress bar. bind finds
 * banner_text and then progress_bar by id; the first one missing ends the lookups and becomes the
 * name in the thrown message.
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
 * Button with a label and a progress spinner.
 */
public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerText;

  /**
   * ProgressBar child; bind requires it to exist, so this field is never null on a built holder.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemSpecialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind receives the inflated root, and parent, if any, only lends
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a child of the wrong type instead fails with
      // ClassCastException at its own lookup, where the generic result is assigned.
      return new ItemSpecialBinding((ConstraintLayout) rootView, bannerText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
