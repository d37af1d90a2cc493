/*
 * Wraps the view tree inflated from fragment_nearby_auth in one object whose final fields point at
 * its required children, so callers resolve each view once. Control runs from inflate, which
 * builds the tree, to bind, which finds every child by id, and then to the private constructor,
 * which stores them. The header child is exposed as its own SheetHeaderBinding rather than as a
 * raw view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SheetHeaderBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_nearby_auth layout.
 */
public final class FragmentNearbyAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view, so the layout's root element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SheetHeaderBinding emptyState;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Holds the view with id nearby_auth_error_layout; the field name does not follow that id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNearbyAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull SheetHeaderBinding emptyState, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout layout,
      @NonNull TextView footerText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.frame = frame;
    this.secondLayout = secondLayout;
    this.layout = layout;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is always false here and done
    // by hand below, because inflating with attach true would return the parent and bind would
    // then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_nearby_auth, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before looking it up, and any miss breaks out of this
    // block, so the code after it always knows which id was absent; lookups stop at the first
    // missing view.
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding, and that binding, not the raw
      // view, is kept.
      SheetHeaderBinding binding_emptyState = SheetHeaderBinding.bind(emptyState);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.nearby_auth_error_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNearbyAuthBinding((ConstraintLayout) rootView, binding_emptyState, frame,
          secondLayout, layout, footerText, recyclerView);
    }
    // Turns the numeric id into its full resource name for the message, e.g. a missing footer_text
    // leaves id at R.id.footer_text and the name ends in "id/footer_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
