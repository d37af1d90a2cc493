/*
 * Holds typed references to the views of a layout whose root is a LinearLayout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by ID, throws on the
 * first one it cannot find, and wraps the title bar subtree in its own EmptyStateBinding. The
 * object keeps no other state.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.widget.CommonButton;

public final class ButtonFormBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot, whose return type narrows the ViewBinding contract to
     * LinearLayout.
     */
    private final LinearLayout root;
    public final CommonButton actionButton;
    public final EditText inputField;
    public final ImageView icon;
    public final EmptyStateBinding titleBar;
    public final TextView label;

    private ButtonFormBinding(LinearLayout root, CommonButton actionButton, EditText inputField,
            ImageView icon, EmptyStateBinding titleBar, TextView label) {
        this.root = root;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.icon = icon;
        this.titleBar = titleBar;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params for the
        // root while attaching it separately below; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(2131558527, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonFormBinding bind(View rootView) {
        Resources res = rootView.getResources();

        CommonButton actionButton = ViewBindings.findChildViewById(rootView, 2131362013);
        if (actionButton == null) {
            throw missing(res, 2131362013);
        }

        EditText inputField = ViewBindings.findChildViewById(rootView, 2131362209);
        if (inputField == null) {
            throw missing(res, 2131362209);
        }

        ImageView icon = ViewBindings.findChildViewById(rootView, 2131362388);
        if (icon == null) {
            throw missing(res, 2131362388);
        }

        View titleBarRoot = ViewBindings.findChildViewById(rootView, 2131362811);
        if (titleBarRoot == null) {
            throw missing(res, 2131362811);
        }
        // The subview has already been null-checked, so EmptyStateBinding.bind never receives null
        // here.
        EmptyStateBinding titleBar = EmptyStateBinding.bind(titleBarRoot);

        TextView label = ViewBindings.findChildViewById(rootView, 2131362971);
        if (label == null) {
            throw missing(res, 2131362971);
        }

        // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
        // shows up as a ClassCastException, not as a missing-view error.
        return new ButtonFormBinding((LinearLayout) rootView, actionButton, inputField, icon,
                titleBar, label);
    }

    private static NullPointerException missing(Resources res, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(res.getResourceName(id)));
    }
}
