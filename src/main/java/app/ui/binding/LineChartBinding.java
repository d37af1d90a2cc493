/*
 * Binds the line_chart layout into one holder of 32 typed child references plus the root. inflate
 * creates the tree and hands it to bind. bind looks up each child by id in a fixed sequence, wraps
 * the included header as LoadingStateBinding, and constructs the holder only when no lookup has
 * come back null. Several fields are filled from ids whose names differ from the field names, so
 * the lookup in bind, not the field name, shows which view a field holds. A failed lookup ends
 * bind with a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.LineChartView;

public final class LineChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id action_button.
   */
  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final ConstraintLayout chartLayout;

  /**
   * Filled from the id content_layout.
   */
  @NonNull
  public final ConstraintLayout legendLayout;

  /**
   * The LineChartView found by chart_view; the holder only keeps the reference and does no chart
   * setup of its own.
   */
  @NonNull
  public final LineChartView chartView;

  /**
   * Filled from the id keypad_layout.
   */
  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * Filled from the id panel_layout.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * Typed as plain View, so only generic View methods are available without a cast; the same holds
   * for dividerView and shadowView.
   */
  @NonNull
  public final View gridLineView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Built by LoadingStateBinding.bind from the view with id headerInclude.
   */
  @NonNull
  public final LoadingStateBinding headerInclude;

  /**
   * Found under chartTitleText; unitText, footerText and valueText likewise come from
   * chart-prefixed ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView axisLabelText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView legendText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  /**
   * Comes from chartValueText, while the plain valueText id feeds trendText below, so keep the two
   * apart when editing the layout.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView percentText;

  /**
   * Filled from the id valueText, not from an id named after trend.
   */
  @NonNull
  public final TextView trendText;

  @NonNull
  public final TextView badgeText;

  /**
   * All parameters are positional and 21 of them share the TextView type, so the order here, in
   * the call inside bind and in the field list must line up. A swap compiles but binds the wrong
   * views.
   */
  private LineChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull ConstraintLayout chartLayout,
      @NonNull ConstraintLayout legendLayout, @NonNull LineChartView chartView,
      @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout summaryLayout,
      @NonNull View gridLineView, @NonNull View dividerView, @NonNull View shadowView,
      @NonNull ScrollView scrollView, @NonNull LoadingStateBinding headerInclude,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView axisLabelText, @NonNull TextView minValueText,
      @NonNull TextView maxValueText, @NonNull TextView unitText, @NonNull TextView legendText,
      @NonNull TextView summaryText, @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull TextView captionText, @NonNull TextView footerText, @NonNull TextView headerText,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView tooltipText,
      @NonNull TextView timeText, @NonNull TextView dateText, @NonNull TextView percentText,
      @NonNull TextView trendText, @NonNull TextView badgeText) {
    // The assignments only store references and no view is modified, so creating a binding changes
    // nothing visible in the layout.
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.chartLayout = chartLayout;
    this.legendLayout = legendLayout;
    this.chartView = chartView;
    this.filterLayout = filterLayout;
    this.summaryLayout = summaryLayout;
    this.gridLineView = gridLineView;
    this.dividerView = dividerView;
    this.shadowView = shadowView;
    this.scrollView = scrollView;
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.axisLabelText = axisLabelText;
    this.minValueText = minValueText;
    this.maxValueText = maxValueText;
    this.unitText = unitText;
    this.legendText = legendText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.tooltipText = tooltipText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.percentText = percentText;
    this.trendText = trendText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes layout parameters from parent without attaching; the explicit
    // addView below does the attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any of the 32 lookups exit to the error path with id left at the failing
    // value. For example, if chart_view is absent, action_button through content_layout have
    // already resolved, yet the exception names chart_view and nothing after it is searched.
    missingId: {
      id = R.id.action_button;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.chart_view;
      LineChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.keypad_layout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.grid_line_view;
      View gridLineView = ViewBindings.findChildViewById(rootView, id);
      if (gridLineView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // scrollView is checked after the shadow view and before the header include, so a layout
      // missing both scrollView and headerInclude reports scrollView.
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
      // The nested header binding is built as soon as its root is found, before the text-view
      // lookups that follow it, so it already exists if a later lookup fails.
      LoadingStateBinding binding_headerInclude = LoadingStateBinding.bind(headerInclude);

      id = R.id.chartTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.axisLabelText;
      TextView axisLabelText = ViewBindings.findChildViewById(rootView, id);
      if (axisLabelText == null) {
        break missingId;
      }

      id = R.id.minValueText;
      TextView minValueText = ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = R.id.maxValueText;
      TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      // The unitText field takes the view with id chartUnitText; the local name, not the id,
      // matches the field.
      id = R.id.chartUnitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.legendText;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.chartFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.chartValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new LineChartBinding((ConstraintLayout) rootView, confirmButton, chartLayout,
          legendLayout, chartView, filterLayout, summaryLayout, gridLineView, dividerView,
          shadowView, scrollView, binding_headerInclude, titleText, subtitleText, axisLabelText,
          minValueText, maxValueText, unitText, legendText, summaryText, detailText, noteText,
          captionText, footerText, headerText, valueText, labelText, tooltipText, timeText,
          dateText, percentText, trendText, badgeText);
    }
    // getResourceName renders the id as package:type/entry, which is what appears after the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
