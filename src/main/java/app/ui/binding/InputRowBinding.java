/*
 * Binds the views of the activity_edit_cs_details2 layout. It holds a headline include, a status
 * include, one text input, one ConstraintLayout group, one icon, four labels and a divider.
 * inflate creates the tree from that layout, optionally attaches it, and calls bind. bind checks
 * each id in order, builds nested bindings for the two includes as they are found, and throws on
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by HeadlineBinding.bind from the view with id headline_include.
   */
  @NonNull
  public final HeadlineBinding headerInclude;

  /**
   * Several fields read ids named differently from them: dividerView from divider_top, inputField
   * from input_two, iconImage from input_icon, labelTwo from label_end.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Group valueGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EmptyStateBinding statusInclude;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  private InputRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadlineBinding headerInclude, @NonNull View dividerView,
      @NonNull EditText inputField, @NonNull Group valueGroup, @NonNull ImageView iconImage,
      @NonNull EmptyStateBinding statusInclude, @NonNull TextView labelFour,
      @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.dividerView = dividerView;
    this.inputField = inputField;
    this.valueGroup = valueGroup;
    this.iconImage = iconImage;
    this.statusInclude = statusInclude;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of parent, which bind needs; parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_cs_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out here with id left at the missing id; the constructor runs only
    // when all ten lookups succeed.
    missingId: {
      id = R.id.headline_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // An exception from HeadlineBinding.bind propagates before the divider and the remaining
      // views are checked.
      HeadlineBinding binding_headerInclude = HeadlineBinding.bind(headerInclude);

      id = R.id.divider_top;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.value_group;
      Group valueGroup = ViewBindings.findChildViewById(rootView, id);
      if (valueGroup == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.status_include;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      // Built before the four labels are looked up, so a failure inside the status layout surfaces
      // first.
      EmptyStateBinding binding_statusInclude = EmptyStateBinding.bind(statusInclude);

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_end;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new InputRowBinding((ConstraintLayout) rootView, binding_headerInclude, dividerView,
          inputField, valueGroup, iconImage, binding_statusInclude, labelFour, labelOne, labelThree,
          labelTwo);
    }
    // Example: if headline_include and divider_top are present but input_two is missing, id is
    // R.id.input_two and the message names it; value_group and later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
