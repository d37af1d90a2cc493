package app.ui

import android.content.Context
import android.view.View

// Kotlin callers' extension forms of the statics in ToastUtils.java, with its defaults.

fun Context.showToastFromResource(messageRes: Int) = ToastUtils.showToastFromResource(this, messageRes)

fun Context.showToastView(view: View, gravity: Int) = ToastUtils.showToastView(this, view, gravity)

fun Context.showToastMessage(msg: String) = ToastUtils.showToastMessage(this, msg)
