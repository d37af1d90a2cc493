/*
 * Lets the user pick a range of whole days on two wheel pickers and reports it as a pair of epoch
 * milliseconds at local midnight in the system zone. endDatePicker holds the first day, allowed
 * from a fixed minimum up to today. startDatePicker holds the last day, and its lower bound
 * follows each first-day pick. The pair is half-open: the first value is the start of the first
 * day and the second the start of the day after the last. An initial range of the same shape,
 * passed to the constructor, preselects both pickers.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.DateOptionPickerBinding;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public final class DateRangePickerFragment extends Fragment {

    /**
     * May be null, in which case both pickers default to today.
     */
    private final Pair<Long, Long> initialRange;
    private Function1<? super Pair<Long, Long>, Unit> dateRangeListener;

    public DateRangePickerFragment(Pair<Long, Long> initialRange) {
        super(R.layout.date_option_picker);
        this.initialRange = initialRange;
    }

    // Consumes every touch on the option picker.
    private static final boolean consumeTouch(View view, MotionEvent motionEvent) {
        // Returning true from a touch listener keeps the view from handling the event itself, so
        // the option picker cannot be moved by hand.
        return true;
    }

    /**
     * Called when the first day changes: startDatePicker's range becomes that day through today,
     * and its current selection is passed back as its default.
     */
    private static final void updateEndRange(DateOptionPickerBinding binding, DateEntity today, int year, int month, int day) {
        DateEntity newStart = DateEntity.target(year, month, day);
        DateEntity selectedEnd = DateEntity.target(binding.startDatePicker.getSelectedYear(), binding.startDatePicker.getSelectedMonth(), binding.startDatePicker.getSelectedDay());
        binding.startDatePicker.setRangeWithDefault(newStart, today, selectedEnd);
    }

    private static final void notifyRangeSelected(DateRangePickerFragment fragment, DateOptionPickerBinding binding, View view) {
        Function1<? super Pair<Long, Long>, Unit> listener = fragment.dateRangeListener;
        if (listener != null) {
            // Conversion happens only when a listener is set; both ends use the system default
            // zone, the same zone used to read initialRange.
            long endMillis = LocalDate.of(
                    binding.endDatePicker.getSelectedYear(),
                    binding.endDatePicker.getSelectedMonth(),
                    binding.endDatePicker.getSelectedDay()
            ).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

            long startMillis = LocalDate.of(
                    binding.startDatePicker.getSelectedYear(),
                    binding.startDatePicker.getSelectedMonth(),
                    binding.startDatePicker.getSelectedDay()
            ).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

            // The second value is the start of the day after the last selected day.
            listener.invoke(new Pair<>(endMillis, startMillis));
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        DateOptionPickerBinding binding = DateOptionPickerBinding.bind(view);
        LocalDate todayJava = LocalDate.now();
        binding.optionPicker.setOnTouchListener((v, event) -> consumeTouch(v, event));

        DateEntity today = DateEntity.target(
                todayJava.getYear(),
                todayJava.getMonthValue(),
                todayJava.getDayOfMonth()
        );

        DateEntity minDate = DateEntity.target(2010, 1, 1);
        binding.endDatePicker.setRange(minDate, today);
        binding.endDatePicker.setOnDateSelectedListener((year, month, day) -> {
            updateEndRange(binding, today, year, month, day);
        });

        // Until a first day is chosen, and when there is no initial range, the last day can only
        // be today.
        binding.startDatePicker.setRange(today, today);

        if (initialRange != null) {
            long startMillis = initialRange.getFirst();
            // Subtracting one millisecond turns the exclusive end back into the last included day:
            // a second value at the midnight starting day D+1 becomes 23:59:59.999 on day D.
            long endMillis = initialRange.getSecond() - 1L;
            LocalDate startDate = Instant.ofEpochMilli(startMillis).atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate endDate = Instant.ofEpochMilli(endMillis).atZone(ZoneId.systemDefault()).toLocalDate();

            binding.endDatePicker.setDefaultValue(DateEntity.target(
                    startDate.getYear(),
                    startDate.getMonthValue(),
                    startDate.getDayOfMonth()
            ));
            binding.startDatePicker.setRangeWithDefault(
                    DateEntity.target(startDate.getYear(), startDate.getMonthValue(), startDate.getDayOfMonth()),
                    today,
                    DateEntity.target(endDate.getYear(), endDate.getMonthValue(), endDate.getDayOfMonth())
            );
        } else {
            binding.endDatePicker.setDefaultValue(today);
            binding.startDatePicker.setDefaultValue(today);
        }

        // The pair is built only when Done is tapped, from whatever each picker shows at that
        // moment.
        binding.doneButton.setOnClickListener(v -> notifyRangeSelected(this, binding, v));
    }

    public final void setDateRangeListener(Function1<? super Pair<Long, Long>, Unit> listener) {
        this.dateRangeListener = listener;
    }
}
