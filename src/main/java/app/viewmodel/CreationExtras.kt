package app.viewmodel

/**
 * Additional information that a view model factory can use.
 */
abstract class CreationExtras internal constructor() {
    // The internal constructor keeps other modules from inheriting from this class.

    /**
     * The map of extras.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for retrieving elements from [CreationExtras].
     *
     * @param T Type of element that can be retrieved with this key.
     */
    interface Key<T>

    /**
     * Returns the element associated with the given [key], or `null` if there is no such element.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?) = other is CreationExtras && extras == other.extras

    /**
     * Equality and hash code depend only on the extras map, so instances of different subclasses
     * with equal maps are equal.
     */
    override fun hashCode() = extras.hashCode()

    override fun toString() = "CreationExtras(extras=$extras)"

    /**
     * Default [CreationExtras], that does not contain any extras
     */
    object Empty : CreationExtras() {
        /**
         * Returns null for every key, since its map is never filled.
         */
        override fun <T> get(key: Key<T>) = null
    }

    companion object
}
