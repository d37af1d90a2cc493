/*
 * Two-level RecyclerView adapter that lists charging schedules grouped by status. submitSchedules
 * turns a flat list into a map from status to schedules. Each outer row shows one status title and
 * either an empty-state text or a nested ScheduleItemAdapter. Each inner row shows the first
 * routine's start and end times, a repeat description built from the repeat mode and days, and an
 * icon that opens a popup menu. Menu choices go back through the three constructor callbacks,
 * which decide what happens to the schedule.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule;

import app.ui.binding.ItemIconBinding;
import databinding.ListItemBinding3;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.StatusGroupViewHolder> {
    private final Function1<AbbChargingSchedule, Unit> onActivateClicked;
    private final Function1<AbbChargingSchedule, Unit> onDeactivateClicked;
    private final Function1<AbbChargingSchedule, Unit> onRemoveClicked;
    /**
     * One entry per status group, in the map's iteration order; getItemCount and bindStatusGroup
     * both rely on that order.
     */
    private Map<AbbChargingSchedule.Status, ? extends List<AbbChargingSchedule>> schedules;
    /**
     * 24-hour, two-digit pattern: 7:05 in the evening formats as "19:05" and 7:05 in the morning
     * as "07:05".
     */
    private final DateTimeFormatter timeFormatter;

    public ScheduleListAdapter(Map<AbbChargingSchedule.Status, ? extends List<AbbChargingSchedule>> data, Function1<? super AbbChargingSchedule, Unit> onActivateClicked, Function1<? super AbbChargingSchedule, Unit> onDeactivateClicked, Function1<? super AbbChargingSchedule, Unit> onRemoveClicked) {
        // The constructor map is used as given, so a status missing from it has no row until
        // submitSchedules runs.
        this.schedules = data;
        this.onActivateClicked = (Function1<AbbChargingSchedule, Unit>) onActivateClicked;
        this.onDeactivateClicked = (Function1<AbbChargingSchedule, Unit>) onDeactivateClicked;
        this.onRemoveClicked = (Function1<AbbChargingSchedule, Unit>) onRemoveClicked;
        this.timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    }

    @Override
    public StatusGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558537, viewGroup, false);
        return new StatusGroupViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(StatusGroupViewHolder statusGroupViewHolder, int i) {
        // A holder marked not recyclable is kept out of the recycled view pool when it leaves the
        // screen, so group rows and their nested lists are not handed to other positions.
        statusGroupViewHolder.setIsRecyclable(false);
        statusGroupViewHolder.bindStatusGroup(i);
    }

    @Override
    public int getItemCount() {
        return this.schedules.size();
    }

    public final void submitSchedules(List<AbbChargingSchedule> list) {
        Iterable<AbbChargingSchedule> iterable = list;
        Map linkedHashMap = new LinkedHashMap();
        // Groups by status in first-seen order: [A DISABLE, B ENABLE, C DISABLE] becomes {DISABLE:
        // [A, C], ENABLE: [B]}, so here the disabled group is shown first.
        for (Object next : iterable) {
            AbbChargingSchedule.Status status = ((AbbChargingSchedule) next).getStatus();
            Object obj = linkedHashMap.get(status);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(status, obj);
            }
            ((List) obj).add(next);
        }
        Map mutableMap = MapsKt.toMutableMap(linkedHashMap);
        // Adds an empty list for ENABLE or DISABLE when no schedule has that status, after the
        // existing groups, so both rows appear; an empty input gives {ENABLE: [], DISABLE: []} and
        // two empty-state rows.
        mutableMap.putIfAbsent(AbbChargingSchedule.Status.ENABLE, CollectionsKt.emptyList());
        mutableMap.putIfAbsent(AbbChargingSchedule.Status.DISABLE, CollectionsKt.emptyList());
        // Stored as a read-only map in the same order.
        this.schedules = MapsKt.toMap(mutableMap);
        // Full redraw, because the number of groups and their contents may both have changed.
        notifyDataSetChanged();
    }

    public final class StatusGroupViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final LinearLayoutManager layoutManager;
        private final ScheduleItemAdapter scheduleAdapter;

        public StatusGroupViewHolder(View view) {
            super(view);
            this.itemView = view;
            ListItemBinding3 bind = ListItemBinding3.bind(view);
            // Vertical, non-reversed list; 1 is LinearLayoutManager.VERTICAL.
            this.layoutManager = new LinearLayoutManager(view.getContext(), 1, false);
            // Each group row owns one nested adapter, which starts empty and is refilled on every
            // bind.
            this.scheduleAdapter = new ScheduleItemAdapter(CollectionsKt.emptyList());
            bind.rvSchedule.setLayoutManager(this.layoutManager);
            bind.rvSchedule.setAdapter(this.scheduleAdapter);
        }

        public final void bindStatusGroup(int i) {
            // Rebuilds the entry list on every bind to reach position i; the map holds at most one
            // entry per status.
            Map.Entry entry = (Map.Entry) CollectionsKt.toList(ScheduleListAdapter.this.schedules.entrySet()).get(i);
            if (entry != null) {
                ListItemBinding3 bind = ListItemBinding3.bind(this.itemView);
                int titleId;
                // The title depends only on the status; any status other than ENABLE or DISABLE
                // throws NoWhenBranchMatchedException.
                switch ((AbbChargingSchedule.Status) entry.getKey()) {
                    case ENABLE:
                        titleId = 2132017709;
                        break;
                    case DISABLE:
                        titleId = 2132017708;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                bind.countText.setText(this.itemView.getContext().getString(titleId));
                this.scheduleAdapter.updateSchedules((List) entry.getValue());
                View view = bind.tvEmpty;
                // Exactly one of these two views is visible: the empty text when the group has no
                // schedules, the nested list otherwise.
                view.setVisibility(((List) entry.getValue()).isEmpty() ? 0 : 8);
                View view2 = bind.rvSchedule;
                view2.setVisibility(((Collection) entry.getValue()).isEmpty() ^ true ? 0 : 8);
            }
        }

        public final class ScheduleItemAdapter extends RecyclerView.Adapter<ScheduleItemAdapter.ScheduleItemViewHolder> {
            /**
             * Schedules of one status group; only updateSchedules replaces this list.
             */
            private List<AbbChargingSchedule> schedules;

            public ScheduleItemAdapter(List<AbbChargingSchedule> list) {
                this.schedules = list;
            }

            @Override
            public ScheduleItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558538, viewGroup, false);
                return new ScheduleItemViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(ScheduleItemViewHolder scheduleItemViewHolder, int i) {
                scheduleItemViewHolder.setIsRecyclable(false);
                scheduleItemViewHolder.bindSchedule(i);
            }

            @Override
            public int getItemCount() {
                return this.schedules.size();
            }

            public final void updateSchedules(List<AbbChargingSchedule> list) {
                // Copies the list, so later changes to the caller's list do not reach this adapter
                // until the next update.
                this.schedules = CollectionsKt.toList(list);
                notifyDataSetChanged();
            }

            public final class ScheduleItemViewHolder extends RecyclerView.ViewHolder {
                private final View innerItemView;

                public ScheduleItemViewHolder(View view) {
                    super(view);
                    this.innerItemView = view;
                }

                /**
                 * Builds a new popup anchored on the row icon for each click, then removes one
                 * item based on the schedule's status.
                 */
                private static final void showMenu(View view, ItemIconBinding itemIconBinding, AbbChargingSchedule schedule, ScheduleListAdapter adapter, View clicked) {
                    PopupMenu popupMenu = new PopupMenu(view.getContext(), itemIconBinding.iconView);
                    popupMenu.inflate(2131689473);
                    // Only offer the action that changes the current status
                    switch (schedule.getStatus()) {
                        case ENABLE:
                            // The removed item is the one onMenuItemClicked sends to
                            // onActivateClicked, so an enabled schedule is not offered activation.
                            popupMenu.getMenu().removeItem(2131361921);
                            break;
                        case DISABLE:
                            // This item goes to onDeactivateClicked, so a disabled schedule is not
                            // offered deactivation.
                            popupMenu.getMenu().removeItem(2131362109);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The lambda captures this row's schedule, so the menu acts on the schedule it
                    // was opened for.
                    popupMenu.setOnMenuItemClickListener(item -> onMenuItemClicked(adapter, schedule, item));
                    popupMenu.show();
                }

                /**
                 * Calls the matching callback and returns true for the three handled ids; any
                 * other id returns false, meaning the click was not handled.
                 */
                private static final boolean onMenuItemClicked(ScheduleListAdapter adapter, AbbChargingSchedule schedule, MenuItem menuItem) {
                    int itemId = menuItem.getItemId();
                    if (itemId != 2131361921) {
                        if (itemId != 2131362109) {
                            if (itemId != 2131362666) {
                                return false;
                            }
                            adapter.onRemoveClicked.invoke(schedule);
                            return true;
                        }
                        adapter.onDeactivateClicked.invoke(schedule);
                        return true;
                    }
                    adapter.onActivateClicked.invoke(schedule);
                    return true;
                }

                public final void bindSchedule(int i) {
                    View view = this.innerItemView;
                    // getOrNull gives null for a position outside the list; the row is then left
                    // unbound.
                    AbbChargingSchedule schedule = (AbbChargingSchedule) CollectionsKt.getOrNull(ScheduleItemAdapter.this.schedules, i);
                    if (schedule != null) {
                        ItemIconBinding bind = ItemIconBinding.bind(view);
                        ScheduleListAdapter adapter = ScheduleListAdapter.this;
                        // Only the first routine is shown; any later routines are ignored.
                        AbbChargingSchedule.Routine startRoutine = CollectionsKt.firstOrNull(schedule.getRoutines());
                        LocalTime startTime;
                        String startText;
                        // A schedule with no routines, or with no start time, passes null as the
                        // start argument.
                        if (startRoutine != null && (startTime = startRoutine.getStartTime()) != null) {
                            startText = startTime.format(adapter.timeFormatter);
                        } else {
                            startText = null;
                        }
                        String endText = null;
                        // Reads the same first routine again for the end time; a missing routine
                        // or end time leaves endText null.
                        AbbChargingSchedule.Routine endRoutine = CollectionsKt.firstOrNull(schedule.getRoutines());
                        if (endRoutine != null) {
                            LocalTime endTime = endRoutine.getEndTime();
                            if (endTime != null) {
                                endText = endTime.format(adapter.timeFormatter);
                            }
                        }
                        // Both times go into one format string; a routine from 08:00 to 17:30
                        // supplies "08:00" and "17:30".
                        bind.subtitleText.setText(view.getContext().getString(2132017707, startText, endText));
                        bind.titleText.setText(formatRepeatText(schedule.getRepeatMode(), schedule.getRepeatDays()));
                        // Every bind installs a new listener that captures this schedule and the
                        // outer adapter.
                        bind.iconView.setOnClickListener(clicked -> showMenu(view, bind, schedule, adapter, clicked));
                    }
                }

                /**
                 * ONE_TIME gives one fixed string and ignores the days; REPEAT writes a prefix and
                 * a separator, followed by either one all-days string or the chosen days.
                 */
                private final String formatRepeatText(AbbChargingSchedule.RepeatMode repeatMode, Set<? extends AbbChargingSchedule.DayOfWeek> set) {
                    String str;
                    switch (repeatMode) {
                        case ONE_TIME:
                            str = itemView.getContext().getString(2132017705);
                            break;
                        case REPEAT:
                            StringBuilder sb = new StringBuilder();
                            sb.append(itemView.getContext().getString(2132017706));
                            sb.append(itemView.getContext().getString(2132017300));
                            // Only a set that holds every DayOfWeek constant takes the all-days
                            // branch; an empty set comes here and adds nothing after the
                            // separator.
                            if (!set.containsAll(ArraysKt.toSet(AbbChargingSchedule.DayOfWeek.values()))) {
                                // Sorted by enum ordinal, not by the Sunday-first order of
                                // DaySelectionAdapter; {FRI, MON} lists MON first if MON is
                                // declared before FRI.
                                List sortedDays = CollectionsKt.sortedWith(set, new DayOfWeekComparator<>());
                                String string = itemView.getContext().getString(2132017687);
                                // A limit of -1 means no truncation, so the "..." marker is never
                                // added; days are joined with a separator string resource, with no
                                // prefix or suffix.
                                sb.append(CollectionsKt.joinToString(sortedDays, string, "", "", -1, "...", (Function1<AbbChargingSchedule.DayOfWeek, CharSequence>) day -> dayOfWeekName(this, day)));
                            } else {
                                sb.append(itemView.getContext().getString(2132017701));
                            }
                            str = sb.toString();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return str;
                }

                /**
                 * Uses the same string resources as DaySelectionAdapter, so these day names match
                 * the labels in the day picker.
                 */
                private static final CharSequence dayOfWeekName(ScheduleItemViewHolder scheduleItemViewHolder, AbbChargingSchedule.DayOfWeek dayOfWeek) {
                    String string;
                    switch (dayOfWeek) {
                        case SUN:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017229);
                            break;
                        case MON:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017227);
                            break;
                        case TUE:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017231);
                            break;
                        case WED:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017232);
                            break;
                        case THUR:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017230);
                            break;
                        case FRI:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017226);
                            break;
                        case SAT:
                            string = scheduleItemViewHolder.itemView.getContext().getString(2132017228);
                            break;
                        default:
                            // Any constant without a case above throws.
                            throw new NoWhenBranchMatchedException();
                    }
                    return string;
                }
            }
        }
    }
}
