/*
 * Binds a panel rooted in a ConstraintLayout that holds a ListView and three text views. bind
 * looks up the list first and then the title, subtitle and footer texts, stopping at the first
 * absent id to throw a NullPointerException that names it. When all four are found, the root is
 * cast and the views are stored in final fields of a new instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Private; bind is its caller and supplies only views it has checked for null.
   */
  private ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root. The cast follows the four lookups, so a missing child is
   * reported before a wrong root type.
   */
  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the first child that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with the list and the footer both absent, the
      // message names listView.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ListPanelBinding((ConstraintLayout) rootView, listView, titleText, subtitleText,
          footerText);
    }
    // Resource name of the id left by the last break, placed after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
