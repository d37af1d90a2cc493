/*
 * Sealed base whose subclasses produce an AsyncTask from an observer and typed parameters.
 */
package app.config

sealed class AsyncBuilder {
    abstract fun <T> produce(observer: Observer<in T>, params: T): AsyncTask<T>
}
