/*
 * Sets a fragment's activity window to edge-to-edge or fitted layout and pads the fragment's root
 * view to match. The status bar color is set to 0, and its icon appearance follows lightIcons:
 * true requests non-light appearance. In edge-to-edge mode a listener keeps the root's bottom
 * padding equal to the system bars' bottom inset.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsUtils {

    /**
     * requireActivity and requireView throw when the fragment is detached or has no view, so call
     * this once the view exists.
     */
    public static final void setupWindow(Fragment fragment, boolean edgeToEdge, boolean lightIcons) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().getWindow(), !edgeToEdge);
        fragment.requireActivity().getWindow().setStatusBarColor(0);
        new WindowInsetsControllerCompat(fragment.requireActivity().getWindow(), fragment.requireView()).setAppearanceLightStatusBars(!lightIcons);
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        if (edgeToEdge) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (view, windowInsets) -> {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        insets.bottom
                );
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
            });
        } else {
            root.setPadding(0, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
        }
    }
}
