/*
 * Inflates or wraps the layout_bar layout, exposing a title text and an action image. Both inflate
 * overloads hand the new view to bind, which resolves tv_bar_title and iv_bar_action in that order
 * and throws on the first one missing.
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
 * Holds the views of the layout_bar layout.
 */
public final class LayoutBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarTitle;

  /**
   * ImageView resolved second in bind, so its id appears in the error only when tv_bar_title was
   * found.
   */
  @NonNull
  public final ImageView ivBarAction;

  private LayoutBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBarTitle,
      @NonNull ImageView ivBarAction) {
    this.rootView = rootView;
    this.tvBarTitle = tvBarTitle;
    this.ivBarAction = ivBarAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself for bind, while parent, if given, supplies layout params; the
    // addView below then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.iv_bar_action;
      ImageView ivBarAction = ViewBindings.findChildViewById(rootView, id);
      if (ivBarAction == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutBarBinding((LinearLayout) rootView, tvBarTitle, ivBarAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
