/*
 * Binds a LinearLayout-rooted form to a button, three text inputs, two icons, nine labels and two
 * nested bindings. inflate creates the tree and passes the root to bind. bind resolves every child
 * by ID in field order, wraps the footer subtree with FooterBinding.bind and the title bar subtree
 * with EmptyStateBinding.bind, and throws on the first missing view. The returned instance only
 * holds references into that tree.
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
import com.zenrevo.ability.charge.widget.DividerEditText;

public final class FormPageBinding2 implements ViewBinding {
    private final LinearLayout root;
    public final CommonButton confirmButton;
    public final EditText amountInput;
    /**
     * Declared as DividerEditText, so bind requires the view with this ID to be that widget, not
     * merely an EditText.
     */
    public final DividerEditText nameInput;
    public final EditText noteInput;
    public final ImageView icon1;
    public final ImageView icon2;
    /**
     * These nested bindings wrap a subview found under the root; each is built in bind after the
     * lookups that come before it in field order.
     */
    public final FooterBinding footer;
    public final EmptyStateBinding titleBar;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;

    /**
     * Only bind calls this constructor, after checking every argument; nine TextView parameters in
     * a row mean a reordering mistake would still compile.
     */
    private FormPageBinding2(LinearLayout root, CommonButton confirmButton, EditText amountInput,
            DividerEditText nameInput, EditText noteInput, ImageView icon1, ImageView icon2,
            FooterBinding footer, EmptyStateBinding titleBar, TextView label1, TextView label2,
            TextView label3, TextView label4, TextView label5, TextView label6, TextView label7,
            TextView label8, TextView label9) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.footer = footer;
        this.titleBar = titleBar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FormPageBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; it may be null when attachToParent is
        // false, but must not be when it is true.
        View root = inflater.inflate(2131558471, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormPageBinding2 bind(View rootView) {
        Resources res = rootView.getResources();

        CommonButton confirmButton = ViewBindings.findChildViewById(rootView, 2131362000);
        if (confirmButton == null) {
            throw missing(res, 2131362000);
        }

        EditText amountInput = ViewBindings.findChildViewById(rootView, 2131362197);
        if (amountInput == null) {
            throw missing(res, 2131362197);
        }

        // If a view with this ID has another class, the generic lookup throws ClassCastException,
        // not the missing-view NullPointerException.
        DividerEditText nameInput = ViewBindings.findChildViewById(rootView, 2131362200);
        if (nameInput == null) {
            throw missing(res, 2131362200);
        }

        EditText noteInput = ViewBindings.findChildViewById(rootView, 2131362206);
        if (noteInput == null) {
            throw missing(res, 2131362206);
        }

        ImageView icon1 = ViewBindings.findChildViewById(rootView, 2131362382);
        if (icon1 == null) {
            throw missing(res, 2131362382);
        }

        ImageView icon2 = ViewBindings.findChildViewById(rootView, 2131362387);
        if (icon2 == null) {
            throw missing(res, 2131362387);
        }

        // The footer subview is null-checked here before FooterBinding.bind receives it, so null
        // is never passed on.
        View footerRoot = ViewBindings.findChildViewById(rootView, 2131362604);
        if (footerRoot == null) {
            throw missing(res, 2131362604);
        }
        FooterBinding footer = FooterBinding.bind(footerRoot);

        // Uses the same title bar ID and nested EmptyStateBinding as ButtonFormBinding and
        // ChargeInfoBinding.
        View titleBarRoot = ViewBindings.findChildViewById(rootView, 2131362811);
        if (titleBarRoot == null) {
            throw missing(res, 2131362811);
        }
        EmptyStateBinding titleBar = EmptyStateBinding.bind(titleBarRoot);

        TextView label1 = ViewBindings.findChildViewById(rootView, 2131362898);
        if (label1 == null) {
            throw missing(res, 2131362898);
        }

        TextView label2 = ViewBindings.findChildViewById(rootView, 2131362915);
        if (label2 == null) {
            throw missing(res, 2131362915);
        }

        TextView label3 = ViewBindings.findChildViewById(rootView, 2131362916);
        if (label3 == null) {
            throw missing(res, 2131362916);
        }

        TextView label4 = ViewBindings.findChildViewById(rootView, 2131362926);
        if (label4 == null) {
            throw missing(res, 2131362926);
        }

        TextView label5 = ViewBindings.findChildViewById(rootView, 2131362932);
        if (label5 == null) {
            throw missing(res, 2131362932);
        }

        TextView label6 = ViewBindings.findChildViewById(rootView, 2131362937);
        if (label6 == null) {
            throw missing(res, 2131362937);
        }

        TextView label7 = ViewBindings.findChildViewById(rootView, 2131362938);
        if (label7 == null) {
            throw missing(res, 2131362938);
        }

        TextView label8 = ViewBindings.findChildViewById(rootView, 2131362939);
        if (label8 == null) {
            throw missing(res, 2131362939);
        }

        // label9 uses the ID that ButtonFormBinding binds as label; lookups are scoped to each
        // binding's own root, so the two do not interfere.
        TextView label9 = ViewBindings.findChildViewById(rootView, 2131362971);
        if (label9 == null) {
            throw missing(res, 2131362971);
        }

        // The root is cast last, so a root that is not a LinearLayout fails only after all
        // seventeen lookups succeed.
        return new FormPageBinding2((LinearLayout) rootView, confirmButton, amountInput,
                nameInput, noteInput, icon1, icon2, footer, titleBar, label1, label2, label3, label4,
                label5, label6, label7, label8, label9);
    }

    /**
     * Returns the exception for the caller to throw; the message appends the ID's resource name,
     * and getResourceName itself throws Resources.NotFoundException for an unknown ID.
     */
    private static NullPointerException missing(Resources res, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(res.getResourceName(id)));
    }
}
