/*
 * Compares two values with null sorting first and identical references counting as equal.
 * Otherwise it defers to i1's compareTo through an unchecked cast.
 */
package app.util2

fun <T : Comparable<*>> compareNullable(i1: T?, i2: T?): Int {
    if (i1 === i2) {
        return 0
    }
    if (i1 == null) {
        return -1
    }
    if (i2 == null) {
        return 1
    }

    @Suppress("UNCHECKED_CAST")
    i1 as Comparable<Any>
    return i1.compareTo(i2)
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
