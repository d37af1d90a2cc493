/*
 * Holds typed references to the views of one form layout whose root is a ConstraintLayout. The
 * layout has paired first and second rows (input, icons, dividers, groups), plus a header and an
 * empty-state section that are wrapped in their own binding objects. Callers either call inflate,
 * which passes the new root to bind, or pass an existing root straight to bind. bind looks up
 * every child by id in a fixed order and builds the immutable holder once all are found. The first
 * view that is not found stops the lookup and raises an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field is final and non-null once an object
 * exists. The fields refer to live views in the tree, so changing them changes what is on screen.
 */
public final class EditFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is a nested binding built by FormHeaderBinding.bind from the view found under its
   * id, not the raw view itself.
   */
  @NonNull
  public final FormHeaderBinding titleBar;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final Group group;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView secondActionIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView secondEndIcon;

  /**
   * This nested binding for the empty-state child is built the same way as titleBar.
   */
  @NonNull
  public final EmptyStateBinding state;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private EditFormBinding2(@NonNull ConstraintLayout rootView, @NonNull FormHeaderBinding titleBar,
      @NonNull View divider, @NonNull View secondDivider, @NonNull EditText input,
      @NonNull EditText secondInput, @NonNull Group group, @NonNull Group secondGroup,
      @NonNull ImageView icon, @NonNull ImageView secondIcon, @NonNull ImageView actionIcon,
      @NonNull ImageView secondActionIcon, @NonNull ImageView endIcon,
      @NonNull ImageView secondEndIcon, @NonNull EmptyStateBinding state,
      @NonNull TextView tvAction, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.input = input;
    this.secondInput = secondInput;
    this.group = group;
    this.secondGroup = secondGroup;
    this.icon = icon;
    this.secondIcon = secondIcon;
    this.actionIcon = actionIcon;
    this.secondActionIcon = secondActionIcon;
    this.endIcon = endIcon;
    this.secondEndIcon = secondEndIcon;
    this.state = state;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent only shapes its
    // layout parameters. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(2131558516, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws for a missing view, the root is
      // already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding2 bind(@NonNull View rootView) {
    // id always holds the resource id of the latest lookup, so after a break it names the view
    // that was not found.
    int id;
    // Each break leaves this labeled block, skips the return, and falls through to the exception
    // below. Lookups run in a fixed order and the first absent view is the one reported. For
    // example, if both divider and tvHint are absent, only the divider's id appears in the
    // message.
    missingId: {
      id = 2131361991;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, so whatever
      // FormHeaderBinding.bind does happens before the remaining lookups are checked.
      FormHeaderBinding binding_titleBar = FormHeaderBinding.bind(titleBar);

      id = 2131362164;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362165;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362203;
      // Only a null result counts as missing. If a view of another type sits under this id, the
      // cast throws ClassCastException instead.
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362204;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131362308;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362309;
      Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = 2131362384;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362385;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362423;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131362424;
      ImageView secondActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondActionIcon == null) {
        break missingId;
      }

      id = 2131362450;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131362451;
      ImageView secondEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondEndIcon == null) {
        break missingId;
      }

      id = 2131362811;
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      EmptyStateBinding binding_state = EmptyStateBinding.bind(state);

      id = 2131362985;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = 2131363099;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131363100;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all seventeen lookups succeed. The cast requires the root
      // itself to be a ConstraintLayout.
      return new EditFormBinding2((ConstraintLayout) rootView, binding_titleBar, divider,
          secondDivider, input, secondInput, group, secondGroup, icon, secondIcon, actionIcon,
          secondActionIcon, endIcon, secondEndIcon, binding_state, tvAction, tvHint, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
