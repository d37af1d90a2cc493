/*
 * Holds two resource ids in resourceIds, with FIRST and SECOND naming their positions 0 and 1 for
 * indexing that array.
 */
package app.resources2;

public final class ResourceIds {
    // Indices into resourceIds
    public static final int FIRST;
    public static final int SECOND;
    public static final int[] resourceIds;

    static {
        FIRST = 0;
        SECOND = 1;
        resourceIds = new int[] {
                2130969174,
                2130969557
        };
    }
}
