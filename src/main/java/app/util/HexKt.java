/*
 * Converts between hex strings and byte arrays. Parsing splits the string into two-character
 * chunks and reads each chunk in base 16. Formatting writes every byte as two lower-case digits,
 * upper-cases the whole string, and can optionally put spaces between the byte pairs.
 */
package app.util;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class HexKt {
    public static final byte[] hexStringToBytes(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // An odd length throws before any parsing starts; a non-hex pair throws
        // NumberFormatException from parseInt.
        if (str.length() % 2 == 0) {
            Iterable chunked = StringsKt.chunked(str, 2);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunked, 10));
            Iterator it = chunked.iterator();
            while (it.hasNext()) {
                // The byte cast keeps the low 8 bits, so "ff" parses to 255 and is stored as -1.
                arrayList.add(Byte.valueOf((byte) Integer.parseInt((String) it.next(), CharsKt.checkRadix(16))));
            }
            return CollectionsKt.toByteArray(arrayList);
        }
        throw new IllegalArgumentException("Must have an even length");
    }

    /**
     * Any failure, such as an odd length or a non-hex digit, becomes null.
     */
    public static final byte[] hexStringToBytesOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            return hexStringToBytes(str);
        } catch (Exception unused) {
            return null;
        }
    }

    private static final CharSequence formatHexByte(byte b) {
        // %02x prints a Byte in unsigned two-digit form, so -1 becomes ff and 10 becomes 0a.
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    // With z set, the upper-case hex digits are grouped per byte and separated by spaces.
    public static final String toHexString(byte[] bArr, boolean z) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        // A limit of -1 joins every byte with no separator, so the truncation text is never used.
        String joinToString$default = ArraysKt.joinToString(bArr, (CharSequence) "", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", (Function1<Byte, CharSequence>) b -> formatHexByte(b));
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Upper-casing uses the default locale.
        String upperCase = joinToString$default.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // The regex appends a space after every two characters and trim removes the last one; for
        // example, bytes 0x0A and 0xFF give "0AFF", or "0A FF" when z is set.
        return z ? StringsKt.trim((CharSequence) new Regex("..").replace(upperCase, "$0 ")).toString() : upperCase;
    }

    /**
     * Bit 1 of i selects the default value z = false.
     */
    public static String toHexString$default(byte[] bArr, boolean z, int i, Object obj) {
        return toHexString(bArr, (i & 1) != 0 ? false : z);
    }
}
