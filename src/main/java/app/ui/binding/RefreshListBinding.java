/*
 * Holds typed references to a pull-to-refresh list screen whose root is a ConstraintLayout. The
 * screen has a SmartRefreshLayout with its refresh header and footer items, a RecyclerView,
 * content and top layouts, an icon, four text views, and a nested loading-state binding. inflate
 * creates the layout and hands the root to bind. bind looks up each child by id in a fixed order,
 * builds the holder when all twelve are found, and otherwise throws, naming the first view that is
 * absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.widget.IconOnlyRefreshFooter;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so the header, footer and refresh layout fields are all
 * non-null and fixed. Any refresh listeners or state changes are applied to these live views by
 * callers.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The footer and header items are typed as their concrete classes, so the cast in bind fails if
   * the layout places a different header or footer type under these ids.
   */
  @NonNull
  public final IconOnlyRefreshFooter refreshLayoutFooterItem;

  @NonNull
  public final IconOnlyRefreshHeader refreshLayoutHeaderItem;

  /**
   * Unlike the other list bindings, this state section is a LoadingStateBinding rather than an
   * empty-state binding.
   */
  @NonNull
  public final LoadingStateBinding state;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull IconOnlyRefreshFooter refreshLayoutFooterItem,
      @NonNull IconOnlyRefreshHeader refreshLayoutHeaderItem, @NonNull LoadingStateBinding state,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvAction, @NonNull TextView tvCount,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooterItem = refreshLayoutFooterItem;
    this.refreshLayoutHeaderItem = refreshLayoutHeaderItem;
    this.state = state;
    this.topLayout = topLayout;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually only when attachToParent is true, which
    // requires a non-null parent. The add happens before bind, so a failed bind leaves the root in
    // the parent.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps over the return to the exception. id holds the id that failed,
    // so the first absent view in this order is reported.
    missingId: {
      id = 2131362067;
      // findChildViewById searches beneath rootView. A wrong view class under the id throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362068;
      // topLayout is looked up second, but the constructor receives it after state, so lookup
      // order and argument order differ.
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362431;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362676;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362743;
      // The refresh layout is looked up before its footer and header items. A missing refresh
      // layout is therefore reported even when the items are also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131362751;
      IconOnlyRefreshFooter refreshLayoutFooterItem = (IconOnlyRefreshFooter) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFooterItem == null) {
        break missingId;
      }

      id = 2131362752;
      IconOnlyRefreshHeader refreshLayoutHeaderItem = (IconOnlyRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutHeaderItem == null) {
        break missingId;
      }

      id = 2131362811;
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      // The loading-state binding is built here, before the text views that follow are checked.
      LoadingStateBinding binding_state = LoadingStateBinding.bind(state);

      id = 2131362910;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = 2131362919;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131362947;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363017;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. topLayout comes after
      // binding_state here, so both lists must stay in step when a view is added.
      return new RefreshListBinding((ConstraintLayout) rootView, contentLayout, icon, list,
          refreshLayout, refreshLayoutFooterItem, refreshLayoutHeaderItem, binding_state,
          topLayout, tvAction, tvCount, tvSubtitle, tvTitle);
    }
    // The numeric id becomes its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
