/*
 * Inflates or wraps the layout_login_success layout, whose root is itself a TextView, and no child
 * is looked up. bind only casts the given view, so a holder wraps that single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the layout_login_success layout.
 */
public final class LayoutLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutLoginSuccessBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView root instead of parent, which bind then casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginSuccessBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView instead of reaching the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView throws ClassCastException here.
    return new LayoutLoginSuccessBinding((TextView) rootView);
  }
}
