/*
 * Wraps the inflated action sheet layout in an object holding a typed reference to each required
 * child view, so callers reach them as fields instead of repeated lookups. inflate builds the view
 * tree from R.layout.action_sheet and hands the root to bind. bind finds every child by id in a
 * fixed order, wraps the included header in its own SheetHeaderBinding, and only then calls the
 * private constructor. If any lookup returns null, bind throws instead of returning a partly
 * filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActionSheetBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionSheetDivider;

  @NonNull
  public final View actionSheetDivider2;

  @NonNull
  public final View actionSheetDivider3;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final CommonButton actionButton2;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ShapeableImageView playerImage;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView bluetoothIcon2;

  @NonNull
  public final ImageView chevronIcon;

  /**
   * Holds a nested binding for the included header rather than the raw included view; bind creates
   * it from the view found under R.id.includeHeader.
   */
  @NonNull
  public final SheetHeaderBinding includeHeader;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceName2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found; the constructor itself does no checks.
   */
  private ActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull View actionSheetDivider, @NonNull View actionSheetDivider2,
      @NonNull View actionSheetDivider3, @NonNull CommonButton actionButton,
      @NonNull CommonButton actionButton2, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull ShapeableImageView playerImage,
      @NonNull ImageView bluetoothIcon, @NonNull ImageView bluetoothIcon2,
      @NonNull ImageView chevronIcon, @NonNull SheetHeaderBinding includeHeader,
      @NonNull TextView textDeviceName, @NonNull TextView textDeviceName2,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.actionSheetDivider = actionSheetDivider;
    this.actionSheetDivider2 = actionSheetDivider2;
    this.actionSheetDivider3 = actionSheetDivider3;
    this.actionButton = actionButton;
    this.actionButton2 = actionButton2;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.playerImage = playerImage;
    this.bluetoothIcon = bluetoothIcon;
    this.bluetoothIcon2 = bluetoothIcon2;
    this.chevronIcon = chevronIcon;
    this.includeHeader = includeHeader;
    this.textDeviceName = textDeviceName;
    this.textDeviceName2 = textDeviceName2;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters, and the root is added by hand when requested. Passing true with a null parent
   * fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and only
    // a full pass reaches the return. For example, if the third lookup returns null, id still
    // holds that third id when the block exits, so the message names that view and none of the
    // later lookups run.
    missingId: {
      id = 2131361939;
      View actionSheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetDivider == null) {
        break missingId;
      }

      id = 2131361941;
      View actionSheetDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetDivider2 == null) {
        break missingId;
      }

      id = 2131361942;
      View actionSheetDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetDivider3 == null) {
        break missingId;
      }

      id = 2131361992;
      CommonButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361996;
      CommonButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = 2131362135;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131362152;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362160;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131362372;
      ShapeableImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = 2131362373;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = 2131362437;
      ImageView bluetoothIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon2 == null) {
        break missingId;
      }

      id = 2131362446;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // The included header is found by the id of its include tag and wrapped right away by
      // SheetHeaderBinding.bind; if a later lookup fails, that nested binding is discarded with
      // the rest.
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      SheetHeaderBinding binding_includeHeader = SheetHeaderBinding.bind(includeHeader);

      id = 2131362840;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = 2131362891;
      TextView textDeviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName2 == null) {
        break missingId;
      }

      id = 2131362971;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131362989;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131362991;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131363079;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131363080;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here. Arguments must follow the constructor's order exactly, since many
      // share a type (TextView, ImageView, View) and a swap would still compile.
      return new ActionSheetBinding((LinearLayout) rootView, actionSheetDivider,
          actionSheetDivider2, actionSheetDivider3, actionButton, actionButton2, divider1,
          divider2, divider3, playerImage, bluetoothIcon, bluetoothIcon2, chevronIcon,
          binding_includeHeader, textDeviceName, textDeviceName2, textView21, textView22,
          textView23, textView24, textView25);
    }
    // Reached only by a break. getResourceName turns the stored id into a full resource name for
    // the message, and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the block stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
