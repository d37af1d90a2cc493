/*
 * Gives typed access to the item_repeat_day layout, whose root is a LinearLayout holding a
 * TextView and an ImageView. inflate builds the tree, and bind looks up both children by ID,
 * throwing if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the item_repeat_day layout.
 */
public final class ItemRepeatDayBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return that type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView ivChecked;

  private ItemRepeatDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull ImageView ivChecked) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.ivChecked = ivChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repeat_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatDayBinding bind(@NonNull View rootView) {
    int id;
    // If day_text is missing, id still holds R.id.day_text and iv_checked is never searched.
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRepeatDayBinding((LinearLayout) rootView, dayText, ivChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
