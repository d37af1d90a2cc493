/*
 * Draws A to Z as a vertical column of small grey labels and reports a letter as the finger drags
 * over it. The labels are built and chained with constraints in init. onTouchEvent maps the touch
 * height to a letter and calls the listener set by setOnSlideEvent.
 */
package com.zenrevo.ability.charge.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class LetterSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /** 当前滑到的字母（避免重复回调） */
    private var lastLetter: Char? = null

    private val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()

    private var slideListener: ((Char) -> Unit)? = null

    init {
        val textViews = letters.map { letter ->
            TextView(context).apply {
                text = letter.toString()
                id = View.generateViewId()
                setTextColor(Color.parseColor("#999999"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(0.5f).toInt()
                    bottomMargin = dpToPx(0.5f).toInt()

                    marginStart = dpToPx(16.5f).toInt()
                    marginEnd = dpToPx(16.5f).toInt()
                }
            }
        }

        // 设置约束，让 TextView 纵向排列
        textViews.forEachIndexed { index, textView ->
            val lp = textView.layoutParams as LayoutParams
            // Each label's top links to the previous label's bottom and its bottom to the next
            // label's top, with both ends pinned to the parent. This forms one vertical chain that
            // spreads the 26 labels over the view's height.
            if (index == 0) {
                lp.topToTop = LayoutParams.PARENT_ID
            } else {
                lp.topToBottom = textViews[index - 1].id
            }
            if (index == textViews.size - 1) {
                lp.bottomToBottom = LayoutParams.PARENT_ID
            } else {
                lp.bottomToTop = textViews[index + 1].id
            }
            // Start and end constraints to the parent centre every label horizontally.
            lp.startToStart = LayoutParams.PARENT_ID
            lp.endToEnd = LayoutParams.PARENT_ID

            textView.layoutParams = lp
        }

        textViews.forEach { addView(it) }
    }

    private fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_MOVE triggers the listener, so a tap alone selects nothing. lastLetter is
        // reset on ACTION_DOWN, so each new drag fires for its first letter.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastLetter = null
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.y
                // The y position becomes a fraction of the whole view, clamped so that drags above
                // or below the view give A or Z. With height 520 and y 260, progress 0.5 gives 0.5
                // * 25 = 12.5, truncated to 12, which is M.
                val progress = (y / height).coerceIn(0f, 1f)
                val index = (progress * (letters.size - 1)).toInt()
                val letter = letters[index]
                // The listener fires only when the letter differs from the last one reported in
                // this drag.
                if (lastLetter == null || letter != lastLetter) {
                    slideListener?.invoke(letter)
                }
                lastLetter = letter
            }
        }
        return true
    }

    override fun performClick(): Boolean{
        return super.performClick()
    }

    fun setOnSlideEvent(onSlideEvent: (Char) -> Unit){
        this.slideListener = onSlideEvent
    }
}
