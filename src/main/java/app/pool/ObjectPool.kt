/*
 * Fixed-capacity stack of reusable instances: release pushes onto the array top, and acquire pops
 * the most recently released instance and clears its slot.
 */
package app.pool

import androidx.core.util.Pools.Pool

class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    private var size = 0
    private val items: Array<Any?>

    init {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls<Any>(maxSize)
    }

    private fun contains(instance: T): Boolean {
        var i = 0
        val n = size
        while (i < n) {
            if (items[i] === instance) return true
            i++
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // The identity check scans only the first size slots, so releasing the same instance twice
        // throws; a full pool returns false and keeps nothing.
        if (contains(instance)) throw IllegalStateException("Already in the pool!")
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else false
    }

    override fun acquire(): T? {
        return if (size > 0) {
            size--
            val item = items[size]
            items[size] = null
            item as T
        } else null
    }
}
