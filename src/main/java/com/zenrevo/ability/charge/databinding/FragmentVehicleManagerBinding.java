/*
 * Binds the fragment_vehicle_manager layout: an included header wrapped in a HeaderBinding, a
 * linear container, a secondary text and a RecyclerView. Both inflate overloads end in bind, which
 * requires all four children and names the first missing one in its exception, so a returned
 * instance holds every view.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.HeaderBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_vehicle_manager layout.
 */
public final class FragmentVehicleManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view at R.id.header; the constructor receives this wrapper, not
   * the raw view.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView secondaryText;

  /**
   * Bound as-is; nothing here sets an adapter or layout manager, so those come from the layout or
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVehicleManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header, @NonNull LinearLayout listLayout,
      @NonNull TextView secondaryText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.listLayout = listLayout;
    this.secondaryText = secondaryText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_vehicle_manager, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentVehicleManagerBinding((ConstraintLayout) rootView, binding_header,
          listLayout, secondaryText, recyclerView);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
