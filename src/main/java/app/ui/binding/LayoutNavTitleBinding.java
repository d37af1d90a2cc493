/*
 * Gives typed access to the back image and the title text of the layout_nav_title layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which looks up each child by id,
 * fails with the name of the first one not found, and hands the views to the private constructor;
 * getRoot returns that root for setContentView or for adding to a parent.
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
 * Holds the views of the layout_nav_title layout.
 */
public final class LayoutNavTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvNavBack;

  @NonNull
  public final TextView tvNavTitle;

  private LayoutNavTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvNavBack,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.tvNavBack = tvNavBack;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching here would make
    // inflate return the parent instead of this root. With attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_nav_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.tv_nav_back;
      ImageView tvNavBack = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBack == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      return new LayoutNavTitleBinding((LinearLayout) rootView, tvNavBack, tvNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
