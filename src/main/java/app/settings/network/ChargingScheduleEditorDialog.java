package app.settings.network;

import com.zenrevo.ability.charge.R;
import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;

import app.ui.binding.ChargingScheduleEditorBinding;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Editor for one V2 charging schedule, shown inside a TitleDialogFragment. A new schedule gets its
 * id and repeat mode from setScheduleId and setRepeatMode; an existing one comes through
 * setSchedule and keeps its id, status and limits. One-time schedules take a start day and end on
 * that day, or on the next day when the end time is before the start time; repeating schedules
 * take week days instead. Save hands the built schedule to the save listener. The setters take
 * effect only if called before the view is created.
 */
public final class ChargingScheduleEditorDialog extends Fragment {
    private int scheduleId;
    private AbbChargingScheduleV2.RepeatMode repeatMode = AbbChargingScheduleV2.RepeatMode.ONE_TIME;
    private AbbChargingScheduleV2 schedule;
    private Function1<? super AbbChargingScheduleV2, Unit> saveListener;
    private Function0<Unit> deleteListener;
    private Function0<Unit> cancelListener;

    public ChargingScheduleEditorDialog() {
        super(R.layout.charging_schedule_editor);
    }

    private static final int[] DAY_LABELS = {
            R.string.text_outlet_weekday_monday, R.string.text_outlet_weekday_tuesday,
            R.string.text_outlet_weekday_wednesday, R.string.text_outlet_weekday_thursday,
            R.string.text_outlet_weekday_friday, R.string.text_outlet_weekday_saturday,
            R.string.text_outlet_weekday_sunday};

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChargingScheduleEditorBinding binding = ChargingScheduleEditorBinding.bind(view);
        boolean oneTime = repeatMode == AbbChargingScheduleV2.RepeatMode.ONE_TIME;

        LocalDate today = LocalDate.now();
        LocalDate startDate = schedule != null ? schedule.getStartDate() : today;
        LocalTime startTime = schedule != null ? schedule.getStartTime() : LocalTime.now().withSecond(0).withNano(0);
        LocalTime endTime = schedule != null ? schedule.getEndTime() : startTime;

        // A one-time schedule starts today or later; a repeating one starts on its own start day.
        binding.startDatePicker.setRange(date(today), date(today.plusYears(1)));
        binding.startDatePicker.setDefaultValue(date(startDate.isBefore(today) ? today : startDate));
        binding.startDatePicker.setVisibility(oneTime ? View.VISIBLE : View.GONE);
        binding.startTimePicker.setDefaultValue(TimeEntity.target(startTime.getHour(), startTime.getMinute(), startTime.getSecond()));
        binding.endTimePicker.setDefaultValue(TimeEntity.target(endTime.getHour(), endTime.getMinute(), endTime.getSecond()));

        // One check box per week day, in enum order. A new repeating schedule starts with every
        // day; save is possible only while at least one day is checked.
        binding.daysContainer.setVisibility(oneTime ? View.GONE : View.VISIBLE);
        for (AbbChargingScheduleV2.DayOfWeek day : AbbChargingScheduleV2.DayOfWeek.values()) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(DAY_LABELS[day.ordinal()]);
            box.setTag(day);
            box.setChecked(schedule == null || schedule.getRepeatDays().contains(day));
            box.setOnCheckedChangeListener((button, checked) ->
                    binding.saveText.setEnabled(oneTime || !checkedDays(binding).isEmpty()));
            binding.daysContainer.addView(box);
        }
        binding.saveText.setEnabled(oneTime || !checkedDays(binding).isEmpty());

        // Delete is offered only for a schedule that already exists.
        binding.deleteText.setVisibility(schedule != null ? View.VISIBLE : View.GONE);
        binding.cancelText.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.invoke();
            }
        });
        binding.deleteText.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.invoke();
            }
        });
        binding.saveText.setOnClickListener(v -> {
            if (saveListener != null) {
                saveListener.invoke(build(binding, oneTime, today));
            }
        });
    }

    private AbbChargingScheduleV2 build(ChargingScheduleEditorBinding binding, boolean oneTime, LocalDate today) {
        LocalTime start = LocalTime.of(binding.startTimePicker.getSelectedHour(), binding.startTimePicker.getSelectedMinute(), binding.startTimePicker.getSelectedSecond());
        LocalTime end = LocalTime.of(binding.endTimePicker.getSelectedHour(), binding.endTimePicker.getSelectedMinute(), binding.endTimePicker.getSelectedSecond());
        LocalDate startDate;
        LocalDate endDate;
        Set<AbbChargingScheduleV2.DayOfWeek> days;
        if (oneTime) {
            startDate = LocalDate.of(binding.startDatePicker.getSelectedYear(), binding.startDatePicker.getSelectedMonth(), binding.startDatePicker.getSelectedDay());
            // An end before the start crosses midnight, so it falls on the next day.
            endDate = end.isBefore(start) ? startDate.plusDays(1) : startDate;
            days = new LinkedHashSet<>();
        } else {
            startDate = schedule != null ? schedule.getStartDate() : today;
            endDate = schedule != null ? schedule.getEndDate() : null;
            days = checkedDays(binding);
        }
        return new AbbChargingScheduleV2(
                schedule != null ? schedule.getId() : scheduleId,
                schedule != null ? schedule.getStatus() : AbbChargingScheduleV2.Status.ENABLE,
                repeatMode, days, startDate, endDate, start, end,
                schedule != null ? schedule.getRestrictedBy() : AbbChargingScheduleV2.RestrictedBy.ELECTRIC_CURRENT,
                schedule != null ? schedule.getRestrictedMaxValue() : AbbChargingScheduleV2.DEFAULT_RESTRICTED_MAX_VALUE);
    }

    private static Set<AbbChargingScheduleV2.DayOfWeek> checkedDays(ChargingScheduleEditorBinding binding) {
        Set<AbbChargingScheduleV2.DayOfWeek> days = new LinkedHashSet<>();
        for (int i = 0; i < binding.daysContainer.getChildCount(); i++) {
            CheckBox box = (CheckBox) binding.daysContainer.getChildAt(i);
            if (box.isChecked()) {
                days.add((AbbChargingScheduleV2.DayOfWeek) box.getTag());
            }
        }
        return days;
    }

    private static DateEntity date(LocalDate date) {
        return DateEntity.target(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    public final void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setRepeatMode(AbbChargingScheduleV2.RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public final void setSchedule(AbbChargingScheduleV2 schedule) {
        this.schedule = schedule;
    }

    public final void setOnSaveListener(Function1<? super AbbChargingScheduleV2, Unit> listener) {
        this.saveListener = listener;
    }

    public final void setOnDeleteListener(Function0<Unit> listener) {
        this.deleteListener = listener;
    }

    public final void setOnCancelListener(Function0<Unit> listener) {
        this.cancelListener = listener;
    }
}
