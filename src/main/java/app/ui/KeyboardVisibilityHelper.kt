/*
 * Resizes the activity's first content child to fit above the soft keyboard. On each global layout
 * it reads the visible window frame. When the visible bottom changes, it sets the child's height
 * to the visible area or to the full root height. attach creates an instance that lives on only
 * through its registered listener.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

class KeyboardVisibilityHelper private constructor(activity: Activity) {

    private val contentView = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private val contentParams: FrameLayout.LayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
    private var previousBottom = 0

    private val visibleBottom: Int
        get() {
            val visibleBounds = Rect()
            contentView.getWindowVisibleDisplayFrame(visibleBounds)
            return visibleBounds.bottom
        }

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener { adjustLayoutHeight() }
    }

    private fun adjustLayoutHeight() {
        val visibleBottom = visibleBottom

        if (visibleBottom != previousBottom) {
            // Screen height provided by the root view of the window
            val screenHeight = contentView.rootView.height

            val keyboardHeight = screenHeight - visibleBottom
            // A gap larger than a quarter of the root height counts as a keyboard. For example,
            // with root height 2000 and visible bottom 1200, the 800 gap exceeds 500, so the
            // height becomes 1200.
            if (keyboardHeight > screenHeight / 4) {
                // Keyboard probably visible => shrink to the visible area.
                contentParams.height = screenHeight - keyboardHeight
            } else {
                // Keyboard probably hidden
                contentParams.height = screenHeight
            }
            contentView.requestLayout()
            previousBottom = visibleBottom
        }
    }

    companion object {

        fun attach(activity: Activity) {
            KeyboardVisibilityHelper(activity)
        }
    }
}
