/*
 * Binds a section layout made of a RecyclerView and two text views under a ConstraintLayout root.
 * bind checks the three IDs in turn. It returns the binding or throws with the resource name of
 * the first absent view. It only finds the RecyclerView and sets no adapter or layout manager on
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    private ListSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView itemList,
            @NonNull TextView countText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.countText = countText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull View rootView) {
        // All three lookups must succeed; a null from any one exits the block with id left at that
        // view's ID.
        int id = 2131362684;
        missingId: {
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131362910;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131363062;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Succeeds only when rootView is a ConstraintLayout; any other type fails the cast
            // with ClassCastException.
            return new ListSectionBinding(
                    (ConstraintLayout) rootView,
                    itemList,
                    countText,
                    titleText
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
