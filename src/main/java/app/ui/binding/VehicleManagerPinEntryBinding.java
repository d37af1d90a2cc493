/*
 * Holds typed references to every required view of the vehicle_manager_pin_entry layout. These
 * include a plain EditText, a VehicleManagerPinEntryEditText, a CheckBox, a CommonButton and an
 * included header bound as LoadingStateBinding. inflate creates the tree and passes it to bind,
 * and bind may also be given an existing tree. bind resolves the 18 children in a fixed order and
 * returns a holder only if all of them exist; otherwise it throws a NullPointerException naming
 * the first id not found. The holder stores references only and sets no listeners or text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.VehicleManagerPinEntryEditText;

public final class VehicleManagerPinEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under remember_check_box; the binding exposes it but neither reads nor sets its checked
   * state.
   */
  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final ConstraintLayout keypadLayout;

  /**
   * pinInput and pinEntryView are separate views found under pin_input and pin_entry_view, and
   * both are held; neither field stands in for the other.
   */
  @NonNull
  public final EditText pinInput;

  /**
   * Typed as VehicleManagerPinEntryEditText, so a view with id pin_entry_view of another class
   * would make the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final VehicleManagerPinEntryEditText pinEntryView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Built by LoadingStateBinding.bind from the view with id headerInclude.
   */
  @NonNull
  public final LoadingStateBinding headerInclude;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView actionText;

  /**
   * Ten TextView parameters and two ConstraintLayout parameters share types, so a reordering here
   * or at the call in bind compiles but wires the wrong views.
   */
  private VehicleManagerPinEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CheckBox rememberCheckBox, @NonNull ConstraintLayout keypadLayout,
      @NonNull EditText pinInput, @NonNull VehicleManagerPinEntryEditText pinEntryView,
      @NonNull ScrollView scrollView, @NonNull LoadingStateBinding headerInclude,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView errorText,
      @NonNull TextView hintText, @NonNull TextView footerText, @NonNull TextView timerText,
      @NonNull TextView statusText, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.keypadLayout = keypadLayout;
    this.pinInput = pinInput;
    this.pinEntryView = pinEntryView;
    this.scrollView = scrollView;
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.timerText = timerText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static VehicleManagerPinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so parent only supplies layout parameters; when requested, the root is
    // attached by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_manager_pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleManagerPinEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides which id is reported: if both pin_input and titleText are missing, only
    // pin_input appears, since the block breaks at the first null and later lookups never run.
    missingId: {
      id = R.id.confirm_button;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.remember_check_box;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.keypad_layout;
      ConstraintLayout keypadLayout = ViewBindings.findChildViewById(rootView, id);
      if (keypadLayout == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_entry_view;
      VehicleManagerPinEntryEditText pinEntryView = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header binding is created right after its root is found and before the text lookups,
      // so it already exists if a later text view turns out to be missing and the method throws.
      LoadingStateBinding binding_headerInclude = LoadingStateBinding.bind(headerInclude);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Only reached when all 18 lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new VehicleManagerPinEntryBinding((ConstraintLayout) rootView, confirmButton,
          contentLayout, rememberCheckBox, keypadLayout, pinInput, pinEntryView, scrollView,
          binding_headerInclude, titleText, descriptionText, errorText, hintText, footerText,
          timerText, statusText, valueText, unitText, actionText);
    }
    // getResourceName yields the package:type/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
