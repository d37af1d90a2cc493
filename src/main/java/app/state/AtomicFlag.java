/*
 * Wraps a boolean in an AtomicBoolean so that a set on one thread is seen by a later get on
 * another; only plain get and set are offered.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A thread-safe [AtomicBoolean] wrapper.
 *
 * @property flag The underlying [AtomicBoolean].
 */
public final class AtomicFlag {
    private final AtomicBoolean flag;

    public AtomicFlag(boolean initialValue) {
        this.flag = new AtomicBoolean(initialValue);
    }

    public final boolean getFlag() {
        return flag.get();
    }

    public final void setFlag(boolean value) {
        flag.set(value);
    }
}
