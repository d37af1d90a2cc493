/*
 * Draws an eight-box code entry field over an EditText. onDraw does not call super, so the
 * EditText's own text and cursor never appear. onSizeChanged lays out the box rectangles, and
 * onDraw then paints each box's background and its character. A text watcher caps and cleans the
 * input: it strips spaces and line breaks and upper-cases letters. Each cleanup is written back
 * through setText, which runs the watcher again on the cleaned text. A focus flag lets onDraw
 * highlight the box of the last typed character, or the first box when the field is empty. The
 * text-selection action menu is blocked for good.
 */
package com.zenrevo.ability.charge.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.zenrevo.ability.charge.R
import java.util.Locale

class VehicleManagerPinEntryEditText @JvmOverloads @Throws(Exception::class) constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Number of character boxes. */
    private val _maxLength: Int = 8

    /** Width of view in pixels. Calculated when view size available. */
    private var viewWidth: Int = 0

    /** Height of view in pixels. Calculated when view size available. */
    private var viewHeight: Int = 0

    /** Width of a box in pixels. */
    private val boxWidth: Float = dpToPx(34f)

    /** Height of a box in pixels. */
    private val boxHeight: Float = dpToPx(49f)

    /** Width of the wider gap between the second and the third box. */
    private val boxSpacing: Float = dpToPx(13f)

    /** This states whether we have focus or not. Used in drawing the correct different backgrounds. */
    private var focused = false

    /** List of the Rects for each digit. Finds the Rect based on the index. */
    private val boxes = ArrayList<RectF>()

    private val inactiveBackground: Drawable =
        ContextCompat.getDrawable(context, R.drawable.input_line) ?: throw Exception("read drawable error")
    private val activeBackground: Drawable =
        ContextCompat.getDrawable(context, R.drawable.input_line_active) ?: throw Exception("read drawable error")
    private val fillPaint = Paint()
    /**
     * Spans the wider gap between the second and third box; onDraw puts a small filled dot at its
     * centre as a separator.
     */
    private var cursorRect = RectF()
    private val fillColor = Color.parseColor("#333333")
    private val cursorRadius = dpToPx(1.5f)

    private val textPaint = Paint()
    private val textColor = Color.parseColor("#333333")
    private val errorColor = Color.parseColor("#ff0312")
    /**
     * 14sp converted to pixels with the current display metrics, so it follows the user's font
     * scale.
     */
    private val textSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        14f,
        resources.displayMetrics
    )

    init {
        // Caps input at eight characters to match the number of boxes, so onDraw never indexes
        // past the text.
        filters = arrayOf(InputFilter.LengthFilter(_maxLength))
        maxLines = 1
        // Removes the EditText's own background so only the drawn boxes show.
        background = null
        // Calls super directly because this class's override throws; returning false from
        // onCreateActionMode stops the selection menu from opening.
        super.setCustomSelectionActionModeCallback(
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode) {}
            })

        this.onFocusChangeListener = OnFocusChangeListener {v, hasFocus ->
            onFocusStateChanged(v, hasFocus)
        }
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setText fires this watcher again on the new text. Returning here lets that
                // nested call do the upper-casing and line-break removal on the space-free text.
                if (s?.contains(" ") == true) {
                    val newStr = s.toString().replace(" ", "")
                    setText(newStr)
                    setSelection(newStr.length)
                    return
                }

                // Upper-cases any lower-case letter, e.g. ab1 becomes AB1, and moves the cursor to
                // the end.
                if (s != null && s.toString() != s.toString().uppercase(Locale.ROOT)) {
                    this@VehicleManagerPinEntryEditText.setText(s.toString().uppercase(Locale.ROOT))
                    this@VehicleManagerPinEntryEditText.setSelection(s.length);
                }
                // Newline and carriage-return characters are removed the same way, keeping the
                // code on a single line.
                if (s?.contains("\n") == true) {
                    val newStr = s.toString().replace("\n", "")
                    setText(newStr)
                    setSelection(newStr.length)
                }
                if (s?.contains("\r") == true) {
                    val newStr = s.toString().replace("\r", "")
                    setText(newStr)
                    setSelection(newStr.length)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Records focus for onDraw, which highlights a box and colours the last character only while
     * focused.
     */
    private fun onFocusStateChanged(view: View, focused: Boolean) {
        this.focused = focused
    }

    private fun layoutBoxes() {
        // The boxes fill the view width with one wider gap after the second box;
        // the other 6 gaps share the width that is left.
        val mSpacing: Float =
            (viewWidth - boxWidth * _maxLength - boxSpacing) / 6
        // Work out the bounds of box Rects.
        boxes.clear()
        // Boxes start at the top-left corner and always have height boxHeight, whatever the view
        // height.
        var start = 0f
        for (i in 0 until _maxLength ) {
            boxes.add(RectF(start, 0f, boxWidth + start, boxHeight))
            // After index 1 the wider gap is added. With the numbers above, box 2 starts at 34 +
            // 19.2 + 34 + 13 = 100.2px.
            if (i == 1)
                start += boxWidth + boxSpacing
            else
                start += boxWidth + mSpacing
        }
        cursorRect = RectF(boxes[1].right, 0F, boxes[2].left, boxHeight)
        // Paint setup is done here once per layout; onDraw only changes textPaint.color for each
        // character.
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL

        textPaint.color = textColor
        textPaint.textSize = textSizePx
        textPaint.textAlign = Paint.Align.CENTER
    }

    private fun dpToPx(
        dp: Float
    ): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(cursorRect.centerX(), cursorRect.centerY(), cursorRadius, fillPaint )

        // Draw the box backgrounds.
        val length: Int = text?.length ?: -1
        for ((i, box) in boxes.withIndex()) {
            // While the field is focused and empty, the first box is highlighted. Otherwise the
            // box holding the last character is highlighted, e.g. box 2 when there are 3
            // characters.
            if (focused && i == 0 && length <= 0) {
                val rect = Rect()
                box.roundOut(rect)
                activeBackground.bounds =rect
                activeBackground.draw(canvas)
            } else {
                if (focused && i == length-1) {
                    val rect = Rect()
                    box.roundOut(rect)
                    activeBackground.bounds =rect
                    activeBackground.draw(canvas)
                } else {
                    val rect = Rect()
                    box.roundOut(rect)
                    inactiveBackground.bounds = rect
                    inactiveBackground.draw(canvas)
                }
            }
        }
        // Draw digits.
        for ((i, box) in boxes.withIndex()) {
            if (i > length-1) {
                continue;
            }
            // The most recent character is drawn in errorColor while focused; all others use
            // textColor.
            var color = if (focused && i == length-1) {
                errorColor
            } else {
                textColor
            }

            textPaint.color = color
            val currentText = text?.get(i)?.toString() ?: continue
            val textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
            // fontMetrics.top is negative, so textHeight is the font's full height. Placing the
            // baseline at centerY + textHeight/2 - bottom puts the glyph span from centerY -
            // textHeight/2 to centerY + textHeight/2, centred in the box.
            val textBaseY = box.centerY() + (textHeight / 2 - textPaint.fontMetrics.bottom)

            // Draw the text at the text offset point.
            canvas.drawText(currentText, box.centerX(), textBaseY, textPaint)
        }
    }

    /**
     * Boxes are laid out only here. Before the first size change the list is empty, and onDraw
     * draws only the dot at the origin.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        layoutBoxes()
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Rejects every caller, so the blocking callback set in init cannot be replaced.
        throw Exception("setCustomSelectionActionModeCallback() not supported.")
    }


}
