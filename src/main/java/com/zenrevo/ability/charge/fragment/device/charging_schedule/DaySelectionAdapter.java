/*
 * RecyclerView adapter for choosing the days a schedule repeats on. It shows seven rows in the
 * fixed order of allDays, each with a localized day label and a check mark that appears only for
 * days in selectedDays. Tapping a row toggles that day in selectedDays, passes the set to
 * onSelected and redraws every row. updateSelection replaces the whole selection from outside.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule;

import databinding.ItemRepeatDayBinding;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DaySelectionAdapter extends RecyclerView.Adapter<DaySelectionAdapter.DayViewHolder> {
    /**
     * Fixed display order with Sunday first; its size is the item count, and each adapter position
     * indexes into it.
     */
    private final List<AbbChargingSchedule.DayOfWeek> allDays;
    private final Function1<Set<? extends AbbChargingSchedule.DayOfWeek>, Unit> onSelected;
    /**
     * Current selection, changed in place by taps; a LinkedHashSet iterates in the order days were
     * added, not in display order.
     */
    private Set<AbbChargingSchedule.DayOfWeek> selectedDays;

    public DaySelectionAdapter(Function1<? super Set<? extends AbbChargingSchedule.DayOfWeek>, Unit> onSelected) {
        // The cast only narrows the callback's generic type; no conversion happens.
        this.onSelected = (Function1<Set<? extends AbbChargingSchedule.DayOfWeek>, Unit>) (Function1) onSelected;
        this.allDays = CollectionsKt.listOf(new AbbChargingSchedule.DayOfWeek[]{AbbChargingSchedule.DayOfWeek.SUN, AbbChargingSchedule.DayOfWeek.MON, AbbChargingSchedule.DayOfWeek.TUE, AbbChargingSchedule.DayOfWeek.WED, AbbChargingSchedule.DayOfWeek.THUR, AbbChargingSchedule.DayOfWeek.FRI, AbbChargingSchedule.DayOfWeek.SAT});
        this.selectedDays = new LinkedHashSet();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558545, viewGroup, false);
        return new DayViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DayViewHolder dayViewHolder, int i) {
        dayViewHolder.bindDay(i);
    }

    @Override
    public int getItemCount() {
        return this.allDays.size();
    }

    public final void updateSelection(Set<? extends AbbChargingSchedule.DayOfWeek> set) {
        // Copies the given set into a new mutable set, so taps change the copy and not the
        // caller's set; every row is redrawn because any check mark may change.
        this.selectedDays = CollectionsKt.toMutableSet(set);
        notifyDataSetChanged();
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        public DayViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        public final void bindDay(int i) {
            AbbChargingSchedule.DayOfWeek dayOfWeek = (AbbChargingSchedule.DayOfWeek) DaySelectionAdapter.this.allDays.get(i);
            ItemRepeatDayBinding bind = ItemRepeatDayBinding.bind(this.itemView);
            // A new listener is set on each bind, so a reused holder toggles the day it shows now
            // and not the day it was first bound to.
            bind.getRoot().setOnClickListener(clicked -> onDayClicked(DaySelectionAdapter.this, dayOfWeek, clicked));
            int dayTextId;
            // Each day maps to its own label string resource; ScheduleListAdapter uses the same
            // resources for day names.
            switch (dayOfWeek) {
                case MON:
                    dayTextId = 2132017227;
                    break;
                case TUE:
                    dayTextId = 2132017231;
                    break;
                case WED:
                    dayTextId = 2132017232;
                    break;
                case THUR:
                    dayTextId = 2132017230;
                    break;
                case FRI:
                    dayTextId = 2132017226;
                    break;
                case SAT:
                    dayTextId = 2132017228;
                    break;
                case SUN:
                    dayTextId = 2132017229;
                    break;
                default:
                    // Reached for any constant that has no case above.
                    throw new NoWhenBranchMatchedException();
            }
            bind.dayText.setText(this.itemView.getContext().getString(dayTextId));
            View view = bind.ivChecked;
            // 0 and 8 are View.VISIBLE and View.GONE, so only selected days show the check mark.
            view.setVisibility(DaySelectionAdapter.this.selectedDays.contains(dayOfWeek) ? 0 : 8);
        }

        private static final void onDayClicked(DaySelectionAdapter daySelectionAdapter, AbbChargingSchedule.DayOfWeek dayOfWeek, View view) {
            // Toggle: with {MON} selected, tapping MON leaves {} and tapping FRI gives {MON, FRI}.
            if (daySelectionAdapter.selectedDays.contains(dayOfWeek)) {
                daySelectionAdapter.selectedDays.remove(dayOfWeek);
            } else {
                daySelectionAdapter.selectedDays.add(dayOfWeek);
            }
            // The callback receives the adapter's own set object, which later taps keep changing.
            daySelectionAdapter.onSelected.invoke(daySelectionAdapter.selectedDays);
            // Full redraw, so the tapped row's check mark matches the new selection.
            daySelectionAdapter.notifyDataSetChanged();
        }
    }
}
