/*
 * Gives typed access to the views of a firmware update screen that is already inflated. Unlike the
 * inflating bindings, this class only offers bind, so the caller must supply the root. bind walks
 * sixteen required ids in a fixed order, casts each result, and stops at the first null. On
 * success it hands the views to the private constructor, which only stores them. A missing view
 * raises a NullPointerException with that view's resource name, so no instance is ever created
 * with an absent reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.widget.FirmwareUpdateLoadingView;

/**
 * Fields are final and assigned once. All fields except rootView are public, so callers read the
 * views directly.
 */
public final class FirmwareUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout body;

    /**
     * Typed only as View because bind does not cast this lookup, so any widget class in the layout
     * is accepted here. The same holds for overlay and shadow.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final View overlay;

    @NonNull
    public final View shadow;

    @NonNull
    public final FirmwareUpdateLoadingView loadingView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    /**
     * Filled from R.id.updateTitleText, not from an id named after this field, so renaming that id
     * in the layout is what breaks this lookup.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView errorText;

    /**
     * Argument order matters. The four ConstraintLayout parameters and the three View parameters
     * are interchangeable to the compiler, so a reordered call in bind would store views under the
     * wrong fields with no error.
     */
    private FirmwareUpdateBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3, @NonNull View view,
            @NonNull ConstraintLayout constraintLayout4,
            @NonNull View view2, @NonNull View view3,
            @NonNull FirmwareUpdateLoadingView firmwareUpdateLoadingView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull TextView textView8
    ) {
        this.rootView = constraintLayout;
        this.header = constraintLayout2;
        this.body = constraintLayout3;
        this.divider = view;
        this.footer = constraintLayout4;
        this.overlay = view2;
        this.shadow = view3;
        this.loadingView = firmwareUpdateLoadingView;
        this.progressBar = progressBar;
        this.statusText = textView;
        this.titleText = textView2;
        this.messageText = textView3;
        this.detailText = textView4;
        this.actionText = textView5;
        this.hintText = textView6;
        this.versionText = textView7;
        this.errorText = textView8;
    }

    @NonNull
    public static FirmwareUpdateBinding bind(@NonNull View root) {
        // id is reassigned before each lookup and left unchanged when a lookup fails, so after the
        // nesting unwinds it holds the id of the first missing view. For instance, if every view
        // up to progressBar is found and statusText is absent, id equals R.id.statusText when the
        // error is built.
        int id = R.id.header;
        ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (header != null) {
            id = R.id.body;
            ConstraintLayout body = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (body != null) {
                id = R.id.divider;
                // There is no cast here, so this step can only fail by returning null. Typed
                // lookups such as loadingView can also throw ClassCastException when the layout
                // holds another class under that id.
                View divider = ViewBindings.findChildViewById(root, id);
                if (divider != null) {
                    id = R.id.footer;
                    ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (footer != null) {
                        id = R.id.overlay;
                        View overlay = ViewBindings.findChildViewById(root, id);
                        if (overlay != null) {
                            id = R.id.shadow;
                            View shadow = ViewBindings.findChildViewById(root, id);
                            if (shadow != null) {
                                id = R.id.loadingView;
                                // The layout must declare this custom widget class, or a subclass
                                // of it, under this id for the cast to pass.
                                FirmwareUpdateLoadingView loadingView = (FirmwareUpdateLoadingView) ViewBindings.findChildViewById(root, id);
                                if (loadingView != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                    if (progressBar != null) {
                                        id = R.id.statusText;
                                        TextView statusText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (statusText != null) {
                                            id = R.id.updateTitleText;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (titleText != null) {
                                                id = R.id.messageText;
                                                TextView messageText = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (messageText != null) {
                                                    id = R.id.detailText;
                                                    TextView detailText = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (detailText != null) {
                                                        id = R.id.actionText;
                                                        TextView actionText = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (actionText != null) {
                                                            id = R.id.hintText;
                                                            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (hintText != null) {
                                                                id = R.id.versionText;
                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (versionText != null) {
                                                                    id = R.id.errorText;
                                                                    TextView errorText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (errorText != null) {
                                                                        // Reached only after all sixteen lookups succeed.
                                                                        // The root is cast to ConstraintLayout only at this
                                                                        // last step, so a root of another type fails with
                                                                        // ClassCastException after every child has been
                                                                        // found.
                                                                        return new FirmwareUpdateBinding((ConstraintLayout) root, header, body, divider, footer, overlay, shadow, loadingView, progressBar, statusText, titleText, messageText, detailText, actionText, hintText, versionText, errorText);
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

        // Turns the numeric id left by the failed lookup into its package:type/entry resource name
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind.
        return this.rootView;
    }
}
