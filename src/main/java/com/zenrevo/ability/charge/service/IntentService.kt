/*
 * Handles callbacks from the GTIntentService push SDK; most of them only log what arrived.
 * Transmitted message data is the one path that does work. The payload bytes are decoded to text,
 * a refresh broadcast is sent, and the text is parsed as JSON for a title and body, falling back
 * to the raw text. The result is then posted as a high-priority notification, but only if
 * POST_NOTIFICATIONS is granted. Notification ids come from a counter held by the service
 * instance.
 */
package com.zenrevo.ability.charge.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.app.TaskStackBuilder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenrevo.ability.charge.MainActivity
import com.zenrevo.ability.charge.R
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import android.util.Log
import app.util.Logger
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class IntentService : GTIntentService() {
    /**
     * Starts at 0, and getAndIncrement hands out 0, 1, 2 and so on, so successive notifications
     * get distinct ids and do not replace one another.
     */
    private val notificationId  = AtomicInteger()
    
    /**
     * Sends an implicit broadcast carrying only the refresh action, with no extras, to tell
     * listeners in the app that new push data arrived.
     */
    private fun sendRefreshBroadcast() {
        val intent = Intent()
        intent.action = "com.zenrevo.ability.charge.MESSAGE_REFRESH"
        sendBroadcast(intent)
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(context: Context, title: String, body: String) {
        val n = NotificationManagerCompat.from(context)
        // Channels exist only from API 26, and this runs on every notification; creating a channel
        // again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "NOTIFICATION_PUSH_MESSAGE"
            val name = getString(R.string.pushMessage)
            val desc = getString(R.string.pushMessageDesc)
            val ch = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
            ch.description = desc
            n.createNotificationChannel(ch)
        }
        val resultIntent = Intent(this, MainActivity::class.java)
        val resultPendingIntent: PendingIntent?
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(resultIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which opens MainActivity with its parent stack; FLAG_IMMUTABLE is
        // required when targeting API 31 and above.
        resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val style = NotificationCompat.BigTextStyle().bigText(body)
        // This channel id must match channelId above, or on API 26 and above the notification goes
        // to a channel that was never created.
        val nb = NotificationCompat.Builder(context, "NOTIFICATION_PUSH_MESSAGE")
            .setSmallIcon(R.drawable.notification_logo)
            .setStyle(style)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
        n.notify(notificationId.getAndIncrement(), nb.build())
    }

    override fun onNotificationMessageArrived(
        context: Context,
        msg: GTNotificationMessage?
    ) {
        Logger.info("onNotificationMessageArrived: msg=$msg")
        if (msg == null) return
        Logger.info("onNotificationMessageArrived: payload=${msg.payload} content=${msg.content} ")
    }

    override fun onNotificationMessageClicked(
        context: Context,
        msg: GTNotificationMessage
    ) {
        Logger.info("onNotificationMessageClicked: msg=$msg")
    }

    override fun onReceiveClientId(
        context: Context,
        cid: String
    ) {
        Logger.info("onReceiveClientId: cid=$cid")
    }

    override fun onReceiveCommandResult(
        context: Context,
        cmdMessage: GTCmdMessage?
    ) {
        Logger.info("onReceiveCommandResult: msg=$cmdMessage")
        if (cmdMessage == null) return
        // 10010: bind alias result
        if (cmdMessage.action != 10010) return
        // Besides the action code, the type check is what makes the cast below succeed.
        if (cmdMessage !is BindAliasCmdMessage) return
        val m = cmdMessage as BindAliasCmdMessage
        Logger.info("bind alias result sn = ${m.sn}, code = ${m.code}")
    }

    override fun onReceiveMessageData(
        context: Context?,
        msg: GTTransmitMessage?
    ) {
        Logger.info("onReceiveMessageData: msg=$msg")
        if (msg == null) return
        if (msg.payload == null) return
        // String(ByteArray) decodes the payload with the platform default charset, which is UTF-8
        // on Android.
        val data = String(msg.payload)
        Logger.info("onReceiveMessageData: payload=$data ")
        if (context == null) return
        // Sent before the JSON parse and the permission check, so listeners are told of new data
        // even when no notification is shown.
        sendRefreshBroadcast()
        // A payload that is not a JSON object gives null here, so both title and body fall back to
        // the whole text: "hello" becomes title "hello" and body "hello". A valid object with a
        // missing key gets "" from optString rather than the raw text: {"body":"x"} gives title ""
        // and body "x".
        val jo = try {
            JSONObject(data)
        } catch (e: Exception) {
            Logger.warn("onReceiveMessageData: e=${Log.getStackTraceString(e)}")
            null
        }
        val title = jo?.optString("title") ?: data
        val msg = jo?.optString("body") ?: data
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            Logger.warn("no permission")
            return
        }
        showNotification(context, title, msg)
    }

    override fun onReceiveOnlineState(
        context: Context,
        online: Boolean
    ) {
        Logger.info("onReceiveOnlineState: online=$online")
    }

    override fun onReceiveServicePid(
        context: Context,
        pid: Int
    ) {
        Logger.info("onReceiveServicePid: pid=$pid")
    }

    companion object {
    }
}
