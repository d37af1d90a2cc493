package app.ui

import androidx.fragment.app.Fragment

// Kotlin callers' forms of WindowInsetsUtils.setupWindow(fragment, edgeToEdge, lightIcons), under
// the parameter names that their named arguments use.

fun Fragment.setupWindow(shouldShowStatusBar: Boolean, shouldShowNavigationBar: Boolean) =
    WindowInsetsUtils.setupWindow(this, shouldShowStatusBar, shouldShowNavigationBar)

@JvmName("setupWindowOf")
fun setupWindow(fragment: Fragment, forceUseWindow: Boolean, windowInputSoftMode: Boolean) =
    WindowInsetsUtils.setupWindow(fragment, forceUseWindow, windowInputSoftMode)
