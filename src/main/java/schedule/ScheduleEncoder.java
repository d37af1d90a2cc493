/*
 * Packs slot boundary times into a bit buffer at 12 bits per time, most significant bit first. The
 * first slot contributes only its end, and each later slot contributes its start and, when
 * present, its end. The buffer size is derived from the list length and whether the last slot has
 * an end.
 */
package schedule;

import java.util.List;

final class ScheduleEncoder {

    // Each time value is written as 12 bits, most significant bit first.
    private static final int TIME_BITS = 12;

    static R4.a_2 encode(List<Slot> slots) {

        // Counts two times per slot, minus one for the first slot's unwritten start, and minus one
        // more when the last slot is open-ended. For example, three slots with a final end give 5
        // times, or 60 bits; with an open final end they give 4 times, or 48 bits. An empty list
        // throws IndexOutOfBoundsException here.
        int bitCount = slots.size() << 1;
        if (slots.get(slots.size() - 1).getEnd() == null) {
            bitCount -= 2;
        } else {
            bitCount--;
        }
        R4.a_2 result = new R4.a_2(bitCount * 12);
        int ptr = 0;
        // The first slot's start is never written, and its end must be non-null or this line
        // throws NullPointerException.
        int value = slots.get(0).getEnd().b();
        for (int i = TIME_BITS - 1; i >= 0; i--) {
            // Only one-bits are written through s; for zero bits the pointer just advances. A
            // value of 5 sets the bits at offsets 9 and 11 of its 12-bit field.
            if ((value & (1 << i)) != 0) {
                result.s(ptr);
            }
            ptr++;
        }
        for (int j = 1; j < slots.size(); j++) {
            Slot slot = slots.get(j);
            value = slot.getStart().b();
            for (int i = TIME_BITS - 1; i >= 0; i--) {
                if ((value & (1 << i)) != 0) {
                    result.s(ptr);
                }
                ptr++;
            }
            // A slot without an end writes nothing here, so the next slot's start follows
            // directly.
            if (slot.getEnd() != null) {
                value = slot.getEnd().b();
                for (int i = TIME_BITS - 1; i >= 0; i--) {
                    if ((value & (1 << i)) != 0) {
                        result.s(ptr);
                    }
                    ptr++;
                }
            }
        }
        return result;
    }
}
