/*
 * Binds the china_cities_picker layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up the loading indicator and the province, city and district
 * lists by id, then wraps them with the root, which gives typed access to those views with no
 * further lookups. When any of the four views is absent, bind throws a NullPointerException naming
 * the first id it could not find, so no partial binding is ever built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrevo.ability.charge.R;

/**
 * Holds the views of the china_cities_picker layout.
 */
public final class ChinaCitiesPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView provinceList;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final RecyclerView districtList;

  /**
   * Private, so instances come only from bind, after each of the four lookups has succeeded.
   */
  private ChinaCitiesPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull RecyclerView provinceList,
      @NonNull RecyclerView cityList, @NonNull RecyclerView districtList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.provinceList = provinceList;
    this.cityList = cityList;
    this.districtList = districtList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinaCitiesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaCitiesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. Any parent given only supplies layout params until the next lines add the root to it.
    View root = inflater.inflate(R.layout.china_cities_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaCitiesPickerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below; only when all four
    // views are found does the return inside it run.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.province_list;
      RecyclerView provinceList = ViewBindings.findChildViewById(rootView, id);
      if (provinceList == null) {
        break missingId;
      }

      id = R.id.city_list;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.district_list;
      RecyclerView districtList = ViewBindings.findChildViewById(rootView, id);
      if (districtList == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; for a root of another class this cast throws
      // ClassCastException instead of the missing-id error.
      return new ChinaCitiesPickerBinding((ConstraintLayout) rootView, loadingView, provinceList,
          cityList, districtList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
