/*
 * Binds a screen layout built around a SmartRefreshLayout with IconOnlyRefreshHeader and
 * IconOnlyRefreshFooter views, a RecyclerView, a progress bar, nested ConstraintLayouts, text
 * views and an included panel. inflate creates the layout and delegates to bind. bind runs sixteen
 * lookups in ascending ID order, and one of them yields the root of an included layout that is
 * wrapped in EmptyStateBinding. The first missing view stops bind with a NullPointerException
 * naming its resource, so every directly found view field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.ability.charge.widget.IconOnlyRefreshFooter;
import com.zenrevo.ability.charge.widget.IconOnlyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Typed as IconOnlyRefreshFooter, so the view at this ID must be that class or a subclass, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final IconOnlyRefreshFooter footerRefresh;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same type rule as footerRefresh: the view found must be an IconOnlyRefreshHeader.
     */
    @NonNull
    public final IconOnlyRefreshHeader headerRefresh;

    /**
     * A nested binding rather than a view, so the included layout's children are reached through
     * EmptyStateBinding instead of directly through this class.
     */
    @NonNull
    public final EmptyStateBinding includedPanel;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView listView;

    private RefreshBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull IconOnlyRefreshFooter footerRefresh,
            @NonNull ProgressBar progressBar,
            @NonNull IconOnlyRefreshHeader headerRefresh,
            @NonNull EmptyStateBinding includedPanel,
            @NonNull TextView actionText,
            @NonNull TextView tipText,
            @NonNull TextView statusText,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView listView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerRefresh = footerRefresh;
        this.progressBar = progressBar;
        this.headerRefresh = headerRefresh;
        this.includedPanel = includedPanel;
        this.actionText = actionText;
        this.tipText = tipText;
        this.statusText = statusText;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching and adds the root by hand when asked; attachToParent true
        // with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(2131558479, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it still holds the ID of the view
        // that was not found.
        int id = 2131361979;
        missingId: {
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362025;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362068;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362069;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362071;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131362641;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362683;
            // The RecyclerView is only located here; no adapter or layout manager is set on it.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131362751;
            IconOnlyRefreshFooter footerRefresh = ViewBindings.findChildViewById(rootView, id);
            if (footerRefresh == null) {
                break missingId;
            }

            id = 2131362752;
            IconOnlyRefreshHeader headerRefresh = ViewBindings.findChildViewById(rootView, id);
            if (headerRefresh == null) {
                break missingId;
            }

            id = 2131362753;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131362811;
            // The include's root is found by the include's ID and then passed to
            // EmptyStateBinding.bind. Anything that call throws propagates out of this bind
            // unchanged and is not turned into the missing-view message below.
            View includedPanelView = ViewBindings.findChildViewById(rootView, id);
            if (includedPanelView == null) {
                break missingId;
            }
            EmptyStateBinding includedPanel = EmptyStateBinding.bind(includedPanelView);

            // id is a local, so nothing inside the nested bind can change it, and the later error
            // message only ever names IDs checked directly in this method.
            id = 2131362919;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362924;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362947;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131362974;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = 2131363017;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast requires rootView to be a
            // ConstraintLayout.
            return new RefreshBinding(
                    (ConstraintLayout) rootView,
                    contentLayout,
                    footerLayout,
                    titleText,
                    headerLayout,
                    bodyLayout,
                    subtitleText,
                    valueText,
                    footerRefresh,
                    progressBar,
                    headerRefresh,
                    includedPanel,
                    actionText,
                    tipText,
                    statusText,
                    refreshLayout,
                    listView
            );
        }
        // Runs only after a break, naming the first missing view; later IDs are never checked in
        // that case.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
