/*
 * Dialog fragment that inflates its layout from a resource passed to the superclass constructor.
 * It makes the dialog impossible for the user to dismiss and gives its window a transparent
 * background.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        super(2131558467);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // Turns off cancellation as a whole, so the back key does not close it either; the
        // outside-touch setting above covers taps alone.
        setCancelable(false);
        Dialog dialogBackground = getDialog();
        if (dialogBackground != null) {
            Window window = dialogBackground.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return view;
    }
}
