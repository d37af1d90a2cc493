/*
 * Comparator for sorting DayOfWeek values; if compare gets anything else, the cast throws
 * ClassCastException.
 */
package com.zenrevo.ability.charge.fragment.device.charging_schedule;

import kotlin.comparisons.ComparisonsKt;

import com.zenrevo.ability.charge.data.model.AbbChargingSchedule;

import java.util.Comparator;

// Orders days by their declaration order in the enum.
public final class DayOfWeekComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Compares ordinals with compareValues; ordinals 4 and 1 give a positive result, which
        // puts the first day after the second.
        return ComparisonsKt.compareValues(((AbbChargingSchedule.DayOfWeek) first).ordinal(), ((AbbChargingSchedule.DayOfWeek) second).ordinal());
    }
}
