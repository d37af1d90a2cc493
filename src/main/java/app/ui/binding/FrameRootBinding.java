/*
 * Wraps a root that is itself a FrameLayout with no child views exposed, so bind only checks the
 * root and casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrameRootBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRootBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException. A root that is not a FrameLayout fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameRootBinding((FrameLayout) rootView);
  }
}
