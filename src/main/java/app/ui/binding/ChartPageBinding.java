/*
 * Binds the chart page layout and holds each of its views as a public final field: a bar chart,
 * two buttons, several ConstraintLayout containers and rows, dividers, five color-scale images, a
 * scroll container, an included header and a long run of text views. inflate builds the tree from
 * R.layout.chart_page and hands the root to bind. bind resolves every child by id in one fixed
 * sequence and wraps the header in an IncludeHeaderBinding partway through. It constructs the
 * binding only when all lookups succeed; the first null ends the sequence and becomes an exception
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.BarChartView;

public final class ChartPageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout; it is the same object bind
   * received as rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * chartScreenContainer and formScreenContainer (a ScrollView) are both required children; bind
   * fails if either is absent from the inflated layout.
   */
  @NonNull
  public final ConstraintLayout chartScreenContainer;

  @NonNull
  public final ConstraintLayout colorScalesContainer;

  @NonNull
  public final TextView colorScalesTitle;

  @NonNull
  public final ConstraintLayout dataRow1;

  @NonNull
  public final ConstraintLayout dataRow2;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * There are five ImageView fields for the color scales; each is bound to its own id, and none
   * may be absent.
   */
  @NonNull
  public final ImageView diveColorScales;

  @NonNull
  public final ImageView diveColorScales2;

  @NonNull
  public final ImageView diveColorScales3;

  @NonNull
  public final ImageView diveColorScales4;

  @NonNull
  public final ImageView diveColorScales5;

  @NonNull
  public final ConstraintLayout diveColorScalesColl;

  @NonNull
  public final View diveDivider;

  @NonNull
  public final ScrollView formScreenContainer;

  /**
   * Stores the nested binding built from the included header view, so the header's children are
   * reached through includeHeader rather than through this class.
   */
  @NonNull
  public final IncludeHeaderBinding includeHeader;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView31a;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private constructor that only copies references. bind is its only caller and has already
   * checked every argument, including the nested header binding.
   */
  private ChartPageBinding(@NonNull ConstraintLayout rootView, @NonNull BarChartView barChart,
      @NonNull Button button2, @NonNull Button button3,
      @NonNull ConstraintLayout chartScreenContainer,
      @NonNull ConstraintLayout colorScalesContainer, @NonNull TextView colorScalesTitle,
      @NonNull ConstraintLayout dataRow1, @NonNull ConstraintLayout dataRow2,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView diveColorScales, @NonNull ImageView diveColorScales2,
      @NonNull ImageView diveColorScales3, @NonNull ImageView diveColorScales4,
      @NonNull ImageView diveColorScales5, @NonNull ConstraintLayout diveColorScalesColl,
      @NonNull View diveDivider, @NonNull ScrollView formScreenContainer,
      @NonNull IncludeHeaderBinding includeHeader, @NonNull TextView textView26,
      @NonNull TextView textView31, @NonNull TextView textView31a, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView42, @NonNull TextView textView43,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView46,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.button2 = button2;
    this.button3 = button3;
    this.chartScreenContainer = chartScreenContainer;
    this.colorScalesContainer = colorScalesContainer;
    this.colorScalesTitle = colorScalesTitle;
    this.dataRow1 = dataRow1;
    this.dataRow2 = dataRow2;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.diveColorScales = diveColorScales;
    this.diveColorScales2 = diveColorScales2;
    this.diveColorScales3 = diveColorScales3;
    this.diveColorScales4 = diveColorScales4;
    this.diveColorScales5 = diveColorScales5;
    this.diveColorScalesColl = diveColorScalesColl;
    this.diveDivider = diveDivider;
    this.formScreenContainer = formScreenContainer;
    this.includeHeader = includeHeader;
    this.textView26 = textView26;
    this.textView31 = textView31;
    this.textView31a = textView31a;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent is used only for layout parameters, then
   * attaches the root by hand when asked. With attachToParent true, parent must not be null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ChartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind checks the same set of views.
    return bind(root);
  }

  @NonNull
  public static ChartPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the view that
    // was not found. For example, if data_row_2 is absent, the block exits after seven successful
    // lookups with id equal to R.id.data_row_2, and none of the later lookups run.
    missingId: {
      // The custom BarChartView is matched by its declared type. findChildViewById casts the
      // result, so a view of another class under this id throws ClassCastException on assignment.
      id = R.id.barChart;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // The two Button fields are resolved back to back. findChildViewById returns null rather
      // than throwing when no descendant has the id, and that null is what triggers the break.
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.chart_screen_container;
      ConstraintLayout chartScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartScreenContainer == null) {
        break missingId;
      }

      id = R.id.colorScalesContainer;
      ConstraintLayout colorScalesContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorScalesContainer == null) {
        break missingId;
      }

      id = R.id.colorScalesTitle;
      TextView colorScalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorScalesTitle == null) {
        break missingId;
      }

      id = R.id.data_row_1;
      ConstraintLayout dataRow1 = ViewBindings.findChildViewById(rootView, id);
      if (dataRow1 == null) {
        break missingId;
      }

      id = R.id.data_row_2;
      ConstraintLayout dataRow2 = ViewBindings.findChildViewById(rootView, id);
      if (dataRow2 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The five color-scale images are found one by one. A gap in the layout, such as a missing
      // dive_colorScales3, stops the sequence there even if the fourth and fifth exist.
      id = R.id.dive_colorScales;
      ImageView diveColorScales = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScales == null) {
        break missingId;
      }

      id = R.id.dive_colorScales2;
      ImageView diveColorScales2 = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScales2 == null) {
        break missingId;
      }

      id = R.id.dive_colorScales3;
      ImageView diveColorScales3 = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScales3 == null) {
        break missingId;
      }

      id = R.id.dive_colorScales4;
      ImageView diveColorScales4 = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScales4 == null) {
        break missingId;
      }

      id = R.id.dive_colorScales5;
      ImageView diveColorScales5 = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScales5 == null) {
        break missingId;
      }

      // Looked up after the five images; when several views are missing, the message names
      // whichever comes first in this sequence.
      id = R.id.dive_colorScalesColl;
      ConstraintLayout diveColorScalesColl = ViewBindings.findChildViewById(rootView, id);
      if (diveColorScalesColl == null) {
        break missingId;
      }

      id = R.id.dive_divider;
      View diveDivider = ViewBindings.findChildViewById(rootView, id);
      if (diveDivider == null) {
        break missingId;
      }

      // Declared as ScrollView, so the view under this id must be a ScrollView or a subclass of
      // it.
      id = R.id.form_screen_container;
      ScrollView formScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (formScreenContainer == null) {
        break missingId;
      }

      // The header is wrapped by IncludeHeaderBinding.bind immediately; if any text view lookup
      // after it fails, that nested binding is discarded along with the partial results.
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_includeHeader = IncludeHeaderBinding.bind(includeHeader);

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // textView31a sits between textView31 and textView32 in the sequence. The order only affects
      // which missing id is reported, not the result on success.
      id = R.id.textView31a;
      TextView textView31a = ViewBindings.findChildViewById(rootView, id);
      if (textView31a == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // textView6 through textView9 come after textView51 in this sequence, matching their
      // position at the end of the constructor's parameters.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. With
      // twenty-one TextView arguments in a row, each must sit in the same position as in the
      // constructor; a swap would compile and silently bind the wrong view to a field.
      return new ChartPageBinding((ConstraintLayout) rootView, barChart, button2, button3,
          chartScreenContainer, colorScalesContainer, colorScalesTitle, dataRow1, dataRow2,
          divider1, divider2, divider3, diveColorScales, diveColorScales2, diveColorScales3,
          diveColorScales4, diveColorScales5, diveColorScalesColl, diveDivider, formScreenContainer,
          binding_includeHeader, textView26, textView31, textView31a, textView32, textView33,
          textView34, textView35, textView42, textView43, textView44, textView45, textView46,
          textView47, textView48, textView49, textView50, textView51, textView6, textView7,
          textView8, textView9);
    }
    // Reached only through a break. getResourceName converts the stored id to its full resource
    // name for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; after it is added to the layout, others further down
    // the sequence may still be reported on the next call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
