/*
 * Gives typed access to the views of the fragment_family_management layout. inflate creates the
 * tree, bind finds the five required children by ID, and the private constructor stores them along
 * with the root. The child with ID toolbar is wrapped in an EmptyStateBinding before it is stored.
 * bind throws NullPointerException naming the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_family_management layout.
 */
public final class FragmentFamilyManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EmptyStateBinding, not as a View, so its inner views are reached through that
   * binding.
   */
  @NonNull
  public final EmptyStateBinding toolbar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFamilyManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding toolbar, @NonNull TextView emptyView, @NonNull TextView errorView,
      @NonNull Button addButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_management, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyManagementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, leaving id set to that view's ID. For
    // example, without add_button the first three are found and recycler_view is not searched.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EmptyStateBinding binding_toolbar = EmptyStateBinding.bind(toolbar);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFamilyManagementBinding((ConstraintLayout) rootView, binding_toolbar,
          emptyView, errorView, addButton, recyclerView);
    }
    // For example, a missing recycler_view gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
