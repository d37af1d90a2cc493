package app.settings.network;

import picker.TimeUtils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import j$.time.LocalTime;

/**
 * Picks a time of day to the second. The result goes to the time listener and cancelling goes to
 * the cancel listener. Both listeners are optional.
 */
public final class TimePickerFragment extends Fragment {
    private d6.a_2<O5.D_2> cancelListener;
    private d6.l_2<? super LocalTime, O5.D_2> timeListener;
    private LocalTime selectedTime;

    /**
     * Defaults to the moment this fragment is constructed.
     */
    public TimePickerFragment() {
        super(R.layout.time_picker);
        LocalTime now = LocalTime.now();
        e6.r_2.e(now, "now(...)");
        this.selectedTime = now;
    }

    private static final void notifyTimeSelected(TimePickerFragment fragment, app.ui.binding.TimePickerBinding binding, View view) {
        d6.l_2<? super LocalTime, O5.D_2> listener = fragment.timeListener;
        if (listener != null) {
            // LocalTime.of throws if the picker reports a value outside 0–23, 0–59 or 0–59.
            LocalTime selected = LocalTime.of(binding.timePicker.getSelectedHour(), binding.timePicker.getSelectedMinute(), binding.timePicker.getSelectedSecond());
            e6.r_2.e(selected, "of(...)");
            listener.k(selected);
        }
    }

    private static final void notifyCancel(TimePickerFragment fragment, View view) {
        d6.a_2<O5.D_2> listener = fragment.cancelListener;
        if (listener != null) {
            listener.c();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e6.r_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);

        app.ui.binding.TimePickerBinding binding = app.ui.binding.TimePickerBinding.bind(view);

        // endText confirms the selection and startText cancels. Listeners are read at click time,
        // so they can be set after the view exists.
        binding.endText.setOnClickListener(v -> notifyTimeSelected(this, binding, v));
        binding.startText.setOnClickListener(v -> notifyCancel(this, v));

        // selectedTime is read only here. setSelectedTime must therefore run before the view is
        // created to move the picker.
        binding.timePicker.setDefaultValue(TimeUtils.toTimeValue(selectedTime.getHour(), selectedTime.getMinute(), selectedTime.getSecond()));
    }

    public final void setSelectedTime(LocalTime value) {
        e6.r_2.f(value, "<set-?>");
        this.selectedTime = value;
    }

    public final void setCancelListener(d6.a_2<O5.D_2> listener) {
        this.cancelListener = listener;
    }

    public final void setTimeListener(d6.l_2<? super LocalTime, O5.D_2> listener) {
        this.timeListener = listener;
    }
}
