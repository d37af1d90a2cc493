/*
 * Binds the layout_tutorial_toolbar layout: a LinearLayout root holding an ImageView imageThree
 * and a TextView imageFour. inflate builds the views and calls bind, which looks up image_three
 * and then image_four and returns a binding only when both exist. If one is missing, bind throws a
 * NullPointerException with its full resource name instead of returning.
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
 * Holds the views of the layout_tutorial_toolbar layout.
 */
public final class LayoutTutorialToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageThree;

  /**
   * Typed TextView despite its name; bind looks it up as a TextView.
   */
  @NonNull
  public final TextView imageFour;

  private LayoutTutorialToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageThree, @NonNull TextView imageFour) {
    this.rootView = rootView;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root, not the parent; addView attaches
    // it afterwards. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_tutorial_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to its id, which the message below resolves
    // to a name.
    missingId: {
      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      TextView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      return new LayoutTutorialToolbarBinding((LinearLayout) rootView, imageThree, imageFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
