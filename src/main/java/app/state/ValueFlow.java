package app.state;

import coroutines.Continuation;

import io.Sink;
import io.Source;

import lang.Unit;

/**
 * Supplies a value of type T and reads or writes values through suspending calls.
 *
 * @param <T> the value type.
 */
public interface ValueFlow<T> {

    /**
     * The current value can be read without suspending, unlike collect and emit, which take a
     * continuation.
     */
    public T getValue();

    public Object collect(Source collector, Continuation<? super T> continuation);

    public Object emit(T value, Sink collector, Continuation<? super Unit> continuation);
}
