/*
 * Binds eleven named children of a panel whose root is a RelativeLayout to final fields. These
 * include a ConstraintLayout, two ConstraintLayout Group helpers and a FragmentContainerView. bind
 * checks the ids one after another under the given root and throws on the first one it cannot
 * find; it builds the object only when all eleven exist. No inflate method is provided, so callers
 * pass a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ContentPanelBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  /**
   * Read from the id description_text.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * dividerView and footerView come from middle_view and middle_view2; headerGroup and footerGroup
   * come from middle_group and middle_group2.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  /**
   * Only referenced here; bind adds no fragment to this container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ContentPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintText,
      @NonNull TextView labelText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView,
      @NonNull View footerView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Group headerGroup, @NonNull Group footerGroup, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.fragmentContainer = fragmentContainer;
    this.headerGroup = headerGroup;
    this.footerGroup = footerGroup;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id left at the missing id; reaching the return means all
    // eleven were found.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.middle_view2;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.middle_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.middle_group2;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException at
      // this point.
      return new ContentPanelBinding((RelativeLayout) rootView, hintText, labelText,
          subtitleText, contentLayout, dividerView, footerView, fragmentContainer, headerGroup,
          footerGroup, titleText, valueText);
    }
    // Example: with hint_text and label_text present but description_text absent, id is
    // R.id.description_text and the thrown message names that resource; main_layout and later ids
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
