/*
 * Shows one charging schedule as a card, or hides its detail lines when no schedule is set. A
 * one-time schedule shows its full start and end moments. A repeating one shows daily start and
 * end times plus its repeat weekdays, joined from localized weekday names. The schedule is read
 * only when the view is created, so setSchedule must come first, and tapping the name label calls
 * the close callback.
 */
package app.settings.network;

import com.zenrevo.ability.charge.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.InfoCardBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.Locale;
import java.util.Set;

public final class ScheduleDetailFragment extends Fragment {
    /**
     * Both formatters use US locale so digits and separators stay fixed; the first is for full
     * moments, the second for times of day.
     */
    private final DateTimeFormatter dateTimeFormatter;
    private final DateTimeFormatter timeFormatter;
    private Function0<Unit> closeListener;
    private AbbChargingScheduleV2 schedule;

    public ScheduleDetailFragment() {
        super(R.layout.info_card);
        this.dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.US);
        this.timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    }

    private static final void notifyClose(ScheduleDetailFragment fragment, View view) {
        Function0<Unit> listener = fragment.closeListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Maps each weekday constant to its localized string resource, and any constant not listed
     * throws NoWhenBranchMatchedException. The fragment must be attached, since getString needs
     * its context.
     */
    private static final CharSequence dayOfWeekName(ScheduleDetailFragment fragment, AbbChargingScheduleV2.DayOfWeek it) {
        Intrinsics.checkNotNullParameter(it, "it");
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
                throw new NoWhenBranchMatchedException();
        }
        String resolved = fragment.getString(res);
        Intrinsics.checkNotNullExpressionValue(resolved, "getString(...)");
        return resolved;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        InfoCardBinding binding = InfoCardBinding.bind(view);

        binding.nameText.setOnClickListener(v -> notifyClose(this, v));

        if (schedule != null) {
            binding.roleText.setVisibility(View.VISIBLE);
            binding.emailText.setVisibility(View.VISIBLE);

            AbbChargingScheduleV2.RepeatMode mode = schedule != null ? schedule.getRepeatMode() : null;
            LocalDate start = schedule != null ? schedule.getStartDate() : null;
            LocalTime startTime = schedule != null ? schedule.getStartTime() : null;
            // A missing end date is replaced by LocalDate.MAX, so an open-ended schedule still
            // passes the check below instead of returning early.
            LocalDate end = schedule != null && schedule.getEndDate() != null ? schedule.getEndDate() : LocalDate.MAX;
            LocalTime endTime = schedule != null ? schedule.getEndTime() : null;

            // If the mode, start date, start time or end time is missing, the method returns
            // without filling any text.
            if (mode == null || start == null || startTime == null || end == null || endTime == null) {
                return;
            }

            switch (mode) {
                case ONE_TIME:
                    binding.addressText.setVisibility(View.GONE);
                    LocalDateTime startDateTime = LocalDateTime.of(start, startTime);
                    LocalDateTime endDateTime = LocalDateTime.of(end, endTime);
                    binding.emailText.setText(startDateTime.format(this.dateTimeFormatter) + " - " + endDateTime.format(this.dateTimeFormatter));
                    binding.phoneText.setText(R.string.text_outlet_repeat_one_time);
                    return;
                case REPEAT:
                    binding.addressText.setVisibility(View.VISIBLE);
                    // When the end time is earlier than the start time the range crosses midnight,
                    // so the end uses the "tomorrow" label. For example, 22:00 to 06:00 picks it,
                    // while 08:00 to 18:00 or two equal times use the same label as the start.
                    String timeRange = getString(R.string.text_outlet_weekday_start_at) + " " + startTime.format(this.timeFormatter)
                            + " - " + getString(endTime.isBefore(startTime) ? R.string.text_outlet_weekday_end_tomorrow : R.string.text_outlet_weekday_start_at)
                            + " " + endTime.format(this.timeFormatter);
                    binding.emailText.setText(timeRange);
                    TextView repeatDaysView = binding.addressText;
                    Set<AbbChargingScheduleV2.DayOfWeek> days = schedule != null ? schedule.getRepeatDays() : null;
                    // Days are joined with "/" and no prefix, suffix or limit, in the set's own
                    // iteration order; a null set leaves the text null.
                    String repeatDaysText = days != null ? CollectionsKt.joinToString(days, "/", "", "", -1, "...", (Function1<AbbChargingScheduleV2.DayOfWeek, CharSequence>) day -> dayOfWeekName(this, day)) : null;
                    repeatDaysView.setText(repeatDaysText);
                    binding.phoneText.setText(R.string.text_outlet_repeat_repeat);
                    return;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            binding.roleText.setVisibility(View.GONE);
            binding.emailText.setVisibility(View.GONE);
        }
    }

    public final void setCloseListener(Function0<Unit> closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Read only in onViewCreated, so a change made after the view exists shows only when the view
     * is created again.
     */
    public final void setSchedule(AbbChargingScheduleV2 schedule) {
        this.schedule = schedule;
    }
}
