/*
 * Binds the layout_panel_header layout: a LinearLayout root holding an ImageView button and a
 * TextView. inflate creates the views and passes the root to bind, which finds panel_button and
 * then panel_text among the root's descendants. If either is missing, bind throws before any
 * binding exists, so a returned instance always has both fields set.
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
 * Holds the views of the layout_panel_header layout.
 */
public final class LayoutPanelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView panelButton;

  @NonNull
  public final TextView panelText;

  private LayoutPanelHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView panelButton,
      @NonNull TextView panelText) {
    this.rootView = rootView;
    this.panelButton = panelButton;
    this.panelText = panelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view this layout's root, which bind needs; addView
    // then attaches it. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.layout_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_button;
      ImageView panelButton = ViewBindings.findChildViewById(rootView, id);
      if (panelButton == null) {
        break missingId;
      }

      id = R.id.panel_text;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      return new LayoutPanelHeaderBinding((LinearLayout) rootView, panelButton, panelText);
    }
    // Reached only through a break; getResourceName gives the full name, of the form
    // package:id/panel_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
