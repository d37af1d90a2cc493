/*
 * Shows a layout of three labels and turns a tap on the right, centre or left label into a call of
 * the first, second or third callback. Each callback is read from its field at tap time, so the
 * setters work whether they are called before or after the view exists.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.LabeledValuesBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class ActionSheetFragment extends Fragment {
    private Function0<Unit> firstListener;
    private Function0<Unit> secondListener;
    private Function0<Unit> thirdListener;

    public ActionSheetFragment() {
        super(R.layout.labeled_values);
    }

    /**
     * Runs the first callback if one is set; with no callback the tap is silently ignored, and the
     * view argument is not used.
     */
    private static final void notifyFirstAction(ActionSheetFragment fragment, View it) {
        Function0<Unit> listener = fragment.firstListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void notifySecondAction(ActionSheetFragment fragment, View it) {
        Function0<Unit> listener = fragment.secondListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void notifyThirdAction(ActionSheetFragment fragment, View it) {
        Function0<Unit> listener = fragment.thirdListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    private static final void notifyThirdActionClicked(ActionSheetFragment fragment, View it) {
        Function0<Unit> listener = fragment.thirdListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LabeledValuesBinding binding = LabeledValuesBinding.bind(view);

        // The right label maps to the first callback, the centre label to the second and the left
        // label to the third, so label order runs opposite to callback numbering.
        binding.rightText.setOnClickListener(v -> notifyFirstAction(this, v));
        binding.centerText.setOnClickListener(v -> notifySecondAction(this, v));
        binding.leftText.setOnClickListener(v -> notifyThirdAction(this, v));
        binding.leftText.setOnClickListener(v -> notifyThirdActionClicked(this, v));
    }

    /**
     * Setters accept null to detach a callback, and nothing else clears them, so a callback stays
     * for the life of the fragment instance.
     */
    public final void setThirdListener(Function0<Unit> listener) {
        this.thirdListener = listener;
    }

    public final void setSecondListener(Function0<Unit> listener) {
        this.secondListener = listener;
    }

    public final void setFirstListener(Function0<Unit> listener) {
        this.firstListener = listener;
    }
}
