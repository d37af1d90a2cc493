package app.arrays;

/**
 * Base of the array helpers; ArrayEquality adds the comparisons.
 */
class BaseArrayUtils {
}
