/*
 * Focuses a view and opens the soft keyboard, or hides the keyboard for a fragment. If the window
 * lacks focus, a one-shot window-focus listener defers the request until focus arrives. The
 * keyboard is then requested only if the view still holds focus. The top-level functions at the
 * end wrap the extensions for callers that pass the view or fragment as an argument.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) {
        showKeyboardIfFocused(this)
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboardIfFocused(this@focusAndShowKeyboard)
                    // The listener is removed after the first gain of focus, so the keyboard is
                    // requested once and not on every later refocus.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

private fun showKeyboardIfFocused(view: View) {
    if (view.isFocused) {
        // This is posted so that showSoftInput runs on a later pass of the view's message queue
        // rather than directly in this call.
        view.post { showKeyboard(view) }
    }
}

private fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideKeyboard() {
    try {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    } catch (e: Exception) {
        // Failures while hiding the keyboard are ignored
    }
}

// The same two helpers for callers that pass the view or fragment as an argument.

@JvmName("focusAndShowKeyboardOf")
fun focusAndShowKeyboard(view: View) = view.focusAndShowKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()
