/*
 * Binds the messages tab: an included state layout, top and content containers, count and action
 * labels, an icon, and a SmartRefreshLayout with a custom header, a RecyclerView and a custom
 * footer. The inflate overloads build the layout and pass its root to bind, which may also be
 * given an existing view. bind wraps the included layout as soon as its root is found, then looks
 * up the remaining nine views in order. The first one that is absent ends the search with a
 * NullPointerException naming its id.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludeHeaderBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshFooter;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshHeader;

/**
 * Messages tab: a refreshable list with empty, error and loading states.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included layout whose root has id state_binding, not a view.
   */
  @NonNull
  public final IncludeHeaderBinding stateBinding;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView icon;

  /**
   * Stored as found; bind does not attach the header or footer to it or set any listener.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IconOnlyRefreshHeader header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final IconOnlyRefreshFooter footer;

  /**
   * The parameter order matches both the fields and the call in bind.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeHeaderBinding stateBinding, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView countText,
      @NonNull TextView actionText, @NonNull ImageView icon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull IconOnlyRefreshHeader header,
      @NonNull RecyclerView list, @NonNull IconOnlyRefreshFooter footer) {
    this.rootView = rootView;
    this.stateBinding = stateBinding;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.actionText = actionText;
    this.icon = icon;
    this.refreshLayout = refreshLayout;
    this.header = header;
    this.list = list;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the new root as the return value; addView below then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Reset before each lookup so the exception after the block names the absent view.
    int id;
    missingId: {
      id = R.id.state_binding;
      View stateBinding = ViewBindings.findChildViewById(rootView, id);
      if (stateBinding == null) {
        break missingId;
      }
      // Bound before top_layout is looked up, so any exception from IncludeHeaderBinding.bind
      // escapes before the later lookups run.
      IncludeHeaderBinding binding_stateBinding = IncludeHeaderBinding.bind(stateBinding);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // The call infers IconOnlyRefreshHeader from the variable; a view with this id but a
      // different class throws ClassCastException instead of being treated as missing.
      IconOnlyRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footer;
      IconOnlyRefreshFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; the root cast demands a ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, binding_stateBinding,
          topLayout, contentLayout, countText, actionText, icon, refreshLayout, header, list,
          footer);
    }
    // Name lookup for the message, e.g. package:id/refresh_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
