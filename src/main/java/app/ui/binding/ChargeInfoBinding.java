/*
 * Binds a ConstraintLayout-rooted layout to five typed fields, two of them nested bindings: the
 * header subview goes to HeaderBinding.bind and the title bar subview to EmptyStateBinding.bind.
 * inflate builds the tree and delegates to bind. bind checks the IDs in field order and throws on
 * the first one that is missing.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChargeInfoBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final HeaderBinding header;
    public final EmptyStateBinding titleBar;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;

    private ChargeInfoBinding(androidx.constraintlayout.widget.ConstraintLayout root,
            HeaderBinding header, EmptyStateBinding titleBar, TextView valueText,
            TextView labelText, TextView hintText) {
        this.root = root;
        this.header = header;
        this.titleBar = titleBar;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return root; }

    public static ChargeInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; it may be null when attachToParent is
        // false, but adding the root to it requires it.
        View root = inflater.inflate(2131558526, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ChargeInfoBinding bind(View view) {
        Resources res = view.getResources();

        // The header is looked up first, so if both the header and hintText are absent the
        // exception names only the header's ID.
        View headerView = ViewBindings.findChildViewById(view, 2131362010);
        if (headerView == null) {
            throw missing(res, 2131362010);
        }
        HeaderBinding header = HeaderBinding.bind(headerView);

        View titleBarView = ViewBindings.findChildViewById(view, 2131362811);
        if (titleBarView == null) {
            throw missing(res, 2131362811);
        }
        EmptyStateBinding titleBar = EmptyStateBinding.bind(titleBarView);

        // The generic return type is inferred from the assignment, so a view with this ID that is
        // not a TextView throws ClassCastException here instead of yielding null.
        TextView valueText = ViewBindings.findChildViewById(view, 2131362975);
        if (valueText == null) {
            throw missing(res, 2131362975);
        }

        TextView labelText = ViewBindings.findChildViewById(view, 2131362976);
        if (labelText == null) {
            throw missing(res, 2131362976);
        }

        TextView hintText = ViewBindings.findChildViewById(view, 2131363057);
        if (hintText == null) {
            throw missing(res, 2131363057);
        }

        return new ChargeInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                header, titleBar,
                valueText, labelText, hintText);

    }

    /**
     * Builds the exception but does not throw it; getResourceName throws
     * Resources.NotFoundException if the ID is not a known resource.
     */
    private static NullPointerException missing(Resources res, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(res.getResourceName(id)));
    }
}
