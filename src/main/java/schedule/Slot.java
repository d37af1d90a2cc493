/*
 * A time slot with a start, an optional end and a mode, where a null end marks the slot as
 * open-ended. Equality and hashing compare all three fields and tolerate nulls through Objects.
 */
package schedule;

import j$.util.Objects;

final class Slot {

    private final b5.b_2 start;

    /**
     * A null end makes the slot open-ended, and the encoder then writes no end time for it.
     */
    private final b5.b_2 end;

    private final b5.c_2 mode;

    Slot(b5.b_2 start, b5.b_2 end, b5.c_2 mode) {
        this.start = start;
        this.end = end;
        this.mode = mode;
    }

    b5.c_2 getMode() {
        return mode;
    }

    b5.b_2 getStart() {
        return start;
    }

    b5.b_2 getEnd() {
        return end;
    }

    boolean isOpenEnded() {
        return end == null;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Slot)) {
            return false;
        }
        Slot other = (Slot) object;
        return Objects.equals(start, other.start) && Objects.equals(end, other.end) && Objects.equals(mode, other.mode);
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes, so swapping the start and end values gives the same hash, while
        // equals still tells the two slots apart.
        return Objects.hashCode(start) ^ Objects.hashCode(end) ^ Objects.hashCode(mode);
    }

    @Override
    public String toString() {
        // Prints the mode through its c() call, or the word null when no mode is set.
        return "[ " + start + " , " + end + " : " + (mode == null ? "null" : mode.c()) + " ]";
    }
}
