/*
 * Options type that c_2 casts its options argument to.
 */
package L3;

public final class d_2 implements s3.a_2.d_2 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
