/*
 * Binds the item_charge_record layout, a LinearLayout root holding an item container and seven
 * text views for one charge record: date and time, order id, device id, duration, energy, start
 * type and start user. inflate creates the view tree from the layout and passes its root to bind.
 * bind looks each view up by id in a fixed order and builds the binding only once all eight are
 * found. The first missing id ends the lookup and is named in a NullPointerException, so a layout
 * that lacks any view fails at bind time rather than on first use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the item_charge_record layout.
 */
public final class ItemChargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtDeviceId;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEnergy;

  @NonNull
  public final TextView txtStartType;

  @NonNull
  public final TextView txtStartUser;

  /**
   * Private, so bind is the only place that creates a binding, and it does so only after every
   * lookup has succeeded.
   */
  private ItemChargeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull TextView txtDateTime,
      @NonNull TextView txtOrderId, @NonNull TextView txtDeviceId, @NonNull TextView txtDuration,
      @NonNull TextView txtEnergy, @NonNull TextView txtStartType, @NonNull TextView txtStartUser) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.txtDateTime = txtDateTime;
    this.txtOrderId = txtOrderId;
    this.txtDeviceId = txtDeviceId;
    this.txtDuration = txtDuration;
    this.txtEnergy = txtEnergy;
    this.txtStartType = txtStartType;
    this.txtStartUser = txtStartUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's own root rather than the parent, which bind and
    // getRoot rely on. When a parent is given, it only lends layout params until the next lines
    // add the root to it.
    View root = inflater.inflate(R.layout.item_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that failed. For example, a
    // layout without txt_energy stops at that lookup and reports txt_energy, never reaching
    // txt_start_type.
    int id;
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txt_device_id;
      TextView txtDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceId == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_energy;
      TextView txtEnergy = ViewBindings.findChildViewById(rootView, id);
      if (txtEnergy == null) {
        break missingId;
      }

      id = R.id.txt_start_type;
      TextView txtStartType = ViewBindings.findChildViewById(rootView, id);
      if (txtStartType == null) {
        break missingId;
      }

      id = R.id.txt_start_user;
      TextView txtStartUser = ViewBindings.findChildViewById(rootView, id);
      if (txtStartUser == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, because the cast here throws ClassCastException
      // for any other class.
      return new ItemChargeRecordBinding((LinearLayout) rootView, itemContainer, txtDateTime,
          txtOrderId, txtDeviceId, txtDuration, txtEnergy, txtStartType, txtStartUser);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
