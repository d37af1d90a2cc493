/*
 * Shows a wheel time picker with confirm and cancel labels. It reports the chosen hour, minute and
 * second to a time callback, or a tap on cancel to a cancel callback. The preset time is read only
 * when the view is created, so setSelectedTime must be called before that.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.LocalTime;

public final class TimePickerFragment extends Fragment {
    private Function0<Unit> cancelListener;
    private Function1<? super LocalTime, Unit> timeListener;
    /**
     * Defaults to the time of day when the fragment was constructed, not when it is shown.
     */
    private LocalTime selectedTime;

    public TimePickerFragment() {
        super(R.layout.time_picker);
        LocalTime now = LocalTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        this.selectedTime = now;
    }

    /**
     * Builds the time from the wheel's current hour, minute and second at tap time; nothing
     * happens if no time callback is set.
     */
    private static final void notifyTimeSelected(TimePickerFragment fragment, app.ui.binding.TimePickerBinding binding, View view) {
        Function1<? super LocalTime, Unit> listener = fragment.timeListener;
        if (listener != null) {
            LocalTime selected = LocalTime.of(binding.timePicker.getSelectedHour(), binding.timePicker.getSelectedMinute(), binding.timePicker.getSelectedSecond());
            Intrinsics.checkNotNullExpressionValue(selected, "of(...)");
            listener.invoke(selected);
        }
    }

    private static final void notifyCancel(TimePickerFragment fragment, View view) {
        Function0<Unit> listener = fragment.cancelListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        app.ui.binding.TimePickerBinding binding = app.ui.binding.TimePickerBinding.bind(view);

        // endText confirms the picked time and startText cancels.
        binding.endText.setOnClickListener(v -> notifyTimeSelected(this, binding, v));
        binding.startText.setOnClickListener(v -> notifyCancel(this, v));

        binding.timePicker.setDefaultValue(TimeEntity.target(selectedTime.getHour(), selectedTime.getMinute(), selectedTime.getSecond()));
    }

    public final void setSelectedTime(LocalTime value) {
        // Null is rejected with an exception, because the value feeds the picker's default in
        // onViewCreated.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.selectedTime = value;
    }

    public final void setCancelListener(Function0<Unit> listener) {
        this.cancelListener = listener;
    }

    public final void setTimeListener(Function1<? super LocalTime, Unit> listener) {
        this.timeListener = listener;
    }
}
