/*
 * Keeps the field's text in groups of four characters separated by spaces while the user types.
 * The watcher records the old text and cursor in beforeTextChanged, with spaces removed. In
 * afterTextChanged it accepts the edit only if it adds or removes exactly one character, rewrites
 * the grouped text without re-entering itself, and maps the cursor back from its space-free
 * position.
 */
package com.zenrevo.ability.charge.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.math.abs

class DividerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var lastText: String = ""
    private var lastRawText: String = ""
    private var cursorPos: Int = 0
    private var rawCursorPos: Int = 0
    var textChangeListener: ((String) -> Unit)? = null
    private lateinit var textWatcher: TextWatcher

    init {
        addWatcher()
    }


    private fun addWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                lastText = s.toString()
                cursorPos = selectionStart
                lastRawText = stripSpaces(lastText)
                rawCursorPos = toRawCursor(lastText, cursorPos)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val newText = s.toString()
                val newCursorPos = selectionStart
                val newRawText = stripSpaces(s.toString())
                val newRawCursorPos = toRawCursor(newText, newCursorPos)

                if (newText.isEmpty()) {
                    setTextNoCallback("")
                    setSelection(0)
                    textChangeListener?.invoke("")
                    return
                }

                // A result of -1 means the raw text is unchanged, for example when only a space
                // was typed or deleted. It also means more than one character changed, as with a
                // paste or a replacement.
                val diffIndex = findEditIndex(lastRawText, newRawText)
                if (diffIndex == -1) {
                    // 改动无法识别为单字符增删时，恢复为上一次的内容
                    formatWithSpaces(lastRawText)
                    setCursor(rawCursorPos)
                } else {
                    formatWithSpaces(newRawText)
                    setCursor(newRawCursorPos)
                }

                // Receives the text as entered before regrouping, or the restored text when the edit is reverted.
                textChangeListener?.invoke(if (diffIndex == -1) text.toString() else newText)
            }

        }

        this.addTextChangedListener(textWatcher)

    }

    private fun stripSpaces(text: String): String = text.replace(" ", "")

    /**
     * Counts the spaces left of index. In "1234 56" with index 6, one space gives raw position 5.
     */
    private fun toRawCursor(text: String, index: Int): Int {
        val spacesBeforeIndex = text.substring(0, index).count { it == ' ' }
        return index - spacesBeforeIndex
    }

    private fun setCursor(index: Int) {
        // Adds one for every full group before the cursor. Raw 5 becomes 5 + 4/4 = 6, just after
        // the first character of the second group in "1234 5678". Raw 4 stays 4, and raw 0 gives 0
        // + (-1)/4 = 0.
        val adjustedIndex = index + (index - 1) / 4
        setSelection(if (adjustedIndex >= 0) adjustedIndex else 0)
    }

    private fun formatWithSpaces(text: String) {
        var formatted = ""
        text.forEachIndexed { index, ch ->
            if (index > 0 && index % 4 == 0) formatted += " "
            formatted += ch
        }
        setTextNoCallback(formatted)
    }

    private fun setTextNoCallback(newText: String) {
        // The watcher is detached around setText, so rewriting the text does not run
        // afterTextChanged again.
        this.removeTextChangedListener(textWatcher)
        this.setText(newText)
        this.addTextChangedListener(textWatcher)
    }

    /**
     * Returns where a single-character insert or delete happened, or -1. Going from "1234" to
     * "124" mismatches at index 2, and removing that character from the longer string gives the
     * shorter one, so the result is 2. A same-length replacement fails that check and gives -1,
     * and an append at the end returns the shorter string's length.
     */
    private fun findEditIndex(s1: String, s2: String): Int{
        if(s1 == s2) return -1
        if(abs(s1.length - s2.length) > 1){
            return -1
        }
        if(s1.isEmpty() || s2.isEmpty()){
            return 0
        }

        var shorter = if(s1.length < s2.length) s1 else s2
        var loner = if(s1.length < s2.length) s2 else s1

        var index = 0
        while (index < shorter.length){
            if(shorter[index] == loner[index]){
                index += 1
            }else{
                if(shorter == loner.removeRange(index, index + 1).toString()){
                    return index
                }
                return -1
            }
        }
        return shorter.length
    }

    fun setRawText(text: String) {
        // Only reformats; the cursor is not moved and no listener is called.
        val rawText = stripSpaces(text.trim())
        formatWithSpaces(rawText)
    }

}
