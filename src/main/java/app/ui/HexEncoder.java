/*
 * Turns a byte array into lowercase hex, two characters per byte with no separator.
 */
package app.ui;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class HexEncoder {
    public static final String toHex(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", value -> {
            // Masking with 255 reads the byte as unsigned: -1 becomes ff, and padStart makes 10
            // into 0a.
            String num = Integer.toString(value & 255, CharsKt.checkRadix(16));
            Intrinsics.checkNotNullExpressionValue(num, "toString(...)");
            return StringsKt.padStart(num, 2, '0');
        });
    }
}
