/*
 * Wraps a list screen layout that combines a RecyclerView, header text views and a nested
 * empty-state binding. inflate creates the tree from the list layout resource and passes it to
 * bind. bind finds each required child in order, and for the empty-state child it builds a nested
 * EmptyStateBinding from that subtree. The first missing id ends the walk with a
 * NullPointerException naming it; otherwise the private constructor stores every reference in a
 * final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.R;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a raw view; callers reach the empty-state children through it.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    private RecyclerListBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull FrameLayout frameLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyStateBinding emptyStateBinding,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3
    ) {
        this.rootView = constraintLayout;
        this.toolbar = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.frame = frameLayout;
        this.recyclerView = recyclerView;
        this.emptyState = emptyStateBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
    }

    @NonNull
    public static RecyclerListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // parent only supplies layout params here. The view is added to parent on the next line,
        // and only when attachToRoot is true, which then requires a non-null parent.
        @NonNull View root = inflater.inflate(R.layout.layout_view_list, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View root) {
        // Declared outside the nesting because the lookup below finds only the container view,
        // which is then wrapped by EmptyStateBinding.bind.
        View emptyStateView;
        int id = R.id.toolbar;
        ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = R.id.frame;
                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (frame != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.empty_state;
                        emptyStateView = ViewBindings.findChildViewById(root, id);
                        if (emptyStateView != null) {
                            // The nested binding is built from the empty-state subtree before the
                            // three text lookups below run.
                            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
                            // The titleText field is filled from R.id.listTitleText and
                            // subtitleText from R.id.listSubtitleText, so the layout must contain
                            // those ids, not ids matching the field names.
                            id = R.id.listTitleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                id = R.id.listSubtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (subtitleText != null) {
                                    id = R.id.countText;
                                    TextView countText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (countText != null) {
                                        // Reached only after all eight lookups return views:
                                        // toolbar, contentLayout, frame, recyclerView, empty
                                        // state, title, subtitle and count. contentLayout here is
                                        // a child found by id and is a different view from the
                                        // root.
                                        return new RecyclerListBinding((ConstraintLayout) root, toolbar, contentLayout, frame, recyclerView, emptyState, titleText, subtitleText, countText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reports the id held when the first lookup failed; for example, R.id.frame when toolbar
        // and contentLayout exist but frame does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
