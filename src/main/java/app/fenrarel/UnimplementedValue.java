/*
 * Final class whose equals and hashCode both throw NullPointerException when called.
 */
package app.fenrarel;

public final class UnimplementedValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
