/*
 * Public final subclass that only exposes ArrayEquality's static comparisons outside the package.
 */
package app.arrays;

public final class ArrayUtils extends ArrayEquality {}
