/*
 * Inflates or wraps the layout_headline_bar layout, exposing a back image and headline text. bind
 * resolves back_button and headline_text in order and builds the holder only when both are
 * present, so either inflate overload yields a fully populated holder or throws.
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
 * Holds the views of the layout_headline_bar layout.
 */
public final class LayoutHeadlineBarBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; the views below are found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headlineText;

  private LayoutHeadlineBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView headlineText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadlineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadlineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this root, which bind casts; passing true would
    // return parent instead.
    View root = inflater.inflate(R.layout.layout_headline_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadlineBarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that on a break it names the missing child; if back_button is
    // missing, headline_text is never checked.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      return new LayoutHeadlineBarBinding((LinearLayout) rootView, backButton, headlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
