/*
 * Holds a list of slots together with a version and an enabled flag. The constructor copies the
 * caller's list, so later changes to that list do not reach the schedule. Equality and hashing use
 * the slots and the flag but ignore the version.
 */
package schedule;

import java.util.ArrayList;
import java.util.List;

final class Schedule {

    private final List<Slot> slots;

    private final int version;

    private final boolean enabled;

    Schedule(List<Slot> slots, int version, boolean enabled) {
        this.slots = new ArrayList<Slot>(slots);
        this.version = version;
        this.enabled = enabled;
    }

    /**
     * Returns the internal list itself, so callers can change the schedule's slots through it.
     */
    List<Slot> getSlots() {
        return slots;
    }

    int getVersion() {
        return version;
    }

    boolean matchesSlots(List<Slot> expectedSlots) {
        // Order-sensitive, because list equality compares the lists slot by slot.
        return slots.equals(expectedSlots);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Schedule)) {
            return false;
        }
        Schedule other = (Schedule) object;
        // Two schedules that differ only in version count as equal, which is consistent with
        // hashCode.
        return slots.equals(other.slots) && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return slots.hashCode() ^ (Boolean.valueOf(enabled).hashCode());
    }

    @Override
    public String toString() {
        return "{ " + slots + " }";
    }
}
