/*
 * Holds fourteen typed references for a detail panel rooted in a ConstraintLayout: three plain
 * views used as dividers and separator, two icons, seven text views and two ConstraintLayouts.
 * bind resolves the children in a fixed order, stops at the first missing id and reports its
 * resource name in a NullPointerException. contentLayout is never looked up. It is the root
 * itself, so contentLayout and getRoot return the same object. Every field is final and assigned
 * once, so a binding reflects the hierarchy as it was when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * Private; bind is its one caller and passes the root twice, once as rootView and once as
   * contentLayout.
   */
  private DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull View footerDivider, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout detailLayout, @NonNull View separator,
      @NonNull ImageView primaryIcon, @NonNull ImageView secondaryIcon,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView noteText, @NonNull TextView statusText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.separator = separator;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast for contentLayout comes after the two divider
   * lookups, so a root missing a divider reports that id instead of a ClassCastException.
   */
  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // This cast sits inside the block. A root of another type fails here, before the remaining
      // eleven lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.primaryIcon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      // The id names carry a detail prefix that the field names drop, so searching the layout for
      // titleText will not find this view.
      id = R.id.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts yield the reference already
      // held in contentLayout.
      return new DetailPanelBinding((ConstraintLayout) rootView, headerDivider, footerDivider,
          contentLayout, detailLayout, separator, primaryIcon, secondaryIcon, titleText,
          subtitleText, valueText, unitText, noteText, statusText, actionText);
    }
    // Builds the message from the resource name of whichever id the last break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
