/*
 * Binds a settings row layout with three divider views, a SwitchCompat, seven text views and an
 * included panel wrapped in EmptyStateBinding, under a ConstraintLayout root. inflate creates the
 * layout and passes the root on. bind checks twelve IDs in ascending order and either returns the
 * complete binding or throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three dividers are typed as plain View, so any view class at these IDs passes the
     * lookup.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View topDivider;

    /**
     * A nested binding for the included layout; its inner views are reached through
     * EmptyStateBinding, not through fields of this class.
     */
    @NonNull
    public final EmptyStateBinding includedPanel;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    /**
     * The view at this ID must be a SwitchCompat or a subclass, or the assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView extraText;

    private SettingsItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider,
            @NonNull View middleDivider,
            @NonNull View topDivider,
            @NonNull EmptyStateBinding includedPanel,
            @NonNull TextView labelText,
            @NonNull TextView noteText,
            @NonNull TextView valueText,
            @NonNull TextView detailText,
            @NonNull TextView hintText,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull TextView summaryText,
            @NonNull TextView extraText
    ) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.middleDivider = middleDivider;
        this.topDivider = topDivider;
        this.includedPanel = includedPanel;
        this.labelText = labelText;
        this.noteText = noteText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.toggleSwitch = toggleSwitch;
        this.summaryText = summaryText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching and adds the root by hand when asked; attachToParent true
        // with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so a break leaves it at the view that was
        // missing.
        int id = 2131361940;
        missingId: {
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131362143;
            // This ID is also bottomDivider in SettingsBinding; the lookup searches only under
            // this rootView, so the shared ID does not clash.
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = 2131362620;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = 2131362770;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = 2131362811;
            // The include's root is passed to EmptyStateBinding.bind, and anything that call
            // throws propagates unchanged instead of becoming the missing-view message below.
            View includedPanelView = ViewBindings.findChildViewById(rootView, id);
            if (includedPanelView == null) {
                break missingId;
            }
            EmptyStateBinding includedPanel = EmptyStateBinding.bind(includedPanelView);

            // labelText and noteText use the same IDs as firstLabel and secondLabel in
            // SettingsBinding; each search is scoped to its own root.
            id = 2131362858;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362859;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The ID between noteText and valueText is not looked up here, so a view with that ID
            // in this layout is simply left unbound.
            id = 2131362861;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362862;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131362928;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131362929;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = 2131362930;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; arguments are matched by name, since
            // their order differs from the lookups, and the cast requires a ConstraintLayout root.
            return new SettingsItemBinding(
                    (ConstraintLayout) rootView,
                    bottomDivider,
                    middleDivider,
                    topDivider,
                    includedPanel,
                    labelText,
                    noteText,
                    valueText,
                    detailText,
                    hintText,
                    toggleSwitch,
                    summaryText,
                    extraText
            );
        }
        // Runs only after a break, so the message names the first missing view and later IDs go
        // unchecked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
