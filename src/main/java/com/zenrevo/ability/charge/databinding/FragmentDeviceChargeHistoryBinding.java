/*
 * Resolves the fragment_device_charge_history layout into typed references. These are an included
 * header bound through HeaderBarBinding, three text views, two ConstraintLayout panels, and a
 * SmartRefreshLayout with its header, list and footer. inflate builds the tree and delegates to
 * bind, which checks the ten IDs in order and hands the views to the private constructor. Every
 * reference is required, so a layout that drops any of these IDs fails at binding time rather than
 * later, when a field is used.
 */
package com.zenrevo.ability.charge.databinding;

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
import app.ui.binding.HeaderBarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshFooter;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshHeader;

/**
 * Holds the views of the fragment_device_charge_history layout.
 */
public final class FragmentDeviceChargeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarBinding includedPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView statusText;

  /**
   * clError and clNoRecord are both bound unconditionally. bind sets no visibility, so choosing
   * which one shows is left to the caller.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ConstraintLayout clNoRecord;

  /**
   * The refresh header and footer are separate fields; bind finds them by ID under the root, not
   * through refreshLayout's own API.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IconOnlyRefreshHeader headerRefresh;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IconOnlyRefreshFooter footerRefresh;

  private FragmentDeviceChargeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarBinding includedPanel, @NonNull TextView subtitleText,
      @NonNull TextView tipText, @NonNull TextView statusText, @NonNull ConstraintLayout clError,
      @NonNull ConstraintLayout clNoRecord, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull IconOnlyRefreshHeader headerRefresh, @NonNull RecyclerView listView,
      @NonNull IconOnlyRefreshFooter footerRefresh) {
    this.rootView = rootView;
    this.includedPanel = includedPanel;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.statusText = statusText;
    this.clError = clError;
    this.clNoRecord = clNoRecord;
    this.refreshLayout = refreshLayout;
    this.headerRefresh = headerRefresh;
    this.listView = listView;
    this.footerRefresh = footerRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. A given parent supplies layout
    // params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_charge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_panel;
      // Found as a plain View so HeaderBarBinding.bind can resolve the include's inner views. Its
      // ID is checked first, so the error names the include itself when it is absent.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      HeaderBarBinding binding_includedPanel = HeaderBarBinding.bind(includedPanel);

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.cl_no_record;
      ConstraintLayout clNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (clNoRecord == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The declared type drives an implicit cast of findChildViewById's result. A view of another
      // class under refresh_layout throws ClassCastException here instead of reaching the break.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header_refresh;
      IconOnlyRefreshHeader headerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (headerRefresh == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.footer_refresh;
      IconOnlyRefreshFooter footerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (footerRefresh == null) {
        break missingId;
      }

      return new FragmentDeviceChargeHistoryBinding((ConstraintLayout) rootView,
          binding_includedPanel, subtitleText, tipText, statusText, clError, clNoRecord,
          refreshLayout, headerRefresh, listView, footerRefresh);
    }
    // Example: if list_view is absent, the eight earlier lookups succeed and id is R.id.list_view
    // at the break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
