package util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

/**
 * Reveals [view] with a circle growing from ([centerX], [centerY]) until it reaches the far
 * corner (0, 0). [startAction] runs as the animation starts, [endAction] when it ends.
 */
fun startRevealAnimation(
    view: View,
    centerX: Int,
    centerY: Int,
    startAction: () -> Unit,
    endAction: () -> Unit,
) {
    val endRadius = hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
    val animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, endRadius)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = startAction()
        override fun onAnimationEnd(animation: Animator) = endAction()
    })
    animator.start()
}
