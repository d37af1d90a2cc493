/*
 * Holds typed references to a ConstraintLayout root and ten of its children, including a
 * FragmentContainerView and a HomeBgGuideView. inflate builds the tree and hands the root to bind.
 * bind resolves the children by ID in field order and throws a NullPointerException naming the
 * first ID it cannot find. Unlike the form bindings in this package, it has no nested bindings.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.widget.HomeBgGuideView;

public final class HomeBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Exposes the container so callers can place fragments in it; this class performs no fragment
     * transactions itself.
     */
    public final FragmentContainerView fragmentContainer;
    public final HomeBgGuideView homeBgGuide;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final TextView label1;
    public final TextView label2;

    private HomeBinding(ConstraintLayout root, FragmentContainerView fragmentContainer,
            HomeBgGuideView homeBgGuide, ImageView image1, ImageView image2, ImageView image3,
            ImageView image4, ImageView image5, ImageView image6, TextView label1, TextView label2) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.homeBgGuide = homeBgGuide;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with attachToRoot false and added by hand, so bind always receives
        // the new root; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(2131558473, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        Resources res = rootView.getResources();

        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, 2131362215);
        if (fragmentContainer == null) {
            throw missing(res, 2131362215);
        }

        // This is a typed lookup: a view with this ID but of another class fails with
        // ClassCastException, not the missing-view exception.
        HomeBgGuideView homeBgGuide = ViewBindings.findChildViewById(rootView, 2131362330);
        if (homeBgGuide == null) {
            throw missing(res, 2131362330);
        }

        ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362374);
        if (image1 == null) {
            throw missing(res, 2131362374);
        }

        ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362405);
        if (image2 == null) {
            throw missing(res, 2131362405);
        }

        ImageView image3 = ViewBindings.findChildViewById(rootView, 2131362411);
        if (image3 == null) {
            throw missing(res, 2131362411);
        }

        ImageView image4 = ViewBindings.findChildViewById(rootView, 2131362434);
        if (image4 == null) {
            throw missing(res, 2131362434);
        }

        ImageView image5 = ViewBindings.findChildViewById(rootView, 2131362435);
        if (image5 == null) {
            throw missing(res, 2131362435);
        }

        ImageView image6 = ViewBindings.findChildViewById(rootView, 2131362442);
        if (image6 == null) {
            throw missing(res, 2131362442);
        }

        // label1 uses the same ID as hintText in ChargeInfoBinding; each binding searches only its
        // own root, so both can coexist.
        TextView label1 = ViewBindings.findChildViewById(rootView, 2131363057);
        if (label1 == null) {
            throw missing(res, 2131363057);
        }

        TextView label2 = ViewBindings.findChildViewById(rootView, 2131363063);
        if (label2 == null) {
            throw missing(res, 2131363063);
        }

        // The root cast runs after every lookup, so a wrong root type produces a
        // ClassCastException only when all ten children exist.
        return new HomeBinding((ConstraintLayout) rootView, fragmentContainer, homeBgGuide,
                image1, image2, image3, image4, image5, image6, label1, label2);
    }

    /**
     * Each binding class keeps its own private copy of this helper; for example, a missing label2
     * yields the message prefix followed by the resource name for 2131363063.
     */
    private static NullPointerException missing(Resources res, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(res.getResourceName(id)));
    }
}
