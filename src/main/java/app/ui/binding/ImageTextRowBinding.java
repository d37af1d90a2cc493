/*
 * Binds a row that is already inflated and holds three images and two texts. bind looks up five
 * required children in order and throws a NullPointerException naming the first absent id.
 * Otherwise it casts the root to ConstraintLayout and stores every view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The two text views arrive as textView and textView2 and are stored in titleText and
     * subtitleText, in that order.
     */
    private ImageTextRowBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView leftIcon,
            @NonNull ImageView centerIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView textView,
            @NonNull TextView textView2
    ) {
        this.rootView = constraintLayout;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View root) {
        // The lookup order is left, center and right icon, then title and subtitle. If both
        // leftIcon and titleText were missing, only leftIcon would be reported, because the walk
        // stops at the first null.
        int id = R.id.leftIcon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (leftIcon != null) {
            id = R.id.centerIcon;
            ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (centerIcon != null) {
                id = R.id.rightIcon;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                if (rightIcon != null) {
                    id = R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = R.id.subtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            // root is cast only here, after all five children have been found.
                            return new ImageTextRowBinding((ConstraintLayout) root, leftIcon, centerIcon, rightIcon, titleText, subtitleText);
                        }
                    }
                }
            }
        }

        // Names the id left in id by the lookup that failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
