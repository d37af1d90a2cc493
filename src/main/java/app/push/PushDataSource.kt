package app.push

import android.content.Context
import com.igexin.sdk.PushManager

/** Binds the signed-in user's id as this device's push alias, and drops it at sign-out. */
class PushDataSource(private val context: Context) {

    fun bind(userId: String): Boolean =
        PushManager.getInstance().bindAlias(context, userId, userId)

    fun unbind(userId: String, inactive: Boolean): Boolean =
        PushManager.getInstance().unBindAlias(context, userId, inactive, userId)
}
