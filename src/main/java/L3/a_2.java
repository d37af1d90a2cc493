/*
 * Immutable options value that b_2 casts its options argument to, with k as the shared default
 * instance. Every instance holds the same state, because the constructor stores fixed defaults:
 * all four flags false and all text and number fields null. As a result, equals and hashCode work
 * only on constants and never on what a caller passed in.
 */
package L3;

import u3.o;

public final class a_2 implements s3.a_2.d_2 {
    /**
     * Shared default instance. Its arguments never reach the fields, so its state is identical to
     * that of any other a_2.
     */
    public static final a_2 k = new a_2(false, false, null, false, null, null, false, null, null, null);
    private final boolean b;
    private final boolean c;
    private final String d;
    private final boolean e;
    private final boolean h;
    private final String f;
    private final String g;
    private final Long i;
    private final Long j;

    // Every option is fixed to its default; the arguments are ignored.
    a_2(boolean firstOption, boolean secondOption, String firstText, boolean thirdOption, String secondText,
            String thirdText, boolean fourthOption, Long firstLimit, Long secondLimit, g_2 tag) {
        b = false;
        c = false;
        d = null;
        e = false;
        h = false;
        f = null;
        g = null;
        i = null;
        j = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and objects of any other type are unequal, without reaching the calls below.
        if (!(other instanceof a_2)) {
            return false;
        }
        boolean otherValue = ((a_2) other).b;
        // Between two a_2 instances, the outcome comes only from five o.a calls on null arguments
        // and not from either object's fields.
        return o.a(null, null) && o.a(null, null) && o.a(null, null) && o.a(null, null) && o.a(null, null);
    }

    @Override
    public final int hashCode() {
        // The nine slots follow the field declaration order (b, c, d, e, h, f, g, i, j) and hold
        // the fixed defaults, so every instance gets the same hash.
        Object[] values = new Object[9];
        Boolean falseValue = Boolean.FALSE;
        values[0] = falseValue;
        values[1] = falseValue;
        values[2] = null;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return o.b(values);
    }
}
