/*
 * Wraps an item layout whose root is a LinearLayout, binding two icons, a divider and two text
 * views. Callers inflate the layout themselves and hand its root to bind. bind finds each child by
 * ID and returns a binding only if all five exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView leftIcon;

    private LinearItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView rightIcon,
            @NonNull View dividerView,
            @NonNull TextView titleText,
            @NonNull TextView valueText,
            @NonNull ImageView leftIcon
    ) {
        this.rootView = rootView;
        this.rightIcon = rightIcon;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View rootView) {
        // Lookups run in ascending ID order, and whichever fails first decides the ID named in the
        // error message.
        int id = 2131361993;
        missingId: {
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362004;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131362133;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363004;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363049;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Constructor arguments are in a different order from the lookups, so when a view is
            // added or removed, each argument has to be matched by name, not by position.
            return new LinearItemBinding(
                    (LinearLayout) rootView,
                    rightIcon,
                    dividerView,
                    titleText,
                    valueText,
                    leftIcon
            );
        }
        // getResourceName turns the numeric ID into its resource name for the message; this line
        // runs only after a break.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
