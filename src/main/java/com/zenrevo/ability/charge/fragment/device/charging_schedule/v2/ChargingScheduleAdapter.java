/*
 * Shows charging schedules in a RecyclerView, one row per schedule. Each row shows a date and time
 * range, a repeat-days line for repeating entries, and edit and remove buttons that pass the row's
 * schedule to the two callbacks. The repeat mode fixed at construction decides how dates are
 * written and whether the edit button shows. Each schedule's own repeat mode and status decide the
 * enabled state and the repeat-days line. setData swaps the whole list and redraws every row, and
 * bind reads the list by position at bind time.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule.v2;

import app.ui.binding.LinearItemBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.data.model.AbbChargingScheduleV2;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class ChargingScheduleAdapter extends RecyclerView.Adapter<ChargingScheduleAdapter.ScheduleViewHolder> {
    /**
     * Fixed for the adapter's lifetime. Selects date text and edit-button visibility in bind,
     * independently of each schedule's own repeat mode.
     */
    private final AbbChargingScheduleV2.RepeatMode repeatMode;
    /**
     * Replaced wholesale by setData. getItemCount and bind both read it, so it must not be null.
     */
    private List<AbbChargingScheduleV2> data;
    private final DateTimeFormatter dateFormatter;
    private final DateTimeFormatter timeFormatter;
    private final Function1<AbbChargingScheduleV2, Unit> onEditClicked;
    private final Function1<AbbChargingScheduleV2, Unit> onRemoveClicked;

    public ChargingScheduleAdapter(AbbChargingScheduleV2.RepeatMode repeatMode,
            List<AbbChargingScheduleV2> data,
            Function1<? super AbbChargingScheduleV2, Unit> onEditClicked,
            Function1<? super AbbChargingScheduleV2, Unit> onRemoveClicked) {
        super();
        this.repeatMode = repeatMode;
        this.data = data;
        this.onEditClicked = (Function1<AbbChargingScheduleV2, Unit>) onEditClicked;
        this.onRemoveClicked = (Function1<AbbChargingScheduleV2, Unit>) onRemoveClicked;
        // Built once and reused for every row: four-digit year, month and day joined by slashes,
        // and a 24-hour time such as 09:05.
        this.dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        this.timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    }

    @Override
    public void onBindViewHolder(final ScheduleViewHolder holder, int position) {
        // A non-recyclable holder is not handed back to RecyclerView's pool, so each bound row
        // keeps its own view and listeners.
        holder.setIsRecyclable(false);
        holder.bind(position);
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it; RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558540, parent, false);
        return new ScheduleViewHolder(view);
    }

    public final void setData(List<AbbChargingScheduleV2> data) {
        this.data = data;
        // Redraws every row, since no per-item change information is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(int position) {
            // getOrNull yields null for a position outside the list, and the row is then left
            // untouched.
            AbbChargingScheduleV2 schedule = (AbbChargingScheduleV2) CollectionsKt.getOrNull(data, position);
            if (schedule == null) {
                return;
            }
            LinearItemBinding binding = LinearItemBinding.bind(itemView);
            LocalDate startDate = schedule.getStartDate();
            LocalTime startTime = schedule.getStartTime();
            LocalDate endDate = schedule.getEndDate();
            LocalTime endTime = schedule.getEndTime();
            // && binds tighter than ||. A REPEAT schedule is enabled whatever its status, and a
            // ONE_TIME schedule only when its status is ENABLE; ONE_TIME with any other status
            // gives false.
            binding.titleText.setEnabled(schedule.getRepeatMode() == AbbChargingScheduleV2.RepeatMode.REPEAT
                    || schedule.getRepeatMode() == AbbChargingScheduleV2.RepeatMode.ONE_TIME
                    && schedule.getStatus() == AbbChargingScheduleV2.Status.ENABLE);
            TextView scheduleTimeView = binding.titleText;
            Context context = itemView.getContext();
            String startDateText;
            // Switches on the adapter's mode, not the schedule's. ONE_TIME rows show the formatted
            // start date, and REPEAT rows show a fixed string resource instead. Any other constant
            // throws.
            switch (repeatMode) {
                case ONE_TIME:
                    startDateText = dateFormatter.format(startDate);
                    break;
                case REPEAT:
                    startDateText = itemView.getContext().getString(2132017680);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String startTimeText = startTime.format(timeFormatter);
            if (startTimeText == null) {
                startTimeText = "";
            }
            String endDateText;
            switch (repeatMode) {
                case ONE_TIME:
                    // With no end date, endDateText is empty.
                    endDateText = endDate != null ? dateFormatter.format(endDate) : "";
                    break;
                // Example: start 22:00 and end 06:00 make endTime.isBefore(startTime) true and
                // pick the first resource. Start 08:00 and end 17:00 pick the same resource used
                // for the start date.
                case REPEAT:
                    // An end time before the start time means the schedule ends on the next day.
                    endDateText = itemView.getContext().getString(endTime.isBefore(startTime) ? 2132017723 : 2132017680);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String endTimeText = endTime.format(timeFormatter);
            // Fills the format resource's placeholders in order: start date text, start time, end
            // date text, end time. A null end time text becomes empty.
            scheduleTimeView.setText(context.getString(2132017756, startDateText, startTimeText, endDateText,
                    endTimeText == null ? "" : endTimeText));
            // The repeat-days line appears only for schedules whose own mode is REPEAT. Otherwise
            // it is hidden and its text cleared.
            if (schedule.getRepeatMode() == AbbChargingScheduleV2.RepeatMode.REPEAT) {
                View repeatDaysView = binding.valueText;
                repeatDaysView.setVisibility(View.VISIBLE);
                binding.valueText.setText(formatRepeatDays(schedule.getRepeatMode(), schedule.getRepeatDays()));
            } else {
                View repeatDaysView = binding.valueText;
                repeatDaysView.setVisibility(View.GONE);
                binding.valueText.setText("");
            }
            View editButton = binding.leftIcon;
            // Edit visibility follows the adapter's mode. Both listeners are set on every bound
            // row and capture this row's schedule.
            editButton.setVisibility(repeatMode == AbbChargingScheduleV2.RepeatMode.REPEAT ? View.VISIBLE : View.GONE);
            binding.leftIcon.setOnClickListener(view -> onEditClicked.invoke(schedule));
            binding.rightIcon.setOnClickListener(view -> onRemoveClicked.invoke(schedule));
        }

        /**
         * For REPEAT, sorts the days with DayOfWeekComparator so the set's iteration order does
         * not change the text. Each day is mapped to its label and joined with a separator
         * resource. A limit of -1 means no truncation, so the ellipsis never appears. An empty set
         * yields an empty string. ONE_TIME returns a fixed resource.
         */
        private final String formatRepeatDays(AbbChargingScheduleV2.RepeatMode repeatMode,
                Set<? extends AbbChargingScheduleV2.DayOfWeek> days) {
            switch (repeatMode) {
                case ONE_TIME:
                    {
                        return itemView.getContext().getString(2132017705);
                    }
                case REPEAT:
                    {
                        List sortedDays = CollectionsKt.sortedWith(days, new DayOfWeekComparator<>());
                        String separator = itemView.getContext().getString(2132017687);
                        return "" + CollectionsKt.joinToString(sortedDays, separator, "", "", -1, "...",
                                (Function1<AbbChargingScheduleV2.DayOfWeek, CharSequence>) day -> dayOfWeekLabel(day));
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Picks one string resource per day constant; any constant not listed throws
         * NoWhenBranchMatchedException.
         */
        private CharSequence dayOfWeekLabel(AbbChargingScheduleV2.DayOfWeek day) {
            Context context = itemView.getContext();
            int labelRes;
            switch (day) {
                case MON:
                    labelRes = 2132017227;
                    break;
                case TUE:
                    labelRes = 2132017231;
                    break;
                case WED:
                    labelRes = 2132017232;
                    break;
                case THUR:
                    labelRes = 2132017230;
                    break;
                case FRI:
                    labelRes = 2132017226;
                    break;
                case SAT:
                    labelRes = 2132017228;
                    break;
                case SUN:
                    labelRes = 2132017229;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return context.getString(labelRes);
        }

        // Orders days of the week by their declaration order.
        final class DayOfWeekComparator<T> implements Comparator {

            public DayOfWeekComparator() {
                super();
            }

            /**
             * Casts both arguments to DayOfWeek, so it suits only collections of that type.
             * Returns negative, zero or positive by comparing ordinals.
             */
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((AbbChargingScheduleV2.DayOfWeek) first).ordinal(),
                        ((AbbChargingScheduleV2.DayOfWeek) second).ordinal());
            }
        }
    }
}
