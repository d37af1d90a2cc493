/*
 * Gives typed access to the item_schedule_group layout: two TextViews and a RecyclerView. inflate
 * creates the tree from that layout, and bind finds the three children by ID, building the binding
 * only when all are present.
 */
package databinding;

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

/**
 * Holds the views of the item_schedule_group layout.
 */
public final class ListItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rvSchedule;

  private ListItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView tvEmpty, @NonNull RecyclerView rvSchedule) {
    this.rootView = rootView;
    this.countText = countText;
    this.tvEmpty = tvEmpty;
    this.rvSchedule = rvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_schedule_group, so code that wants that layout must use
    // ListItemBinding3, since the class name does not follow the layout name.
    View root = inflater.inflate(R.layout.item_schedule_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding3 bind(@NonNull View rootView) {
    int id;
    // Checks go count_text, then tv_empty, then rv_schedule. The first null breaks out with id
    // still naming it, so the message reports only that view.
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListItemBinding3((ConstraintLayout) rootView, countText, tvEmpty, rvSchedule);
    }
    // getResourceName turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
