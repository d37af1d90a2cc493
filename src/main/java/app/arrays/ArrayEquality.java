/*
 * Compares two primitive arrays of one element type with Arrays.equals: equal length and matching
 * elements give true, two nulls are equal, one null is not.
 */
package app.arrays;

import java.util.Arrays;

/**
 * Package-private, so outside callers reach these methods through ArrayUtils.
 */
class ArrayEquality extends BaseArrayUtils {

    public static boolean equalShorts(short[] a, short[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalInts(int[] a, int[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalBytes(byte[] a, byte[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalLongs(long[] a, long[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }
}
