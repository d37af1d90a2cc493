/*
 * Holds typed references to the views of a single-row form layout whose root is a
 * ConstraintLayout: one input, icon, divider and group, four text views, and nested title-bar and
 * empty-state bindings. inflate creates the layout and hands its root to bind. bind finds each
 * child by id in order, builds the holder when every lookup succeeds, and otherwise throws, naming
 * the first missing view.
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
 * Instances come only from bind, so all public fields are non-null and fixed for the object's
 * life.
 */
public final class FormItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the view that bind looks up as itemTitleLayout, so the field name
   * and the lookup name differ.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmptyStateBinding state;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FormItemBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull View divider, @NonNull EditText input, @NonNull Group group, @NonNull ImageView icon,
      @NonNull EmptyStateBinding state, @NonNull TextView tvAction, @NonNull TextView tvFooter,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.divider = divider;
    this.input = input;
    this.group = group;
    this.icon = icon;
    this.state = state;
    this.tvAction = tvAction;
    this.tvFooter = tvFooter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added by hand when attachToParent is true. In
    // that case parent must be non-null, and the root is already attached if bind later throws.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the exception. id still holds the failing
    // resource id, so the first absent view in this order is the one reported.
    missingId: {
      id = 2131362000;
      View itemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleLayout == null) {
        break missingId;
      }
      // The title-bar binding is created immediately, before the later views are checked.
      TitleBarBinding binding_itemTitleLayout = TitleBarBinding.bind(itemTitleLayout);

      id = 2131362166;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362207;
      // A view of the wrong type under this id raises ClassCastException rather than the
      // missing-view exception.
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362310;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362452;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362811;
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      EmptyStateBinding binding_state = EmptyStateBinding.bind(state);

      id = 2131362976;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = 2131363022;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = 2131363057;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363101;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups found a view, and the root must be a
      // ConstraintLayout for the cast.
      return new FormItemBinding((ConstraintLayout) rootView, binding_itemTitleLayout, divider,
          input, group, icon, binding_state, tvAction, tvFooter, tvSubtitle, tvTitle);
    }
    // The numeric id is turned into its resource name, so the NullPointerException message reads
    // as a readable resource reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
