/*
 * Holds typed references to nine child views of one item layout whose root is a ConstraintLayout.
 * inflate builds the layout from its resource and hands the root to bind, while bind alone can
 * wrap a view that already exists. bind looks up each child by ID under the root. It either builds
 * the binding from all of them or throws naming the first ID it could not find, so every view
 * field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a ConstraintLayout rather
     * than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view the group
     * references.
     */
    @NonNull
    public final Group badgeGroup;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView arrowIcon;

    private ItemDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group badgeGroup,
            @NonNull View dividerView,
            @NonNull TextView primaryText,
            @NonNull TextView descriptionText,
            @NonNull TextView secondaryText,
            @NonNull ImageView leftIcon,
            @NonNull TextView nameText,
            @NonNull ImageView rightIcon,
            @NonNull ImageView arrowIcon
    ) {
        this.rootView = rootView;
        this.badgeGroup = badgeGroup;
        this.dividerView = dividerView;
        this.primaryText = primaryText;
        this.descriptionText = descriptionText;
        this.secondaryText = secondaryText;
        this.leftIcon = leftIcon;
        this.nameText = nameText;
        this.rightIcon = rightIcon;
        this.arrowIcon = arrowIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching, so a non-null parent only supplies layout parameters for the
        // root; attaching is done below. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(2131558534, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child makes this throw after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, and each failed check breaks out of
        // the labeled block with that value still set. For example, if the third lookup fails, id
        // is still 2131362003 when the error is built.
        int id = 2131361935;
        missingId: {
            // The search is scoped to rootView, so views in other layouts that share an ID never
            // match here.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131361995;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131362003;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131362292;
            Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
            if (badgeGroup == null) {
                break missingId;
            }

            id = 2131362375;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362407;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131362408;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131363044;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = 2131363062;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ItemDetailBinding(
                    (ConstraintLayout) rootView,
                    badgeGroup,
                    dividerView,
                    primaryText,
                    descriptionText,
                    secondaryText,
                    leftIcon,
                    nameText,
                    rightIcon,
                    arrowIcon
            );
        }
        // Reached only through a break, so the message names only the first missing view in lookup
        // order, not every missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
