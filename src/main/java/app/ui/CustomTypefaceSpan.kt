/*
 * Applies a fixed typeface to text in both drawing and measuring, so rendering and width agree. It
 * also imitates any bold or italic that the paint's previous typeface had but the new one lacks.
 */
package app.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

@Suppress("JoinDeclarationAndAssignment")
class CustomTypefaceSpan(
    family: String?,
    private val type: Typeface
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyFakeStyle(ds, type)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFakeStyle(paint, type)
    }

    companion object {

        // Fakes bold and italic styles of the old typeface that the new one lacks
        private fun applyFakeStyle(paint: Paint, typeface: Typeface) {
            val old: Typeface? = paint.typeface
            // These are the style bits set in the old style but missing from the new one; for
            // example, an old BOLD_ITALIC with a new ITALIC leaves only BOLD.
            val fake = (old?.style ?: Typeface.NORMAL) and typeface.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
