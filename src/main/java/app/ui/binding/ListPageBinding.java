/*
 * Holds typed references to a list page whose root is a ConstraintLayout: two inner
 * ConstraintLayouts, a top FrameLayout, a RecyclerView, three text views, and a nested empty-state
 * binding. inflate creates the layout and passes its root to bind. bind resolves each child by id
 * in a fixed order and returns the holder only when all are present; otherwise it throws, naming
 * the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is set once and non-null. The RecyclerView here is
 * a reference only, and its adapter and layout manager are left to callers.
 */
public final class ListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView list;

  /**
   * This empty-state section is exposed through its own binding, built from the view found under
   * its id.
   */
  @NonNull
  public final EmptyStateBinding state;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutBottom, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView list, @NonNull EmptyStateBinding state, @NonNull TextView tvAction,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.list = list;
    this.state = state;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root; attaching happens only when attachToParent is true,
    // which then needs a non-null parent. The root is added before bind, so it stays attached even
    // if bind throws.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this labeled block and skips the return. id keeps the last id tried,
    // which is the one the exception reports.
    missingId: {
      id = 2131362067;
      // The search covers views beneath rootView only. A found view of another class throws
      // ClassCastException rather than being reported as missing.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362068;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131362230;
      FrameLayout layoutTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131362676;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362811;
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      // The nested binding is created before tvAction and the views after it are checked.
      EmptyStateBinding binding_state = EmptyStateBinding.bind(state);

      id = 2131362910;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = 2131362919;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131363017;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed, and the cast requires a
      // ConstraintLayout root.
      return new ListPageBinding((ConstraintLayout) rootView, layout, layoutBottom, layoutTop, list,
          binding_state, tvAction, tvCount, tvTitle);
    }
    // The id is converted to its resource name so that the NullPointerException message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
