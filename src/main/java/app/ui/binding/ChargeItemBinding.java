/*
 * Gives typed access to the views of the charge item layout: five icons, two ConstraintLayout name
 * containers, an included header and five text views. inflate creates the view tree from
 * R.layout.charge_item and passes its root to bind. bind looks each child up by id in a fixed
 * order and wraps the header in an IncludeHeaderBinding. It calls the private constructor only
 * when every lookup succeeded; otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ChargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView bluetoothIcon2;

  @NonNull
  public final ImageView bluetoothIcon3;

  @NonNull
  public final ImageView bluetoothIcon4;

  @NonNull
  public final ImageView bluetoothIcon5;

  @NonNull
  public final ConstraintLayout bluetoothName;

  @NonNull
  public final ConstraintLayout bluetoothName2;

  /**
   * A nested binding, not the raw included view, so the header's own children are reached through
   * it.
   */
  @NonNull
  public final IncludeHeaderBinding includeHeader;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  /**
   * Private; only bind calls it, after checking every argument, so no field is left null.
   */
  private ChargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView bluetoothIcon2, @NonNull ImageView bluetoothIcon3,
      @NonNull ImageView bluetoothIcon4, @NonNull ImageView bluetoothIcon5,
      @NonNull ConstraintLayout bluetoothName, @NonNull ConstraintLayout bluetoothName2,
      @NonNull IncludeHeaderBinding includeHeader, @NonNull TextView textView36,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView40,
      @NonNull TextView textView41) {
    this.rootView = rootView;
    this.bluetoothIcon = bluetoothIcon;
    this.bluetoothIcon2 = bluetoothIcon2;
    this.bluetoothIcon3 = bluetoothIcon3;
    this.bluetoothIcon4 = bluetoothIcon4;
    this.bluetoothIcon5 = bluetoothIcon5;
    this.bluetoothName = bluetoothName;
    this.bluetoothName2 = bluetoothName2;
    this.includeHeader = includeHeader;
    this.textView36 = textView36;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only provides layout parameters, then adds the root
   * itself when attachToParent is true. That case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id still set to the failed view's id.
    // For example, a missing bluetoothIcon3 stops the method after two successful lookups, and the
    // later ones never run, so only one missing view is reported per call.
    missingId: {
      id = R.id.bluetoothIcon;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.bluetoothIcon2;
      ImageView bluetoothIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon2 == null) {
        break missingId;
      }

      id = R.id.bluetoothIcon3;
      ImageView bluetoothIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon3 == null) {
        break missingId;
      }

      id = R.id.bluetoothIcon4;
      ImageView bluetoothIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon4 == null) {
        break missingId;
      }

      id = R.id.bluetoothIcon5;
      ImageView bluetoothIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon5 == null) {
        break missingId;
      }

      // These two name containers are looked up as ConstraintLayout. findChildViewById casts to
      // the declared type, so a view of another class under this id fails with ClassCastException.
      id = R.id.bluetoothName;
      ConstraintLayout bluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothName == null) {
        break missingId;
      }

      id = R.id.bluetoothName2;
      ConstraintLayout bluetoothName2 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothName2 == null) {
        break missingId;
      }

      // The header is wrapped by IncludeHeaderBinding.bind right after it is found, before the
      // text view lookups that follow.
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_includeHeader = IncludeHeaderBinding.bind(includeHeader);

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout. Argument order must
      // match the constructor exactly, because several arguments share a type and a swapped pair
      // would compile.
      return new ChargeItemBinding((ConstraintLayout) rootView, bluetoothIcon, bluetoothIcon2,
          bluetoothIcon3, bluetoothIcon4, bluetoothIcon5, bluetoothName, bluetoothName2,
          binding_includeHeader, textView36, textView38, textView39, textView40, textView41);
    }
    // Only reached by a break. getResourceName builds the message text from the stored id and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
