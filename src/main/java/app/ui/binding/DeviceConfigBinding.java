/*
 * Holds typed references to the views of the device configuration fragment layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from the layout resource and
 * hands it to bind. bind finds each required child by id in a fixed order and stops at the first
 * one that is absent. When every lookup succeeds, bind passes the views by position to the private
 * constructor, which only stores them. A missing view ends in a NullPointerException naming that
 * view's resource, so a layout edit that drops or renames an id fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.CommonButton;
import com.zenrevo.ability.charge.widget.DeviceConfigurationButton;

/**
 * Every field is final and set once by the constructor, and contentLayout refers to the same view
 * that getRoot returns.
 */
public final class DeviceConfigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DeviceConfigurationButton deviceButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final CommonButton actionButton;

    /**
     * This view is not looked up by id. bind assigns the root view itself here, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText5;

    @NonNull
    public final TextView infoText6;

    @NonNull
    public final TextView infoText7;

    /**
     * Arguments are matched by position, and their names are offset from the fields: textView
     * fills label, while textView2 through textView8 fill infoText1 through infoText7. If the call
     * in bind is reordered without matching this list, views of the same type are swapped with no
     * error, since the compiler cannot tell two TextView arguments apart.
     */
    private DeviceConfigBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull DeviceConfigurationButton deviceConfigurationButton,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView,
            @NonNull CommonButton commonButton,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull ImageView imageView4,
            @NonNull ImageView imageView5,
            @NonNull ImageView imageView6,
            @NonNull ImageView imageView7,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull TextView textView8
    ) {
        this.rootView = constraintLayout;
        this.deviceButton = deviceConfigurationButton;
        this.container = linearLayout;
        this.label = textView;
        this.actionButton = commonButton;
        this.contentLayout = constraintLayout2;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.icon7 = imageView7;
        this.statusLayout = constraintLayout3;
        this.infoText1 = textView2;
        this.infoText2 = textView3;
        this.infoText3 = textView4;
        this.infoText4 = textView5;
        this.infoText5 = textView6;
        this.infoText6 = textView7;
        this.infoText7 = textView8;
    }

    @NonNull
    public static DeviceConfigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // parent is passed with attach set to false, so the inflater can take layout params from
        // parent without adding the view to it. Whether the tree joins parent is decided on the
        // next line.
        @NonNull View root = inflater.inflate(R.layout.fragment_device_configuration, parent, false);
        // parent is nullable in the signature, but this branch uses it, so a caller that asks to
        // attach must supply a non-null parent.
        if (attachToRoot) parent.addView(root);
        // The lookups in bind run on the tree that was just inflated, and the returned binding
        // wraps that same root.
        return bind(root);
    }

    @NonNull
    public static DeviceConfigBinding bind(@NonNull View root) {
        // id always holds the last id tried. When a lookup returns null, control falls out of the
        // nesting, and the code below reports that exact id. For example, if icon1 to icon4 are
        // found but icon5 is absent, the icon5 branch is never entered, id still equals
        // R.id.icon5, and the exception names it.
        int id = R.id.device_button;
        // findChildViewById searches root's children and their descendants for the id. If a view
        // is found under this id with a different class, the cast throws ClassCastException
        // instead of the missing-view exception.
        DeviceConfigurationButton deviceButton = (DeviceConfigurationButton) ViewBindings.findChildViewById(root, id);
        if (deviceButton != null) {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container != null) {
                id = R.id.label;
                TextView label = (TextView) ViewBindings.findChildViewById(root, id);
                if (label != null) {
                    id = R.id.action_button;
                    CommonButton actionButton = (CommonButton) ViewBindings.findChildViewById(root, id);
                    if (actionButton != null) {
                        // root is cast here, not searched, so a layout whose top-level view is not
                        // a ConstraintLayout fails with ClassCastException at this point. id is
                        // not updated because no lookup happens.
                        ConstraintLayout contentLayout = (ConstraintLayout) root;
                        id = R.id.icon1;
                        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (icon1 != null) {
                            id = R.id.icon2;
                            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (icon2 != null) {
                                id = R.id.icon3;
                                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (icon3 != null) {
                                    id = R.id.icon4;
                                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (icon4 != null) {
                                        id = R.id.icon5;
                                        ImageView icon5 = (ImageView) ViewBindings.findChildViewById(root, id);
                                        if (icon5 != null) {
                                            id = R.id.icon6;
                                            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (icon6 != null) {
                                                id = R.id.icon7;
                                                ImageView icon7 = (ImageView) ViewBindings.findChildViewById(root, id);
                                                if (icon7 != null) {
                                                    id = R.id.status_layout;
                                                    ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                    if (statusLayout != null) {
                                                        id = R.id.info_text1;
                                                        TextView infoText1 = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (infoText1 != null) {
                                                            id = R.id.info_text2;
                                                            TextView infoText2 = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (infoText2 != null) {
                                                                id = R.id.info_text3;
                                                                TextView infoText3 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (infoText3 != null) {
                                                                    id = R.id.info_text4;
                                                                    TextView infoText4 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (infoText4 != null) {
                                                                        id = R.id.info_text5;
                                                                        TextView infoText5 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                        if (infoText5 != null) {
                                                                            id = R.id.info_text6;
                                                                            TextView infoText6 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                            if (infoText6 != null) {
                                                                                id = R.id.info_text7;
                                                                                TextView infoText7 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                if (infoText7 != null) {
                                                                                    // Reached only when all nineteen child lookups have
                                                                                    // returned views. root is cast again for rootView,
                                                                                    // so rootView and contentLayout hold the same
                                                                                    // reference.
                                                                                    return new DeviceConfigBinding((ConstraintLayout) root, deviceButton, container, label, actionButton, contentLayout, icon1, icon2, icon3, icon4, icon5, icon6, icon7, statusLayout, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the integer id into its
        // package:type/entry name so the message identifies the view; for example, a missing
        // status layout is reported with its id/status_layout entry.
        String missingId = root.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise on every field: bind never returns a binding
        // with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was given to bind.
        return this.rootView;
    }
}
