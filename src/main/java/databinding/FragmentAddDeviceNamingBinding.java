/*
 * Binds the views of the fragment_add_device_naming layout to typed fields. inflate creates the
 * view tree and, if asked, adds it to the parent, then hands it to bind. bind is the only path to
 * the private constructor: it looks up every required child by ID and wraps the header and confirm
 * button in their own binding classes. Any missing view stops binding with a NullPointerException
 * that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FormHeaderBinding;
import app.ui.binding.LayoutButtonProgressBinding;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the fragment_add_device_naming layout.
 */
public final class FragmentAddDeviceNamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormHeaderBinding toolbar;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivDeviceOtherFirst;

  @NonNull
  public final ImageView ivDeviceOtherSecond;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final TextView tvNameTooLong;

  @NonNull
  public final LayoutButtonProgressBinding btnConfirm;

  private FragmentAddDeviceNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormHeaderBinding toolbar, @NonNull ImageView ivDeviceSelected,
      @NonNull ImageView ivDeviceOtherFirst, @NonNull ImageView ivDeviceOtherSecond,
      @NonNull EditText etDeviceName, @NonNull TextView tvNameTooLong,
      @NonNull LayoutButtonProgressBinding btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivDeviceOtherFirst = ivDeviceOtherFirst;
    this.ivDeviceOtherSecond = ivDeviceOtherSecond;
    this.etDeviceName = etDeviceName;
    this.tvNameTooLong = tvNameTooLong;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceNamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_add_device_naming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceNamingBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each lookup stores its ID in id before searching, so a break leaves id
    // at the first missing view. For example, if et_device_name is absent, the four earlier views
    // were found and the error names et_device_name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar and btn_confirm views are each wrapped in their own binding class rather than
      // stored as plain Views.
      FormHeaderBinding binding_toolbar = FormHeaderBinding.bind(toolbar);

      id = R.id.iv_device_selected;
      ImageView ivDeviceSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelected == null) {
        break missingId;
      }

      id = R.id.iv_device_other_first;
      ImageView ivDeviceOtherFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOtherFirst == null) {
        break missingId;
      }

      id = R.id.iv_device_other_second;
      ImageView ivDeviceOtherSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOtherSecond == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_name_too_long;
      TextView tvNameTooLong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTooLong == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      LayoutButtonProgressBinding binding_btnConfirm = LayoutButtonProgressBinding.bind(btnConfirm);

      // Reached only when all seven views exist. The cast requires the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentAddDeviceNamingBinding((ConstraintLayout) rootView, binding_toolbar,
          ivDeviceSelected, ivDeviceOtherFirst, ivDeviceOtherSecond, etDeviceName, tvNameTooLong,
          binding_btnConfirm);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
