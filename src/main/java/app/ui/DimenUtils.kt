package app.ui

import android.content.res.Resources
import android.util.TypedValue

/** dp to whole pixels by the system display density, so no Context is needed. */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)
