package app.settings.network;

import app.ui.binding.LabeledValuesBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Three text buttons, each forwarding a click to its own optional listener.
 */
public final class ActionSheetFragment extends Fragment {
    private d6.a_2<O5.D_2> firstListener;
    private d6.a_2<O5.D_2> secondListener;
    private d6.a_2<O5.D_2> thirdListener;

    public ActionSheetFragment() {
        super(R.layout.labeled_values);
    }

    /**
     * A click with no listener set is ignored. The listener is read at click time, so setters may
     * run before or after the view is created.
     */
    private static final void notifyFirstAction(ActionSheetFragment fragment, View it) {
        d6.a_2<O5.D_2> listener = fragment.firstListener;
        if (listener != null) {
            listener.c();
        }
    }

    private static final void notifySecondAction(ActionSheetFragment fragment, View it) {
        d6.a_2<O5.D_2> listener = fragment.secondListener;
        if (listener != null) {
            listener.c();
        }
    }

    private static final void notifyThirdAction(ActionSheetFragment fragment, View it) {
        d6.a_2<O5.D_2> listener = fragment.thirdListener;
        if (listener != null) {
            listener.c();
        }
    }

    private static final void notifyThirdActionClicked(ActionSheetFragment fragment, View it) {
        d6.a_2<O5.D_2> listener = fragment.thirdListener;
        if (listener != null) {
            listener.c();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e6.r_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LabeledValuesBinding binding = LabeledValuesBinding.bind(view);

        // rightText triggers the first listener, centerText the second, and leftText the third.
        binding.rightText.setOnClickListener(v -> notifyFirstAction(this, v));
        binding.centerText.setOnClickListener(v -> notifySecondAction(this, v));
        binding.leftText.setOnClickListener(v -> notifyThirdAction(this, v));
        binding.leftText.setOnClickListener(v -> notifyThirdActionClicked(this, v));
    }

    public final void setThirdListener(d6.a_2<O5.D_2> listener) {
        this.thirdListener = listener;
    }

    public final void setSecondListener(d6.a_2<O5.D_2> listener) {
        this.secondListener = listener;
    }

    public final void setFirstListener(d6.a_2<O5.D_2> listener) {
        this.firstListener = listener;
    }
}
