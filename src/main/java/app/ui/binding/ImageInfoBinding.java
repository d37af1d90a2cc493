/*
 * Gives typed, final references to the views of the image_info layout so callers skip repeated id
 * lookups. inflate builds the tree and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds each required child in a fixed order and wraps the two included
 * sub-layouts in their own binding types. It constructs the object only after every lookup has
 * succeeded; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ImageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBinding bannerInclude;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up under the id headerInclude, not an id matching the field name, and wrapped by
   * EmptyStateBinding.bind.
   */
  @NonNull
  public final EmptyStateBinding titleInclude;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView captionText;

  private ImageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding bannerInclude, @NonNull ImageView imageView,
      @NonNull EmptyStateBinding titleInclude, @NonNull TextView nameText,
      @NonNull TextView dateText, @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.bannerInclude = bannerInclude;
    this.imageView = imageView;
    this.titleInclude = titleInclude;
    this.nameText = nameText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from parent without adding the view;
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.image_info, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the one that failed. For
      // example, with bannerInclude present but imageView absent, the banner binding is already
      // built, yet the message names imageView.
      id = R.id.bannerInclude;
      View bannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (bannerInclude == null) {
        break missingId;
      }
      TitleBarBinding binding_bannerInclude = TitleBarBinding.bind(bannerInclude);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      EmptyStateBinding binding_titleInclude = EmptyStateBinding.bind(titleInclude);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast happens only once every lookup has passed; a root that is not a ConstraintLayout
      // then fails with ClassCastException instead of the missing-view message.
      return new ImageInfoBinding((ConstraintLayout) rootView, binding_bannerInclude, imageView,
          binding_titleInclude, nameText, dateText, detailText, noteText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
