package app.settings.network;

import app.ui.binding.InfoCardBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.LocalTime;
import j$.time.format.DateTimeFormatter;

import java.util.Locale;
import java.util.Set;

/**
 * Shows one schedule's time span and, for repeating schedules, its weekdays. With no schedule the
 * value rows are hidden.
 */
public final class ScheduleDetailFragment extends Fragment {
    private final DateTimeFormatter dateTimeFormatter;
    private final DateTimeFormatter timeFormatter;
    private d6.a_2<O5.D_2> closeListener;
    private AbbChargingScheduleV2 schedule;

    public ScheduleDetailFragment() {
        super(R.layout.info_card);
        this.dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.US);
        this.timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    }

    private static final void notifyClose(ScheduleDetailFragment fragment, View view) {
        d6.a_2<O5.D_2> listener = fragment.closeListener;
        if (listener != null) {
            listener.c();
        }
    }

    /**
     * Maps a weekday to its localized label. Any constant outside the seven cases throws.
     * getString needs the fragment to be attached.
     */
    private static final CharSequence dayOfWeekName(ScheduleDetailFragment fragment, AbbChargingScheduleV2.DayOfWeek it) {
        e6.r_2.f(it, "it");
        int res;
        switch (it) {
            case MON:
                res = R.string.text_outlet_weekday_monday;
                break;
            case TUE:
                res = R.string.text_outlet_weekday_tuesday;
                break;
            case WED:
                res = R.string.text_outlet_weekday_wednesday;
                break;
            case THUR:
                res = R.string.text_outlet_weekday_thursday;
                break;
            case FRI:
                res = R.string.text_outlet_weekday_friday;
                break;
            case SAT:
                res = R.string.text_outlet_weekday_saturday;
                break;
            case SUN:
                res = R.string.text_outlet_weekday_sunday;
                break;
            default:
                throw new O5.k_2();
        }
        String resolved = fragment.getString(res);
        e6.r_2.e(resolved, "getString(...)");
        return resolved;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e6.r_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);

        InfoCardBinding binding = InfoCardBinding.bind(view);

        // Tapping nameText asks the owner to close.
        binding.nameText.setOnClickListener(v -> notifyClose(this, v));

        // The value rows are made visible before the field checks below. An early return leaves
        // them visible with their previous text.
        if (schedule != null) {
            binding.tvDuplicatedSchedule.setVisibility(View.VISIBLE);
            binding.tvDuplicatedScheduleValue.setVisibility(View.VISIBLE);

            AbbChargingScheduleV2.RepeatMode mode = schedule != null ? schedule.getRepeatMode() : null;
            LocalDate start = schedule != null ? schedule.getStartDate() : null;
            LocalTime startTime = schedule != null ? schedule.getStartTime() : null;
            // A schedule without an end date gets LocalDate.MAX, so the check below does not
            // reject it.
            LocalDate end = schedule != null && schedule.getEndDate() != null ? schedule.getEndDate() : LocalDate.MAX;
            LocalTime endTime = schedule != null ? schedule.getEndTime() : null;

            // Missing mode, start date, start time or end time stops the display here.
            if (mode == null || start == null || startTime == null || end == null || endTime == null) {
                return;
            }

            switch (mode) {
                case ONE_TIME:
                    // One-time schedules show the full start and end date-times and hide the
                    // repeat-days row.
                    binding.tvDuplicatedScheduleRepeatDays.setVisibility(View.GONE);
                    LocalDateTime startDateTime = LocalDateTime.of(start, startTime);
                    LocalDateTime endDateTime = LocalDateTime.of(end, endTime);
                    binding.tvDuplicatedScheduleValue.setText(startDateTime.format(this.dateTimeFormatter) + " - " + endDateTime.format(this.dateTimeFormatter));
                    binding.phoneText.setText(R.string.text_outlet_repeat_one_time);
                    return;
                case REPEAT:
                    binding.tvDuplicatedScheduleRepeatDays.setVisibility(View.VISIBLE);
                    // An end time earlier than the start, such as 22:00 - 06:00, crosses midnight,
                    // so the end gets the "end tomorrow" label. Otherwise the start-at label is
                    // reused for the end.
                    String timeRange = getString(R.string.text_outlet_weekday_start_at) + " " + startTime.format(this.timeFormatter)
                            + " - " + getString(endTime.isBefore(startTime) ? R.string.text_outlet_weekday_end_tomorrow : R.string.text_outlet_weekday_start_at)
                            + " " + endTime.format(this.timeFormatter);
                    binding.tvDuplicatedScheduleValue.setText(timeRange);
                    TextView repeatDaysView = binding.tvDuplicatedScheduleRepeatDays;
                    // Null repeat days clear the text.
                    Set<AbbChargingScheduleV2.DayOfWeek> days = schedule != null ? schedule.getRepeatDays() : null;
                    // Weekday labels are joined with "/" in the set's iteration order.
                    String repeatDaysText = days != null ? P5.r_2.j0(days, "/", null, null, 0, null, (d6.l_2<AbbChargingScheduleV2.DayOfWeek, CharSequence>) day -> dayOfWeekName(this, day), 30, null) : null;
                    repeatDaysView.setText(repeatDaysText);
                    binding.phoneText.setText(R.string.text_outlet_repeat_repeat);
                    return;
                default:
                    throw new O5.k_2();
            }
        } else {
            binding.tvDuplicatedSchedule.setVisibility(View.GONE);
            binding.tvDuplicatedScheduleValue.setVisibility(View.GONE);
        }
    }

    public final void setCloseListener(d6.a_2<O5.D_2> closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    public final void setSchedule(AbbChargingScheduleV2 schedule) {
        this.schedule = schedule;
    }
}
