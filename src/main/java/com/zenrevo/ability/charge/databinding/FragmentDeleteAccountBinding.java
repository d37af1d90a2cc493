/*
 * Binds the fragment_delete_account layout, whose root holds two included layouts and one caption.
 * bind first resolves one include into an EmptyStateBinding, then checks the caption TextView. It
 * then resolves the second include into an ItemSpecialBinding and constructs the holder from all
 * three.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.ItemSpecialBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_delete_account layout.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for an include; its root and children are reached through its own fields, not
   * from this class.
   */
  @NonNull
  public final EmptyStateBinding titleInclude;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ItemSpecialBinding bannerInclude;

  private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding titleInclude, @NonNull TextView captionText,
      @NonNull ItemSpecialBinding bannerInclude) {
    this.rootView = rootView;
    this.titleInclude = titleInclude;
    this.captionText = captionText;
    this.bannerInclude = bannerInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // Bound before the caption is looked up, so any failure inside EmptyStateBinding.bind
      // surfaces before caption_text and banner_include are checked.
      EmptyStateBinding binding_titleInclude = EmptyStateBinding.bind(titleInclude);

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.banner_include;
      View bannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (bannerInclude == null) {
        break missingId;
      }
      // Same pattern as the title include: the ID is checked as a View first, then the nested
      // binding resolves the inner views.
      ItemSpecialBinding binding_bannerInclude = ItemSpecialBinding.bind(bannerInclude);

      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, binding_titleInclude,
          captionText, binding_bannerInclude);
    }
    // id holds whichever of the three IDs came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
