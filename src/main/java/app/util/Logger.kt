/*
 * Sends every logging call to one of four functions that check DebugSettings.isLoggingEnabled on
 * each call, so a change to that setting applies to the next message. The short forms use the
 * default tag; tag and LogBuilder carry a chosen tag instead, and builder is a ready LogBuilder
 * with the default tag.
 */
package app.util

import android.util.Log
import app.config.DebugSettings

/** The app's log: Android's Log, written only while DebugSettings allows logging. */
object Logger {
    /**
     * Resolves to "Logger", the default tag for every overload without one.
     */
    private val TAG = Logger::class.java.simpleName

    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance = this

    @JvmField
    val builder = LogBuilder(TAG)

    fun debug(tag: String = TAG, msg: String, e: Throwable? = null) {
        if (DebugSettings.isLoggingEnabled()) Log.d(tag, msg, e)
    }

    fun info(tag: String = TAG, msg: String, e: Throwable? = null) {
        if (DebugSettings.isLoggingEnabled()) Log.i(tag, msg, e)
    }

    fun warn(tag: String = TAG, msg: String, e: Throwable? = null) {
        if (DebugSettings.isLoggingEnabled()) Log.w(tag, msg, e)
    }

    fun error(tag: String = TAG, msg: String, e: Throwable? = null) {
        if (DebugSettings.isLoggingEnabled()) Log.e(tag, msg, e)
    }

    fun debug(msg: String) = debug(TAG, msg)
    fun info(msg: String) = info(TAG, msg)
    fun warn(msg: String) = warn(TAG, msg)
    fun d(msg: String) = debug(TAG, msg)
    fun i(msg: String) = info(TAG, msg)
    fun w(msg: String) = warn(TAG, msg)
    fun e(msg: String) = error(TAG, msg)
    fun e(tag: String, msg: String, e: Throwable?) = error(tag, msg, e)
    fun log(msg: String) = debug(TAG, msg)
    fun tag(tag: String) = LogBuilder(tag)

    /** Logs under one tag. */
    class LogBuilder(private val tag: String) {
        fun tag(tag: String) = LogBuilder(tag)
        fun d(msg: String) = debug(tag, msg)
        fun debug(msg: String) = debug(tag, msg)
        fun log(msg: String) = debug(tag, msg)
        // Takes the throwable first, unlike Logger.error; a null e is passed to Log as it is.
        fun error(e: Throwable?, msg: String) = error(tag, msg, e)
    }
}
