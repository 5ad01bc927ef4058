/*
 * Posts a local notification that opens DeeplinkActivity with a fixed deeplink when WorkManager
 * runs the delayed switching request. SwitchNotificationWorker reads the title and message that
 * NotificationWorkerRepositoryImpl put into its input Data and passes them to
 * showDeeplinkNotification. That helper first makes sure the notification channel exists, then
 * builds a tap intent and posts only when the permission check passes. Both helpers catch and log
 * every exception, so the worker reports success whether or not anything was shown.
 */
package com.valsaro.giffen.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_MESSAGE_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_TITLE_KEY
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valsaro.giffen.R
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity

/**
 * Extends Worker rather than CoroutineWorker, so doWork runs synchronously on a WorkManager
 * background thread.
 */
class SwitchNotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Missing keys fall back to empty strings, so a notification still posts, with blank text.
        val title = inputData.getString(SWITCHING_NOTIFICATION_TITLE_KEY) ?: ""
        val message = inputData.getString(SWITCHING_NOTIFICATION_MESSAGE_KEY) ?: ""

        // The fixed id 1001 means a later run replaces the earlier notification instead of adding
        // a second one.
        showDeeplinkNotification(
            applicationContext,
            "https://www.carrier.example/app/home/prospect_switching?analyticsCode=notification_switching",
            1001,
            title,
            message
        )

        // Returned even when posting was skipped or failed, so WorkManager never retries this
        // request.
        return Result.success()
    }
}

/**
 * Shared by channel creation and the notification builder, so the notification posts on the
 * channel just created.
 */
private const val channelId2 = "giffen_prospect_switching"

/**
 * Called before every post; creating a channel whose id already exists does not add a second
 * channel. On Android 8.0 and later the channel's importance and badge setting decide how the
 * notification behaves.
 */
fun createNotificationChannel2(appContext: Context) {
    try {
        TmoLog.d("Giffen Creating Giffen Notification Channel - $channelId2")
        val channelName = "Prospect - Switching"
        val channelDescription = "Prospect - Switching"
        val notificationChannel: NotificationChannelCompat = NotificationChannelCompat.Builder(
            channelId2,
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
            .setName(channelName)
            .setShowBadge(false)
            .setDescription(channelDescription)
            .build()
        TmoLog.d("Giffen Giffen Notification Channel - ID: ${notificationChannel.id}  Description: ${notificationChannel.description} Importance: ${notificationChannel.importance}")
        NotificationManagerCompat.from(appContext).createNotificationChannel(notificationChannel)
    } catch (e: Exception) {
        TmoLog.e("Giffen Exception Creating Giffen Notification Channel - $channelId2 : Exception - $e")
    }
}

fun showDeeplinkNotification(context: Context, deeplink: String, notificationId: Int, title: String, desc: String) {
    try {
        createNotificationChannel2(context)
        TmoLog.d("Giffen Performing the Giffen Notification Work request on channel - $channelId2")
        val intent = Intent(context, DeeplinkActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK makes
        // the deeplink screen start on a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.data = Uri.parse(deeplink)
        // Android 12 and later require a mutability flag. With request code 0 and no update flag,
        // an existing PendingIntent for an equal intent and URI is reused.
        val flags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(context, 0, intent, flags)
        TmoLog.d("Giffen Building the Giffen Notification - $channelId2")
        // BigTextStyle shows the full description when expanded, and auto-cancel dismisses the
        // notification on tap. PRIORITY_DEFAULT takes effect only below Android 8.0, where
        // channels do not exist.
        val builder = NotificationCompat.Builder(context, channelId2)
            .setSmallIcon(R.drawable.ic_tmo_logo_magenta)
            .setContentTitle(title)
            .setContentText(desc)
            .setStyle(NotificationCompat.BigTextStyle().bigText(desc))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
        TmoLog.d("Giffen Sending the Giffen Notification")
        // Only post when the notification permission has been granted
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
        ) {
            // Posting with an id that is already shown updates that notification in place.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    } catch (e: Exception) {
        // Intent, builder and notify failures are logged here and swallowed, so the worker never
        // sees them.
        TmoLog.d("Giffen Giffen Notification Exception Occurred - ${e.message}")
    }
}
