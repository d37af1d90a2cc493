/*
 * Binds a panel rooted in a ConstraintLayout holding a plain view, a RecyclerView and a count
 * text. bind looks them up in that order, throws naming the first missing id, and otherwise
 * returns a holder with final fields. The emptyView field is filled from the separator id, so the
 * layout must provide a view with that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root. The cast runs only after all three lookups succeed.
   */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.separator;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new RecyclerPanelBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          countText);
    }
    // Names the missing view, for example the separator entry when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
