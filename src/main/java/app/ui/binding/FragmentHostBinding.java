/*
 * Binds an already inflated view whose root is a ConstraintLayout holding a fragment container, an
 * image and a text view. Only bind is offered, so the caller must create the view tree. bind
 * checks the three children in order and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds a reference to this container and does not add or manage any fragment
   * inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView valueText;

  private FragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView logoView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.logoView = logoView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362214;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362389;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // This id matches valueText in CheckoutFormBinding and TitleBarBinding, but the search is
      // limited to this root.
      id = 2131363062;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer, logoView,
          valueText);
    }
    // If the first two views are found and the text view is not, id still holds the text view's id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
