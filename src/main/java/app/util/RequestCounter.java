/*
 * Hands out request ids from one shared atomic counter, cycling through 0 to 255: the first call
 * returns 0 and the 257th returns 0 again.
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounter {
    public static final RequestCounter INSTANCE = new RequestCounter();
    private static final AtomicInteger counter = new AtomicInteger(0);

    private RequestCounter() {
    }

    public final int nextRequestId() {
        return counter.getAndIncrement() % 256;
    }
}
