/*
 * Collects thirty-eight child views of a ConstraintLayout-rooted layout into public final fields,
 * so callers can reach them without repeated lookups. inflate creates the tree and passes its root
 * to bind. bind looks up every child by a fixed ID in a fixed order and throws on the first one
 * not found. Only then does it cast the root and call the constructor. No nested bindings are
 * used; every child field comes from a direct lookup under the root.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class DetailPageBinding implements ViewBinding {
    /**
     * The root is private and returned by getRoot; all other fields are public and final, so an
     * instance never swaps a view after construction.
     */
    private final ConstraintLayout root;
    /**
     * Typed as plain View, so a view of any class with the matching ID is accepted.
     */
    public final View divider1;
    public final View divider2;
    /**
     * These are ConstraintLayout Group helpers; changing a Group's visibility changes the
     * visibility of every view it references.
     */
    public final Group group1;
    public final Group group2;
    public final ImageView image1;
    public final ImageView image2;
    /**
     * This is the only field with a Material type; a view with this ID that is not a
     * ShapeableImageView fails the cast in bind.
     */
    public final ShapeableImageView avatar;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    public final ImageView image10;
    /**
     * These are nested ConstraintLayout containers; each one is found by ID anywhere below the
     * root, not only among its direct children.
     */
    public final ConstraintLayout section1;
    public final ConstraintLayout section2;
    public final ConstraintLayout section3;
    public final ConstraintLayout section4;
    public final ConstraintLayout section5;
    public final ConstraintLayout section6;
    public final ConstraintLayout section7;
    public final ConstraintLayout section8;
    public final ConstraintLayout section9;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;

    /**
     * Only bind calls this constructor, after every argument has been null-checked. The parameter
     * order must match that call, and because many parameters share a type, a swapped pair would
     * still compile.
     */
    private DetailPageBinding(ConstraintLayout root, View divider1, View divider2, Group group1,
            Group group2, ImageView image1, ImageView image2, ShapeableImageView avatar,
            ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7,
            ImageView image8, ImageView image9, ImageView image10, ConstraintLayout section1,
            ConstraintLayout section2, ConstraintLayout section3, ConstraintLayout section4,
            ConstraintLayout section5, ConstraintLayout section6, ConstraintLayout section7,
            ConstraintLayout section8, ConstraintLayout section9, TextView text1, TextView text2,
            TextView text3, TextView text4, TextView text5, TextView text6, TextView text7,
            TextView text8, TextView text9, TextView text10, TextView text11, TextView text12,
            TextView text13, TextView text14) {
        this.root = root;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.group1 = group1;
        this.group2 = group2;
        this.image1 = image1;
        this.image2 = image2;
        this.avatar = avatar;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.section8 = section8;
        this.section9 = section9;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DetailPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the inflated root, and attachment happens
        // separately so bind always receives the new root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131558528, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailPageBinding bind(View rootView) {
        // Resources are fetched once here and are used only to name an ID in the exception
        // message.
        Resources res = rootView.getResources();

        // Each lookup searches the descendants of rootView, not rootView itself; a null result
        // means no descendant has the ID, and binding stops at once.
        View divider1 = ViewBindings.findChildViewById(rootView, 2131361972);
        if (divider1 == null) {
            throw missing(res, 2131361972);
        }

        // All IDs in this sequence are distinct, so no view is bound to two fields.
        View divider2 = ViewBindings.findChildViewById(rootView, 2131362169);
        if (divider2 == null) {
            throw missing(res, 2131362169);
        }

        // Assigning to Group fixes the inferred type; a view with this ID that is not a Group
        // throws ClassCastException here, not a missing-view error.
        Group group1 = ViewBindings.findChildViewById(rootView, 2131362301);
        if (group1 == null) {
            throw missing(res, 2131362301);
        }

        Group group2 = ViewBindings.findChildViewById(rootView, 2131362302);
        if (group2 == null) {
            throw missing(res, 2131362302);
        }

        ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362369);
        if (image1 == null) {
            throw missing(res, 2131362369);
        }

        ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362371);
        if (image2 == null) {
            throw missing(res, 2131362371);
        }

        // If image2 and avatar were both absent, only image2's ID would appear in the message,
        // because the checks run top to bottom and the first failure throws.
        ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, 2131362372);
        if (avatar == null) {
            throw missing(res, 2131362372);
        }

        ImageView image3 = ViewBindings.findChildViewById(rootView, 2131362379);
        if (image3 == null) {
            throw missing(res, 2131362379);
        }

        ImageView image4 = ViewBindings.findChildViewById(rootView, 2131362400);
        if (image4 == null) {
            throw missing(res, 2131362400);
        }

        ImageView image5 = ViewBindings.findChildViewById(rootView, 2131362403);
        if (image5 == null) {
            throw missing(res, 2131362403);
        }

        ImageView image6 = ViewBindings.findChildViewById(rootView, 2131362406);
        if (image6 == null) {
            throw missing(res, 2131362406);
        }

        ImageView image7 = ViewBindings.findChildViewById(rootView, 2131362420);
        if (image7 == null) {
            throw missing(res, 2131362420);
        }

        ImageView image8 = ViewBindings.findChildViewById(rootView, 2131362426);
        if (image8 == null) {
            throw missing(res, 2131362426);
        }

        ImageView image9 = ViewBindings.findChildViewById(rootView, 2131362432);
        if (image9 == null) {
            throw missing(res, 2131362432);
        }

        ImageView image10 = ViewBindings.findChildViewById(rootView, 2131362436);
        if (image10 == null) {
            throw missing(res, 2131362436);
        }

        // The nine section lookups follow the images and are reached only when every earlier view
        // exists.
        ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, 2131362608);
        if (section1 == null) {
            throw missing(res, 2131362608);
        }

        ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, 2131362609);
        if (section2 == null) {
            throw missing(res, 2131362609);
        }

        ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, 2131362611);
        if (section3 == null) {
            throw missing(res, 2131362611);
        }

        ConstraintLayout section4 = ViewBindings.findChildViewById(rootView, 2131362616);
        if (section4 == null) {
            throw missing(res, 2131362616);
        }

        ConstraintLayout section5 = ViewBindings.findChildViewById(rootView, 2131362618);
        if (section5 == null) {
            throw missing(res, 2131362618);
        }

        ConstraintLayout section6 = ViewBindings.findChildViewById(rootView, 2131362622);
        if (section6 == null) {
            throw missing(res, 2131362622);
        }

        ConstraintLayout section7 = ViewBindings.findChildViewById(rootView, 2131362625);
        if (section7 == null) {
            throw missing(res, 2131362625);
        }

        ConstraintLayout section8 = ViewBindings.findChildViewById(rootView, 2131362626);
        if (section8 == null) {
            throw missing(res, 2131362626);
        }

        ConstraintLayout section9 = ViewBindings.findChildViewById(rootView, 2131362628);
        if (section9 == null) {
            throw missing(res, 2131362628);
        }

        // The fourteen text lookups come last, so a missing text view is reported only after every
        // divider, group, image and section has been found.
        TextView text1 = ViewBindings.findChildViewById(rootView, 2131362832);
        if (text1 == null) {
            throw missing(res, 2131362832);
        }

        TextView text2 = ViewBindings.findChildViewById(rootView, 2131362838);
        if (text2 == null) {
            throw missing(res, 2131362838);
        }

        TextView text3 = ViewBindings.findChildViewById(rootView, 2131362839);
        if (text3 == null) {
            throw missing(res, 2131362839);
        }

        TextView text4 = ViewBindings.findChildViewById(rootView, 2131362857);
        if (text4 == null) {
            throw missing(res, 2131362857);
        }

        TextView text5 = ViewBindings.findChildViewById(rootView, 2131362910);
        if (text5 == null) {
            throw missing(res, 2131362910);
        }

        TextView text6 = ViewBindings.findChildViewById(rootView, 2131362920);
        if (text6 == null) {
            throw missing(res, 2131362920);
        }

        // text8 through text11 use four consecutive IDs, but each is checked on its own; one
        // absent ID among them fails bind even if its neighbours exist.
        TextView text7 = ViewBindings.findChildViewById(rootView, 2131362934);
        if (text7 == null) {
            throw missing(res, 2131362934);
        }

        TextView text8 = ViewBindings.findChildViewById(rootView, 2131362960);
        if (text8 == null) {
            throw missing(res, 2131362960);
        }

        TextView text9 = ViewBindings.findChildViewById(rootView, 2131362961);
        if (text9 == null) {
            throw missing(res, 2131362961);
        }

        TextView text10 = ViewBindings.findChildViewById(rootView, 2131362962);
        if (text10 == null) {
            throw missing(res, 2131362962);
        }

        TextView text11 = ViewBindings.findChildViewById(rootView, 2131362963);
        if (text11 == null) {
            throw missing(res, 2131362963);
        }

        TextView text12 = ViewBindings.findChildViewById(rootView, 2131362989);
        if (text12 == null) {
            throw missing(res, 2131362989);
        }

        TextView text13 = ViewBindings.findChildViewById(rootView, 2131362997);
        if (text13 == null) {
            throw missing(res, 2131362997);
        }

        // This is the last required lookup; reaching the constructor call below means all
        // thirty-eight children were found.
        TextView text14 = ViewBindings.findChildViewById(rootView, 2131363079);
        if (text14 == null) {
            throw missing(res, 2131363079);
        }

        // The root is cast only after all children are bound, so a root that is not a
        // ConstraintLayout fails with ClassCastException at this point.
        return new DetailPageBinding((ConstraintLayout) rootView, divider1, divider2, group1,
                group2, image1, image2, avatar, image3, image4, image5, image6, image7, image8,
                image9, image10, section1, section2, section3, section4, section5, section6,
                section7, section8, section9, text1, text2, text3, text4, text5, text6, text7, text8,
                text9, text10, text11, text12, text13, text14);
    }

    /**
     * Builds the exception for the caller to throw, with the ID's resource name in the message;
     * for example, when text14 is absent the message ends with the name registered for 2131363079.
     */
    private static NullPointerException missing(Resources res, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(res.getResourceName(id)));
    }
}
