/*
 * Binds a card layout that is already inflated and whose header is wrapped by its own
 * ItemHeaderBinding. bind walks the required ids in order and builds the nested header binding as
 * soon as the header container is found. It then passes the header binding, a divider view, a
 * shaped image and five text views to the private constructor. Any absent id stops the walk and
 * throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemHeaderBinding itemHeader;

    /**
     * Typed as View because bind applies no cast to this lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView status;

    private ShapedCardBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ItemHeaderBinding itemHeaderBinding, @NonNull View view,
            @NonNull ShapeableImageView shapeableImageView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5
    ) {
        this.rootView = constraintLayout;
        this.itemHeader = itemHeaderBinding;
        this.divider = view;
        this.avatar = shapeableImageView;
        this.title = textView;
        this.subtitle = textView2;
        this.detail = textView3;
        this.value = textView4;
        this.status = textView5;
    }

    @NonNull
    public static ShapedCardBinding bind(@NonNull View root) {
        // This variable is reused for two lookups: first the header container, then the divider.
        // The header view must be wrapped by ItemHeaderBinding.bind before the second assignment
        // overwrites it. After that, childView holds the divider and is passed to the constructor
        // in the divider position.
        View childView;
        int id = R.id.item_header;
        childView = ViewBindings.findChildViewById(root, id);
        if (childView != null) {
            // From this point on, the header's view is reachable only through itemHeader.
            ItemHeaderBinding itemHeader = ItemHeaderBinding.bind(childView);
            id = R.id.divider;
            childView = ViewBindings.findChildViewById(root, id);
            if (childView != null) {
                id = R.id.avatar;
                ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                if (avatar != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
                        if (subtitle != null) {
                            id = R.id.detail;
                            TextView detail = (TextView) ViewBindings.findChildViewById(root, id);
                            if (detail != null) {
                                id = R.id.value;
                                TextView value = (TextView) ViewBindings.findChildViewById(root, id);
                                if (value != null) {
                                    id = R.id.status;
                                    TextView status = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (status != null) {
                                        // childView here is the divider from the second lookup,
                                        // not the header container.
                                        return new ShapedCardBinding((ConstraintLayout) root,
                                                itemHeader, childView, avatar, title, subtitle,
                                                detail, value, status);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the id of the failed lookup; for example, R.id.avatar when the header and
        // divider exist but avatar is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
