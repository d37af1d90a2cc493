/*
 * Binds the layout_summary layout: a LinearLayout root with a back ImageView and a title TextView.
 * The inflate overloads build the views and pass the root to bind, which finds summary_back_button
 * and then summary_title and calls the private constructor only when both are present. A missing
 * view throws a NullPointerException naming it, so no binding is created with a null field.
 */
package app.ui.binding;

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
 * Holds the views of the layout_summary layout.
 */
public final class LayoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView summaryBackButton;

  @NonNull
  public final TextView summaryTitle;

  private LayoutSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView summaryBackButton,
      @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.summaryBackButton = summaryBackButton;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply its layout params while root
    // stays this layout's LinearLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message after the block names the first view not found.
    missingId: {
      id = R.id.summary_back_button;
      ImageView summaryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryBackButton == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutSummaryBinding((LinearLayout) rootView, summaryBackButton, summaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
