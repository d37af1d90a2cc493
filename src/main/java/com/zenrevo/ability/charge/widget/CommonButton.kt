/*
 * Turns a ConstraintLayout into a pressable button that shrinks a little while held and clicks on
 * release. All touch handling sits in onTouchEvent, which drives a scale animation and calls
 * performClick itself.
 */
package com.zenrevo.ability.charge.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrevo.ability.charge.R

@SuppressLint("AppCompatCustomView")
class CommonButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
):ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val pressedScale = 0.95f         // 按下时缩放比例
    private val animationDuration = 150L     // 缩放动画时长

    /** 初始化背景 */
    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_theme_button)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button still returns true, so it swallows touches without animating or
        // clicking.
        if (!isEnabled) return true

        when (event.action) {
            // A press scales to 0.95 over 150 ms. Release and cancel both animate back to 1, but
            // only release clicks.
            MotionEvent.ACTION_DOWN -> {
                animate()
                    .scaleX(pressedScale)
                    .scaleY(pressedScale)
                    .setDuration(animationDuration)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animationDuration)
                    .start()
            }
            MotionEvent.ACTION_CANCEL -> {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animationDuration)
                    .start()
            }
        }
        // Returning true for every event keeps the following MOVE, UP and CANCEL events coming to
        // this view.
        return true
    }

    override fun performClick(): Boolean{
        return super.performClick()
    }
}
