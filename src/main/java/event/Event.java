/*
 * Abstract event that carries a payload and a transport priority, with an optional code. Both
 * factories leave the code null and choose DEFAULT or VERY_LOW priority.
 */
package event;

import com.google.android.datatransport.Priority;

public abstract class Event<T> {

    public static <T> Event<T> ofDefault(T payload) {
        return new EventValue<T>((Integer) null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofVeryLow(T payload) {
        return new EventValue<T>((Integer) null, payload, Priority.VERY_LOW);
    }

    public abstract Integer getEventCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
