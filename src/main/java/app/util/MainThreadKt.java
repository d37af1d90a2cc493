/*
 * Posts runnables to the Android main thread, either immediately or after a delay in milliseconds,
 * creating a new Handler on the main Looper for each call. It also holds a cached thread pool and
 * a single-thread executor, both created once at class load.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadKt {
    private static final ExecutorService cachedPool;
    private static final ExecutorService singleThreadPool;

    static {
        cachedPool = Executors.newCachedThreadPool();
        singleThreadPool = Executors.newSingleThreadExecutor();
    }

    public static final void postDelayed(Runnable runnable, long j) {
        Intrinsics.checkNotNullParameter(runnable, "r");
        // The delay j is in milliseconds and counts from the time of the call.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, j);
    }

    public static final void post(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "r");
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
