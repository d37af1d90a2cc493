/*
 * Inflates or wraps the layout_mode_toolbar layout, exposing a back image and a title text. bind
 * looks up mode_toolbar_back, then mode_toolbar_title, and only then builds the holder; both
 * inflate overloads funnel into it, so every holder passes the same checks.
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
 * Holds the views of the layout_mode_toolbar layout.
 */
public final class LayoutModeToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageView found by mode_toolbar_back, the first lookup in bind.
   */
  @NonNull
  public final ImageView modeToolbarBack;

  @NonNull
  public final TextView modeToolbarTitle;

  private LayoutModeToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView modeToolbarBack,
      @NonNull TextView modeToolbarTitle) {
    this.rootView = rootView;
    this.modeToolbarBack = modeToolbarBack;
    this.modeToolbarTitle = modeToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned as-is because attachToRoot is false; parent, if present, shapes its
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mode_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed, so the message below names mode_toolbar_back
    // or mode_toolbar_title accordingly.
    missingId: {
      id = R.id.mode_toolbar_back;
      ImageView modeToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (modeToolbarBack == null) {
        break missingId;
      }

      id = R.id.mode_toolbar_title;
      TextView modeToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeToolbarTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutModeToolbarBinding((LinearLayout) rootView, modeToolbarBack, modeToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
