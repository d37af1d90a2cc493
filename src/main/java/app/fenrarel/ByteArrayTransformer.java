/*
 * Transformer for the data transport library that hands a byte-array payload through unchanged,
 * only casting it from Object.
 */
package app.fenrarel;

import com.google.android.datatransport.Transformer;

public final class ByteArrayTransformer implements Transformer {
    public static final ByteArrayTransformer INSTANCE = new ByteArrayTransformer();

    private ByteArrayTransformer() {
    }

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
