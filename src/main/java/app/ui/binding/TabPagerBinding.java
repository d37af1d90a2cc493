/*
 * Inflates or wraps the tab_pager layout and holds typed references to its root and six child
 * views, so callers avoid repeated id lookups. inflate builds the view tree and passes its root to
 * bind, and bind can also be called on its own for a tree that already exists. bind looks up each
 * child in a fixed order and wraps the header child in its own EmptyStateBinding. It builds an
 * instance only when every lookup succeeds; the first missing view stops it with a
 * NullPointerException naming that resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrevo.ability.charge.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** {@link androidx.viewbinding.ViewBinding} for {@code tab_pager.xml}. */
@SuppressWarnings("all")
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the id failureGroup, not under an id named group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding built from the header child view by EmptyStateBinding.bind.
   */
  @NonNull
  public final EmptyStateBinding header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull TabLayout tabLayout, @NonNull EmptyStateBinding header,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ViewPager2 pager) {
    this.root = root;
    this.group = group;
    this.tabLayout = tabLayout;
    this.header = header;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself, which bind needs, while
    // the parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.failureGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmptyStateBinding headerBinding = EmptyStateBinding.bind(header);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new TabPagerBinding((ConstraintLayout) rootView, group, tabLayout, headerBinding,
          titleView, subtitleView, pager);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
