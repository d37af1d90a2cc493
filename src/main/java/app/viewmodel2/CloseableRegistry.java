/*
 * Gathers AutoCloseable resources, some stored under string keys, and closes them when close is
 * called. Anything added after that point is closed at once instead of stored. A lock guards both
 * collections, while the volatile closed flag is read outside the lock.
 */
package app.viewmodel2;

import app.util.ClosableKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

	public final class CloseableRegistry {
	private volatile boolean closed;
	private final LockHandle lock = new LockHandle();
	private final Map<String, AutoCloseable> keyedCloseables = new LinkedHashMap();
	private final Set<AutoCloseable> closeables = new LinkedHashSet();

	public static final void closeEntry(CloseableRegistry registry, AutoCloseable closeable) {
		registry.closeOrThrow(closeable);
	}

	public static final Set<AutoCloseable> getCloseables(CloseableRegistry registry) {
		return registry.closeables;
	}

	public static final Map<String, AutoCloseable> getKeyedCloseables(CloseableRegistry registry) {
		return registry.keyedCloseables;
	}

	/**
	 * Null is a no-op, which lets addKeyedCloseable pass the result of put when the key was new.
	 * Any exception is rethrown wrapped in a RuntimeException.
	 */
	private final void closeOrThrow(final AutoCloseable closeable) {
		try {
			if (closeable != null) {
				ClosableKt.closeOrThrow(closeable);
			}

		} catch (Exception e) {
			throw new RuntimeException((Throwable)e);
		}
	}

	public final void addCloseable( AutoCloseable closeable) {
		Intrinsics.checkNotNullParameter(closeable, "closeable");
		if (this.closed) {
			closeOrThrow(closeable);
		} else {
			synchronized(this.lock) {
				getCloseables(this).add(closeable);
			}
		}
	}

	public final void addKeyedCloseable( String key, AutoCloseable newCloseable) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(newCloseable, "closeable");
		if (this.closed) {
			closeOrThrow(newCloseable);
		} else {
			AutoCloseable oldCloseable;
			synchronized(this.lock) {
				// put returns the resource previously held under this key, or null. The old
				// resource is closed only after the lock is released.
				oldCloseable = (AutoCloseable)getKeyedCloseables(this).put(key, newCloseable);
			}

			this.closeOrThrow(oldCloseable);
		}
	}

	/**
	 * Keyed resources close first, then unkeyed ones in insertion order. An exception from one
	 * close propagates and skips the rest. Only the unkeyed set is cleared, so keyed entries can
	 * still be read after close.
	 */
	public final void close() {
		if (!this.closed) {
			this.closed = true;
			synchronized(this.lock) {
				for (AutoCloseable it : getKeyedCloseables(this).values()) {
					this.closeOrThrow(it);
				}

				for (AutoCloseable it : getCloseables(this)) {
					this.closeOrThrow(it);
				}

				getCloseables(this).clear();
			}
		}
	}

	public final <T extends AutoCloseable> T getKeyedCloseable(String key) {
		Intrinsics.checkNotNullParameter(key, "key");
		AutoCloseable closeable;
		synchronized(this.lock) {
			closeable = (AutoCloseable)getKeyedCloseables(this).get(key);
		}

		// Unchecked cast: a caller expecting the wrong type gets a ClassCastException where it
		// uses the result. An unknown key returns null.
		return (T) closeable;
	}
}
