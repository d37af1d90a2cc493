package app.viewmodel

/**
 * [CreationExtras] whose extras can be set after creation.
 */
class MutableCreationExtras : CreationExtras {

    /**
     * Creates extras that start with a copy of the extras of another [CreationExtras].
     * @param initialExtras [CreationExtras] that will be copied into this extras
     */
    @JvmOverloads
    constructor(
        initialExtras: CreationExtras = Empty
    ) : this(initialExtras.extras)

    /**
     * Creates extras from a Map.
     *
     * @param initialExtras a Map (or keys and values of extras).
     * The values will be copied into created [MutableCreationExtras]
     */
    constructor(
        initialExtras: Map<Key<*>, Any?>
    ) : super() {
        // Entries are copied into this instance's own map, so later sets here leave the source
        // unchanged.
        this.extras.putAll(initialExtras)
    }

    override operator fun <T> get(key: Key<T>): T? {
        // T is erased, so this cast checks nothing; only the typed set keeps each value matching
        // its key.
        @Suppress("UNCHECKED_CAST")
        return this.extras[key] as? T
    }

    /**
     * Sets the new [extra] for a [key]
     *
     * @param key a key of an extra that the extras must contain
     * @param extra an extra that is corresponding to provided [key]
     */
    operator fun <T> set(key: Key<T>, extra: T) {
        // Replaces any value already stored for this key.
        this.extras[key] = extra
    }
}
