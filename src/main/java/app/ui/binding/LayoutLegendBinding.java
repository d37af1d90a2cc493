/*
 * Inflates or wraps the layout_legend layout, exposing an inner ConstraintLayout and a text view.
 * bind finds legend_layout, then legend_text, and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the layout_legend layout.
 */
public final class LayoutLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout found by the legend_layout id; callers reach it here, while getRoot returns
   * the outer root.
   */
  @NonNull
  public final ConstraintLayout legendLayout;

  @NonNull
  public final TextView legendText;

  private LayoutLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout legendLayout, @NonNull TextView legendText) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
    this.legendText = legendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root comes back for bind; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegendBinding bind(@NonNull View rootView) {
    // Holds the id being looked up for the message after the block, for example legend_text when
    // legend_layout was found but the text was not.
    int id;
    missingId: {
      id = R.id.legend_layout;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.legend_text;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutLegendBinding((ConstraintLayout) rootView, legendLayout, legendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
