/*
 * Inflates or wraps the fragment_help layout, exposing a call button and a nested holder built
 * over the title_bar child. bind resolves title_bar first, wraps it with EmptyStateBinding.bind,
 * then resolves call_button; the holder exists only once both lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_help layout.
 */
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder for the title_bar child rather than the raw view, so its own inner views are
   * reached through it.
   */
  @NonNull
  public final EmptyStateBinding titleBar;

  @NonNull
  public final Button callButton;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding titleBar, @NonNull Button callButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned to bind; parent only
    // supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Anything thrown inside EmptyStateBinding.bind propagates straight from this call without
      // passing through the missingId label, and call_button is then never checked.
      EmptyStateBinding binding_titleBar = EmptyStateBinding.bind(titleBar);

      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, binding_titleBar, callButton);
    }
    // id still holds whichever lookup broke out, title_bar or call_button, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
