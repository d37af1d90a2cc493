/*
 * Resolves the fragment_charging_statistic layout into one holder of twenty-five child references.
 * inflate builds the tree from the layout resource and passes the root to bind, which checks each
 * required ID in turn and then constructs the binding. One reference, includedToolbar, wraps an
 * included layout in LoadingStateBinding. The rest are views found under the root, among them a
 * BarChartView and two FrameLayouts. Nothing is optional: the constructor receives only non-null
 * views, so every public field can be used without a null check once bind has returned.
 */
package com.zenrevo.ability.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingStateBinding;
import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.BarChartView;

/**
 * Holds the views of the fragment_charging_statistic layout.
 */
public final class FragmentChargingStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LoadingStateBinding for the included layout, not a View; the included children are reached
   * through its own fields.
   */
  @NonNull
  public final LoadingStateBinding includedToolbar;

  /**
   * Scroll container; the text and chart views below are looked up from the root by ID, not
   * through this view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  /**
   * Typed as FrameLayout, so only View and ViewGroup methods are available here without a cast.
   */
  @NonNull
  public final FrameLayout buttonOne;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final FrameLayout buttonTwo;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textOne;

  /**
   * Custom chart widget from the app's widget package; bind requires it like any other view, so a
   * layout without this ID fails to bind.
   */
  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final TextView textTen;

  /**
   * Argument order must match the single call at the end of bind. Many parameters share the
   * TextView type, so a swapped pair would still compile but bind the wrong views.
   */
  private FragmentChargingStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingStateBinding includedToolbar,
      @NonNull ScrollView scrollView,
      @NonNull TextView textTwentyOne,
      @NonNull TextView textTwenty,
      @NonNull TextView textNineteen,
      @NonNull TextView textSeven,
      @NonNull TextView textSix,
      @NonNull ImageView imageTwo,
      @NonNull TextView textNine,
      @NonNull TextView textFive,
      @NonNull TextView textTwelve,
      @NonNull TextView textThirteen,
      @NonNull TextView textFourteen,
      @NonNull TextView textFifteen,
      @NonNull TextView textSixteen,
      @NonNull TextView textSeventeen,
      @NonNull FrameLayout buttonOne,
      @NonNull ImageView imageFour,
      @NonNull TextView textEleven,
      @NonNull FrameLayout buttonTwo,
      @NonNull ImageView imageFive,
      @NonNull TextView textOne,
      @NonNull BarChartView barChart,
      @NonNull LinearLayout containerThree,
      @NonNull TextView textTen) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.scrollView = scrollView;
    this.textTwentyOne = textTwentyOne;
    this.textTwenty = textTwenty;
    this.textNineteen = textNineteen;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.imageTwo = imageTwo;
    this.textNine = textNine;
    this.textFive = textFive;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.buttonOne = buttonOne;
    this.imageFour = imageFour;
    this.textEleven = textEleven;
    this.buttonTwo = buttonTwo;
    this.imageFive = imageFive;
    this.textOne = textOne;
    this.barChart = barChart;
    this.containerThree = containerThree;
    this.textTen = textTen;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargingStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root stays detached and its layout_ attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargingStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Attaching afterwards keeps the
    // return value the same whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_charging_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargingStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A null result breaks out with id still naming that
    // view, so the error reports only the first missing ID in this order, not all of them.
    missingId: {
      id = R.id.included_toolbar;
      // The include is found as a plain View and its ID is checked here. LoadingStateBinding.bind
      // then resolves the views inside it.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LoadingStateBinding binding_includedToolbar = LoadingStateBinding.bind(includedToolbar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_twenty_one;
      TextView textTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyOne == null) {
        break missingId;
      }

      id = R.id.text_twenty;
      TextView textTwenty = ViewBindings.findChildViewById(rootView, id);
      if (textTwenty == null) {
        break missingId;
      }

      id = R.id.text_nineteen;
      TextView textNineteen = ViewBindings.findChildViewById(rootView, id);
      if (textNineteen == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.text_thirteen;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.text_fourteen;
      TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textFourteen == null) {
        break missingId;
      }

      id = R.id.text_fifteen;
      TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
      if (textFifteen == null) {
        break missingId;
      }

      id = R.id.text_sixteen;
      TextView textSixteen = ViewBindings.findChildViewById(rootView, id);
      if (textSixteen == null) {
        break missingId;
      }

      id = R.id.text_seventeen;
      TextView textSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (textSeventeen == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to the declared type on assignment, so a view
      // of another class under this ID throws ClassCastException instead of reaching the break.
      id = R.id.button_one;
      FrameLayout buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.button_two;
      FrameLayout buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // This resource ID is spelled in camelCase, so a rename must keep R.id.barChart and the
      // layout's android:id in step.
      id = R.id.barChart;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.container_three;
      LinearLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, and this throws ClassCastException for any
      // other root type.
      return new FragmentChargingStatisticBinding((ConstraintLayout) rootView,
          binding_includedToolbar, scrollView, textTwentyOne, textTwenty, textNineteen, textSeven, textSix, imageTwo, textNine, textFive, textTwelve, textThirteen, textFourteen, textFifteen, textSixteen, textSeventeen, buttonOne, imageFour, textEleven, buttonTwo, imageFive, textOne, barChart, containerThree, textTen);
    }
    // The missing view is reported as a NullPointerException, so callers catching a binding
    // failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
