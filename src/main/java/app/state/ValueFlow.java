package app.state;

import kotlin.coroutines.Continuation;

import okio.Sink;
import okio.Source;

import kotlin.Unit;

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
