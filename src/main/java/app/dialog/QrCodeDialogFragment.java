/*
 * Full-screen bottom dialog that renders the content string as a 400 by 400 QR code image and lets
 * the user save that code as a PNG or close the dialog. The content is set before showing through
 * setContent and is kept in the saved-state bundle, so onCreate restores it before onViewCreated
 * draws it. Saving encodes the code again, writes it through ImageSaver, shows a toast and
 * dismisses.
 */
package app.dialog;

import app.ui.ImageSaver;
import app.ui.ToastUtils;
import app.ui.binding.ButtonCardBinding;

import com.google.zxing.BarcodeFormat;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public final class QrCodeDialogFragment extends DialogFragment {

    /**
     * Text encoded into the QR code; empty until setContent or a restored state supplies it.
     */
    private String content;

    public QrCodeDialogFragment() {
        super(2131558469);
        this.content = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside do not close it; the back key still can, since cancelable is left at
            // its default.
            dialog.setCanceledOnTouchOutside(false);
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
                // Called after super.onStart has shown the dialog, making the window fill the
                // screen in both directions (MATCH_PARENT).
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ButtonCardBinding binding = ButtonCardBinding.bind(view);
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 400, 400);
            binding.iconRight.setImageBitmap(bitmap);
        } catch (Exception e) {
            // the image stays empty when the code cannot be generated
        }

        binding.actionButton.setOnClickListener(view1 -> {
            try {
                // Encodes afresh rather than reusing the displayed bitmap, so the saved image
                // matches the current content.
                Bitmap qrBitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 400, 400);
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                Intrinsics.checkNotNull(qrBitmap);
                // File name is a string resource, a space and the current epoch milliseconds, so
                // saves made at different milliseconds get different names.
                ImageSaver.saveBitmap(context, qrBitmap, getString(2132017184) + " " + System.currentTimeMillis(), "image/png", Bitmap.CompressFormat.PNG);
                Context context1 = requireContext();
                Intrinsics.checkNotNullExpressionValue(context1, "requireContext(...)");
                ToastUtils.showToastFromResource$default(context1, 2132017277, 0, 0, 0, 0, 60, null);
                dismiss();
            } catch (Throwable thrown) {
                // Any failure in encoding, saving or the toast is rethrown unchanged from the
                // click handler, and dismiss is then skipped.
                throw sneakyThrow(thrown);
            }
        });
        binding.iconLeft.setOnClickListener(view1 -> dismiss());
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null saved value replaces the field, so content keeps its empty default when
        // nothing was saved.
        if (savedInstanceState != null && savedInstanceState.getString("content") != null) {
            this.content = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    // Rethrows any exception, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
