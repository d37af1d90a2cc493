/*
 * Bottom dialog frame with a title line and a close icon that hosts a caller-supplied Fragment in
 * its container through the child fragment manager. Callers set title, content, close-button
 * visibility and outside-touch behaviour before it is shown. onCreateView applies the dialog
 * settings and onViewCreated fills the views. Hiding the close button also hides the title and
 * removes the container's top margin. A dismissal callback, if set, runs after DialogFragment's
 * own handling.
 */
package app.dialog;

import app.ui.binding.FragmentHostBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class TitleDialogFragment extends DialogFragment {
    /**
     * Not written to saved state, so it is null after the fragment is recreated.
     */
    private Fragment content;
    private boolean canceledOnTouchOutside;
    private boolean showCloseButton;
    private String title;
    private Function0<Unit> onDismissCallback;

    public TitleDialogFragment() {
        super(2131558456);
        this.title = "";
        // Taps outside close the dialog unless a caller turns this off before the view is created.
        this.canceledOnTouchOutside = true;
        this.showCloseButton = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(di -> {
                super.onDismiss(di);
                Function0<Unit> callback = onDismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
            });
        }

        Dialog dialogTouch = getDialog();
        if (dialogTouch != null) {
            // Read when the view is created, so setCanceledOnTouchOutside must be called before
            // that to take effect.
            dialogTouch.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        Dialog dialogGravity = getDialog();
        if (dialogGravity != null) {
            Window window = dialogGravity.getWindow();
            if (window != null) {
                window.setGravity(80);
            }
        }

        Dialog dialogFeature = getDialog();
        if (dialogFeature != null) {
            Window window = dialogFeature.getWindow();
            if (window != null) {
                window.requestFeature(1);
            }
        }

        Dialog dialogBackground = getDialog();
        if (dialogBackground != null) {
            Window window = dialogBackground.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentHostBinding binding = FragmentHostBinding.bind(view);
        binding.valueText.setText(title);
        binding.logoView.setOnClickListener(view1 -> {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        Fragment fragment = content;
        if (fragment != null) {
            // replace removes any fragment already in the container; commit is asynchronous, so
            // the child appears after the transaction runs.
            getChildFragmentManager().beginTransaction().replace(2131362214, fragment).commit();
        }

        View titleView = binding.valueText;
        Intrinsics.checkNotNullExpressionValue(titleView, "tvTitle");
        // 0 is VISIBLE and 8 is GONE, so a hidden title takes no space; the title follows
        // showCloseButton, not whether it is empty.
        titleView.setVisibility(showCloseButton ? 0 : 8);

        View closeView = binding.logoView;
        Intrinsics.checkNotNullExpressionValue(closeView, "ivClose");
        closeView.setVisibility(showCloseButton ? 0 : 8);

        // The container's top margin is set to 0 only when the header views are gone, letting the
        // content start at the top edge.
        if (!showCloseButton) {
            ViewGroup.LayoutParams layoutParams = binding.fragmentContainer.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
            }

            // Setting the params back requests a new layout so the changed margin is applied.
            binding.fragmentContainer.setLayoutParams(layoutParams);
        }
    }

    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public final void setContent(Fragment content) {
        this.content = content;
    }

    public final void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /**
     * Used only when the view is created, so later changes do not update a dialog already showing.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
