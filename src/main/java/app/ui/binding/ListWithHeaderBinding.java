/*
 * Wraps the list_with_header layout: an outer layout, a RecyclerView, an included header bound as
 * EmptyStateBinding, and two text views. bind looks each one up by id in order and builds the
 * holder only if none is missing; inflate is a shortcut that inflates the layout first. Missing
 * children surface as a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Built from the view with id headerInclude by EmptyStateBinding.bind.
   */
  @NonNull
  public final EmptyStateBinding headerInclude;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ListWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listLayout, @NonNull RecyclerView recyclerView,
      @NonNull EmptyStateBinding headerInclude, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.headerInclude = headerInclude;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater uses parent only for layout parameters; if attachToParent is true
    // the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is the only route to the error path, and every break leaves id at the
    // lookup that returned null, e.g. recycler_view when list_layout is present but the
    // RecyclerView is not.
    missingId: {
      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      EmptyStateBinding binding_headerInclude = EmptyStateBinding.bind(headerInclude);

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // primaryText and secondaryText share a type and are passed by position, so their order must
      // match the constructor.
      return new ListWithHeaderBinding((ConstraintLayout) rootView, listLayout, recyclerView,
          binding_headerInclude, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
