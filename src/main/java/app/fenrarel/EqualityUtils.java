/*
 * Compares two values null-safely: two nulls are equal, but null and non-null are not.
 */
package app.fenrarel;

public final class EqualityUtils extends BaseUtils {
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
