package app.ui

import android.content.Context

// Kotlin callers' extension form of PermissionUtils.hasPermissions.

fun Context.hasPermissions(permissions: Array<String>): Boolean = PermissionUtils.hasPermissions(this, permissions)
