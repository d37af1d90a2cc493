package app.util;

import app.config.DebugSettings;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private static final String TAG = Logger.class.getSimpleName();

    private Logger() {
    }

    public static void debug$default(Logger logger, String str, String str2, Throwable th, int i, Object obj) {
        if ((i & 1) != 0) {
            str = TAG;
        }
        if ((i & 4) != 0) {
            th = null;
        }
        logger.debug(str, str2, th);
    }

    public final void debug(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (DebugSettings.INSTANCE.isLoggingEnabled()) {
            Log.d(str, str2, th);
        }
    }

    public static void error$default(Logger logger, String str, String str2, Throwable th, int i, Object obj) {
        if ((i & 1) != 0) {
            str = TAG;
        }
        if ((i & 4) != 0) {
            th = null;
        }
        logger.error(str, str2, th);
    }

    public final void error(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (DebugSettings.INSTANCE.isLoggingEnabled()) {
            Log.e(str, str2, th);
        }
    }

    public static void info$default(Logger logger, String str, String str2, Throwable th, int i, Object obj) {
        if ((i & 1) != 0) {
            str = TAG;
        }
        if ((i & 4) != 0) {
            th = null;
        }
        logger.info(str, str2, th);
    }

    public final void info(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (DebugSettings.INSTANCE.isLoggingEnabled()) {
            Log.i(str, str2, th);
        }
    }
}
