/*
 * Binds the views of the activity_edit_details layout. It mixes two included blocks, a title bar
 * and a status area, with two text inputs, two ConstraintLayout groups, three icons, three labels
 * and two dividers. inflate creates the tree from that layout, optionally attaches it, and calls
 * bind; bind can also be called alone on an already inflated root. bind walks the ids in order,
 * turns each include into its nested binding on the spot, and throws on the first id it cannot
 * find.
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

public final class EditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by TitleBarBinding.bind from the view with id toolbar_include.
   */
  @NonNull
  public final TitleBarBinding toolbarInclude;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  /**
   * primaryGroup is read from input_group and secondaryGroup from value_group.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  /**
   * iconOne, iconTwo and iconThree come from card_icon, card_icon2 and input_icon.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final EmptyStateBinding statusInclude;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Read from the id label_end.
   */
  @NonNull
  public final TextView labelThree;

  private EditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding toolbarInclude, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull EditText inputOne, @NonNull EditText inputTwo,
      @NonNull Group primaryGroup, @NonNull Group secondaryGroup, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull EmptyStateBinding statusInclude, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.statusInclude = statusInclude;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, so bind below receives the
    // layout's own root; parent still provides its layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block with id holding the missing id, skipping the constructor.
    missingId: {
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include is checked and bound first, so an exception from TitleBarBinding.bind
      // surfaces before any other view in this layout is looked up.
      TitleBarBinding binding_toolbarInclude = TitleBarBinding.bind(toolbarInclude);

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.input_group;
      Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (primaryGroup == null) {
        break missingId;
      }

      id = R.id.value_group;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.card_icon2;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.status_include;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      // A second nested binding, built after the icons are found; its exceptions propagate before
      // the three labels are checked.
      EmptyStateBinding binding_statusInclude = EmptyStateBinding.bind(statusInclude);

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_end;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new EditCardBinding((ConstraintLayout) rootView, binding_toolbarInclude,
          dividerBottom, dividerTop, inputOne, inputTwo, primaryGroup, secondaryGroup, iconOne,
          iconTwo, iconThree, binding_statusInclude, labelOne, labelTwo, labelThree);
    }
    // Example: if toolbar_include, both dividers and input_one are found but input_two is not, id
    // is R.id.input_two and the message names it; the groups, icons and status include are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
