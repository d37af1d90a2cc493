/*
 * Gives typed access to the views of the fragment_device_charge_finish layout. inflate builds the
 * view tree and hands it to bind, which looks up each required child by ID and only then calls the
 * private constructor. The included header is wrapped in its own LayoutLegendBinding, while the
 * other eleven children are kept as plain views, among them a LineChartView and a CommonButton.
 * bind either returns a complete binding or throws when a required ID is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LayoutLegendBinding;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.LineChartView;

/**
 * Holds the views of the fragment_device_charge_finish layout.
 */
public final class FragmentDeviceChargeFinishBinding implements ViewBinding {
  /**
   * Private root of the inflated tree; callers reach it only through getRoot, which returns it
   * typed as ConstraintLayout instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the included header by LayoutLegendBinding.bind, so the header's own
   * children are reached through this object rather than as fields here.
   */
  @NonNull
  public final LayoutLegendBinding headerInclude;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final LineChartView chartView;

  @NonNull
  public final CommonButton confirmButton;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private FragmentDeviceChargeFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLegendBinding headerInclude, @NonNull TextView headerText,
      @NonNull TextView captionText, @NonNull TextView timeText, @NonNull TextView percentText,
      @NonNull TextView endTimeText, @NonNull TextView minValueText, @NonNull TextView badgeText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout filterLayout,
      @NonNull LineChartView chartView, @NonNull CommonButton confirmButton) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.headerText = headerText;
    this.captionText = captionText;
    this.timeText = timeText;
    this.percentText = percentText;
    this.endTimeText = endTimeText;
    this.minValueText = minValueText;
    this.badgeText = badgeText;
    this.subtitleText = subtitleText;
    this.filterLayout = filterLayout;
    this.chartView = chartView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentDeviceChargeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDeviceChargeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so root is the layout's own root
    // rather than parent. In that case parent only supplies layout parameters, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_device_charge_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, but rootView must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentDeviceChargeFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Checks run in field order and stop at the first
    // miss. For example, if chart_view is absent, the ten earlier lookups succeed and
    // confirm_button is never searched.
    missingId: {
      id = R.id.header_include;
      // findChildViewById searches the root's descendants, not the root itself, and gives null
      // when nothing carries the ID.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      LayoutLegendBinding binding_headerInclude = LayoutLegendBinding.bind(headerInclude);

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.min_value_text;
      TextView minValueText = ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.chart_view;
      LineChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentDeviceChargeFinishBinding((ConstraintLayout) rootView,
          binding_headerInclude, headerText, captionText, timeText, percentText, endTimeText,
          minValueText, badgeText, subtitleText, filterLayout, chartView, confirmButton);
    }
    // Reached only through a break. getResourceName turns id into a package:type/entry name, so in
    // the example above the message ends in id/chart_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
