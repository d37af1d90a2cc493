/*
 * Offers three vehicle types as three tappable labels and reports the tapped one to a single
 * callback: the first label means car, the second coach and the third truck. The callback is read
 * at tap time, so it can be set before or after the view is created.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class VehicleTypeFragment extends Fragment {
    private Function1<? super com.zenrevo.ability.charge.data.model.AbbVehicleType, Unit> typeListener;

    public VehicleTypeFragment() {
        super(R.layout.triple_text_row);
    }

    /**
     * Does nothing until a listener is set, and the view argument is unused.
     */
    private static final void notifyCarSelected(VehicleTypeFragment fragment, View it) {
        Function1<? super com.zenrevo.ability.charge.data.model.AbbVehicleType, Unit> listener = fragment.typeListener;
        if (listener != null) {
            listener.invoke(com.zenrevo.ability.charge.data.model.AbbVehicleType.CAR);
        }
    }

    private static final void notifyCoachSelected(VehicleTypeFragment fragment, View it) {
        Function1<? super com.zenrevo.ability.charge.data.model.AbbVehicleType, Unit> listener = fragment.typeListener;
        if (listener != null) {
            listener.invoke(com.zenrevo.ability.charge.data.model.AbbVehicleType.COACH);
        }
    }

    private static final void notifyTruckSelected(VehicleTypeFragment fragment, View it) {
        Function1<? super com.zenrevo.ability.charge.data.model.AbbVehicleType, Unit> listener = fragment.typeListener;
        if (listener != null) {
            listener.invoke(com.zenrevo.ability.charge.data.model.AbbVehicleType.TRUCK);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        app.ui.binding.TripleTextRowBinding binding = app.ui.binding.TripleTextRowBinding.bind(view);

        // Each label has its own handler that passes a fixed type constant, so the order of labels
        // in the layout decides which type each one means.
        binding.firstText.setOnClickListener(v -> notifyCarSelected(VehicleTypeFragment.this, v));
        binding.secondText.setOnClickListener(v -> notifyCoachSelected(VehicleTypeFragment.this, v));
        binding.thirdText.setOnClickListener(v -> notifyTruckSelected(VehicleTypeFragment.this, v));
    }

    public final void setTypeListener(Function1<? super com.zenrevo.ability.charge.data.model.AbbVehicleType, Unit> onTypeSelect) {
        // Unlike the callbacks in the other fragments, a null callback is refused with an
        // exception, so once set it can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(onTypeSelect, "onTypeSelect");
        this.typeListener = onTypeSelect;
    }
}
