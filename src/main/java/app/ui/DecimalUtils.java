/*
 * Rounds a double by formatting it with a DecimalFormat pattern under HALF_UP and parsing the text
 * back. Any exception in that step is logged and yields null; for example, pattern #.# turns 1.25
 * into 1.3.
 */
package app.ui;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

public final class DecimalUtils {

    public final static Double roundOffDecimal(double value, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // A malformed pattern throws here, before the try, so the caller gets the exception.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        try {
            return Double.parseDouble(decimalFormat.format(value));
        } catch (Exception e) {
            Logger.builder.error(e, "roundOffDecimal: ");
            return null;
        }
    }
}
