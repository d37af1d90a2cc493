/*
 * Binds three child views of an item layout, an icon and two text views under a ConstraintLayout
 * root, to typed fields. With no inflate method here, callers inflate the layout themselves and
 * pass its root to bind. bind returns a complete binding or throws a NullPointerException naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    private ItemIconBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView subtitleText,
            @NonNull ImageView iconView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a break leaves it holding the ID of the view
        // that was missing.
        int id = 2131361997;
        missingId: {
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131363044;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363062;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
            return new ItemIconBinding(
                    (ConstraintLayout) rootView,
                    subtitleText,
                    iconView,
                    titleText
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
