/*
 * Binds the views of the fragment_update_username layout: an included title bar wrapped in an
 * EmptyStateBinding, a text field, an icon and a button. Callers either inflate the layout through
 * one of the two inflate overloads or pass an existing root to bind. Both paths end in bind, which
 * looks up every required child by id and throws on the first one that is absent, so a returned
 * instance never lacks a view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_update_username layout.
 */
public final class FragmentUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view found at R.id.title_bar; the constructor receives this
   * wrapper, never the raw view.
   */
  @NonNull
  public final EmptyStateBinding titleBar;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button actionButton;

  private FragmentUpdateUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding titleBar, @NonNull EditText etUsername, @NonNull ImageView icon,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etUsername = etUsername;
    this.icon = icon;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout params, but attachToRoot is
    // false so the call returns the layout's own root; with true it would return the parent, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.fragment_update_username, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found, checked in the order below.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      EmptyStateBinding binding_titleBar = EmptyStateBinding.bind(titleBar);

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentUpdateUsernameBinding((ConstraintLayout) rootView, binding_titleBar,
          etUsername, icon, actionButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
