/*
 * Coroutine scope that can be closed like a resource. close cancels the Job held in its context,
 * which cancels every coroutine launched in the scope. If the context holds no Job, close has no
 * effect.
 */
package app.viewmodel2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

public final class ClosableScope implements AutoCloseable, CoroutineScope {
	private final CoroutineContext coroutineContext;

	public ClosableScope(CoroutineContext coroutineContext) {
		Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
		this.coroutineContext = coroutineContext;
	}

	@Override
	public void close() {
		JobKt.cancel(getCoroutineContext(), (CancellationException) null);
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}
}
