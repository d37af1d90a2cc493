/*
 * Wraps a ConstraintLayout row with several plain View fields, a nested section and text views.
 * inflate builds the tree and passes it to bind. bind fetches each child in order, binds the
 * nested section through EmptyStateBinding, and constructs the object only once everything is
 * found. Several fields are typed only as View, so they expose just View methods unless cast by
 * the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so any view class under this id satisfies the lookup, and this field offers
   * no widget-specific methods.
   */
  @NonNull
  public final View arrowView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View lineView;

  /**
   * This nested binding comes from EmptyStateBinding. Its id is the one FormPageBinding binds as
   * LoadingStateBinding, so the nested type follows the layout file and not the id.
   */
  @NonNull
  public final EmptyStateBinding totalSection;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalValueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitValueText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View separatorView;

  /**
   * Only stores the views that bind has already found and checked.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View arrowView,
      @NonNull View emptyView, @NonNull View errorView, @NonNull View imageView,
      @NonNull View lineView, @NonNull EmptyStateBinding totalSection, @NonNull TextView totalText,
      @NonNull TextView totalValueText, @NonNull TextView unitText,
      @NonNull TextView unitValueText, @NonNull TextView timeText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.imageView = imageView;
    this.lineView = lineView;
    this.totalSection = totalSection;
    this.totalText = totalText;
    this.totalValueText = totalValueText;
    this.unitText = unitText;
    this.unitValueText = unitValueText;
    this.timeText = timeText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the row's own root, and adds it to
    // parent afterward only on request.
    View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362150;
      // Because the target type is View, this lookup can fail only by absence and never with
      // ClassCastException.
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131362151;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362153;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131362154;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362159;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131362811;
      View totalSection = ViewBindings.findChildViewById(rootView, id);
      if (totalSection == null) {
        break missingId;
      }
      // The section's own children are checked inside EmptyStateBinding.bind, and its exception
      // passes straight through this method.
      EmptyStateBinding binding_totalSection = EmptyStateBinding.bind(totalSection);

      id = 2131362986;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131362987;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      id = 2131362997;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131362998;
      TextView unitValueText = ViewBindings.findChildViewById(rootView, id);
      if (unitValueText == null) {
        break missingId;
      }

      id = 2131363078;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131363111;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast requires the row's top element to be a ConstraintLayout; all thirteen
      // references are handed over in one call.
      return new ListItemBinding((ConstraintLayout) rootView, arrowView, emptyView, errorView,
          imageView, lineView, binding_totalSection, totalText, totalValueText, unitText,
          unitValueText, timeText, separatorView);
    }
    // id identifies the first view in lookup order that was not found. For example, it is
    // separatorView's id when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
