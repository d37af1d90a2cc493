/*
 * Event implementation that stores the code, payload and priority, rejects a null payload or
 * priority, and gives value semantics against any Event through its getters.
 */
package event;

import com.google.android.datatransport.Priority;

final class EventValue<T> extends Event<T> {

    private final Integer eventCode;
    private final T payload;
    private final Priority priority;

    /**
     * The code may be null, but the payload and priority may not. Checks run in field order, so a
     * null payload is reported even when the priority is also null.
     */
    EventValue(Integer testEventCode, T payload, Priority priority) {
        eventCode = testEventCode;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public Integer getEventCode() {
        return eventCode;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Event)) {
            return false;
        } else {
            Event<?> that = (Event<?>) o;
            // Compares against any Event through its getters, not only EventValue. A null code
            // matches only a null code.
            return (this.eventCode == null ? that.getEventCode() == null : this.eventCode
                    .equals(that.getEventCode()))
                    && this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes by multiplying by 1000003 and XOR-ing, field for field as
        // equals compares them, with int overflow simply wrapping. For example, a null code leaves
        // h = 1000003 after the first two steps.
        int h = 1;
        h *= 1000003;
        h ^= (eventCode == null) ? 0 : eventCode.hashCode();
        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The code prints as null when it is absent.
        return "Event{code=" + eventCode + ", payload=" + payload + ", priority=" + priority + "}";
    }
}
