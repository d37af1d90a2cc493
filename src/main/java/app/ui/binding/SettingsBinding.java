/*
 * Binds a settings screen with three ConstraintLayout sections, two SwitchCompat toggles, two
 * icons, two divider views, a header, ten labels and an included panel wrapped in
 * LoadingStateBinding. inflate builds the layout and calls bind. bind runs twenty-one lookups in
 * ascending ID order and stops at the first absent view with a NullPointerException carrying its
 * resource name. firstLabel through tenthLabel are looked up in that order, which follows
 * ascending ID; nothing here ties that order to where the labels appear on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the constructor receives it as the cast rootView passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ninthLabel;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final ImageView leadingIcon;

    /**
     * Typed as SwitchCompat, so the view at this ID must be a SwitchCompat or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final SwitchCompat firstSwitch;

    /**
     * The three sections are bound as plain ConstraintLayouts; nothing here links any label or
     * switch to a particular section.
     */
    @NonNull
    public final ConstraintLayout thirdSection;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final ConstraintLayout firstSection;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ConstraintLayout secondSection;

    @NonNull
    public final TextView seventhLabel;

    /**
     * A LoadingStateBinding, whereas other bindings here wrap a view with the same include ID in
     * EmptyStateBinding; the type depends on each layout, not on the ID.
     */
    @NonNull
    public final LoadingStateBinding includedPanel;

    @NonNull
    public final TextView eighthLabel;

    /**
     * Divider views are typed as plain View, so any view class at these IDs satisfies the lookup.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final TextView tenthLabel;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    private SettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView ninthLabel,
            @NonNull TextView firstLabel,
            @NonNull ImageView trailingIcon,
            @NonNull ImageView leadingIcon,
            @NonNull SwitchCompat firstSwitch,
            @NonNull ConstraintLayout thirdSection,
            @NonNull TextView fifthLabel,
            @NonNull ConstraintLayout firstSection,
            @NonNull TextView sixthLabel,
            @NonNull TextView secondLabel,
            @NonNull ConstraintLayout secondSection,
            @NonNull TextView seventhLabel,
            @NonNull LoadingStateBinding includedPanel,
            @NonNull TextView eighthLabel,
            @NonNull View topDivider,
            @NonNull SwitchCompat secondSwitch,
            @NonNull TextView tenthLabel,
            @NonNull View bottomDivider,
            @NonNull TextView headerText,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel
    ) {
        this.rootView = rootView;
        this.ninthLabel = ninthLabel;
        this.firstLabel = firstLabel;
        this.trailingIcon = trailingIcon;
        this.leadingIcon = leadingIcon;
        this.firstSwitch = firstSwitch;
        this.thirdSection = thirdSection;
        this.fifthLabel = fifthLabel;
        this.firstSection = firstSection;
        this.sixthLabel = sixthLabel;
        this.secondLabel = secondLabel;
        this.secondSection = secondSection;
        this.seventhLabel = seventhLabel;
        this.includedPanel = includedPanel;
        this.eighthLabel = eighthLabel;
        this.topDivider = topDivider;
        this.secondSwitch = secondSwitch;
        this.tenthLabel = tenthLabel;
        this.bottomDivider = bottomDivider;
        this.headerText = headerText;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching and adds the root by hand when asked; attachToParent true
        // with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(2131558482, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked, so a break leaves it at the first view that was
        // not found.
        int id = 2131362007;
        missingId: {
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = 2131362137;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = 2131362143;
            // This ID is also looked up as middleDivider in SettingsItemBinding; the two never
            // clash because each search stays under its own root.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131362380;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = 2131362404;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = 2131362610;
            // Section IDs are close together but not consecutive; each one is still checked on its
            // own and must exist.
            ConstraintLayout firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = 2131362612;
            ConstraintLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = 2131362621;
            ConstraintLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }

            id = 2131362769;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = 2131362771;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = 2131362811;
            // The include's root is handed to LoadingStateBinding.bind. Anything that call throws
            // propagates unchanged instead of becoming the missing-view message below.
            View includedPanelView = ViewBindings.findChildViewById(rootView, id);
            if (includedPanelView == null) {
                break missingId;
            }
            LoadingStateBinding includedPanel = LoadingStateBinding.bind(includedPanelView);

            id = 2131362858;
            // The ten label lookups run back to back, so dropping any one from the layout makes
            // bind throw with that label's resource name.
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = 2131362859;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = 2131362860;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = 2131362898;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = 2131362899;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = 2131362929;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = 2131362930;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            id = 2131362931;
            TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
            if (eighthLabel == null) {
                break missingId;
            }

            id = 2131363082;
            // ninthLabel and tenthLabel have the highest IDs, so they are checked last and are
            // reported only if every earlier view was found.
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            id = 2131363083;
            TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tenthLabel == null) {
                break missingId;
            }

            // Constructor arguments follow a different order from the lookups, so they have to be
            // matched by name. The cast requires rootView to be a ConstraintLayout.
            return new SettingsBinding(
                    (ConstraintLayout) rootView,
                    ninthLabel,
                    firstLabel,
                    trailingIcon,
                    leadingIcon,
                    firstSwitch,
                    thirdSection,
                    fifthLabel,
                    firstSection,
                    sixthLabel,
                    secondLabel,
                    secondSection,
                    seventhLabel,
                    includedPanel,
                    eighthLabel,
                    topDivider,
                    secondSwitch,
                    tenthLabel,
                    bottomDivider,
                    headerText,
                    thirdLabel,
                    fourthLabel
            );
        }
        // Runs only after a break; views after the missing one are never checked, so only one
        // missing ID is ever reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
