package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutModeToolbarBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_device_charging_mode_v2 layout.
 */
public final class FragmentDeviceChargingModeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutModeToolbarBinding p;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView C;

  @NonNull
  public final SwitchCompat o;

  @NonNull
  public final TextView b;

  @NonNull
  public final SwitchCompat n;

  @NonNull
  public final ConstraintLayout m;

  @NonNull
  public final TextView c;

  private FragmentDeviceChargingModeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutModeToolbarBinding p, @NonNull TextView u, @NonNull TextView C,
      @NonNull SwitchCompat o, @NonNull TextView b, @NonNull SwitchCompat n,
      @NonNull ConstraintLayout m, @NonNull TextView c) {
    this.rootView = rootView;
    this.p = p;
    this.u = u;
    this.C = C;
    this.o = o;
    this.b = b;
    this.n = n;
    this.m = m;
    this.c = c;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChargingModeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChargingModeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_charging_mode_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChargingModeV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mode_v2_toolbar;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      LayoutModeToolbarBinding binding_p = LayoutModeToolbarBinding.bind(p);

      id = R.id.mode_v2_device_number;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.mode_v2_firmware_version;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.mode_v2_free_switch;
      SwitchCompat o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.mode_v2_schedule_details;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.mode_v2_schedule_switch;
      SwitchCompat n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.mode_v2_nearby_auth_row;
      ConstraintLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.mode_v2_nearby_auth;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new FragmentDeviceChargingModeV2Binding((ConstraintLayout) rootView, binding_p, u, C,
          o, b, n, m, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
