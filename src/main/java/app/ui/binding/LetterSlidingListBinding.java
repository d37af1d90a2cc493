/*
 * Collects typed references to the views of the letter_sliding_list layout: an outer layout, a
 * LetterSlidingView, a RecyclerView, an included header wrapped as EmptyStateBinding, and two text
 * views. inflate creates the tree and forwards it to bind. bind resolves each child by id in a
 * fixed order and builds the immutable holder only when all of them are present. A missing child
 * stops bind at that point with a NullPointerException carrying the resource name of its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.LetterSlidingView;

public final class LetterSlidingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final LetterSlidingView letterSlider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Comes from the view with id headerInclude, wrapped by EmptyStateBinding.bind.
   */
  @NonNull
  public final EmptyStateBinding titleInclude;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LetterSlidingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listLayout, @NonNull LetterSlidingView letterSlider,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding titleInclude,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.letterSlider = letterSlider;
    this.recyclerView = recyclerView;
    this.titleInclude = titleInclude;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterSlidingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root detached; when attachToParent is true it is added to
    // parent afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.letter_sliding_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterSlidingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first null, so if list_layout and letter_slider
    // are both absent, only list_layout is reported.
    missingId: {
      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.letter_slider;
      LetterSlidingView letterSlider = ViewBindings.findChildViewById(rootView, id);
      if (letterSlider == null) {
        break missingId;
      }

      id = R.id.letter_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      EmptyStateBinding binding_titleInclude = EmptyStateBinding.bind(titleInclude);

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Constructor arguments are positional and the two TextViews share a type, so swapping
      // primaryText and secondaryText here would compile but bind the wrong views.
      return new LetterSlidingListBinding((ConstraintLayout) rootView, listLayout, letterSlider,
          recyclerView, binding_titleInclude, primaryText, secondaryText);
    }
    // getResourceName converts the numeric id held at the break into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
