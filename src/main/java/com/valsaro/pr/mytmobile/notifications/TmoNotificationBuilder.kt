/*
 * Builds and posts system notifications for push payloads and pre-authentication prompts, and can
 * show an in-app alert dialog instead. createDefaultNotification and createPreAuthNotification
 * wrap their tap (and dismiss) targets in PendingIntents and hand off to showNotification.
 * showNotification checks the channel through the lazily injected TmoNotificationManager,
 * assembles a NotificationCompat notification and passes it to postNotification. postNotification
 * posts it under the given id and, when TalkBack is on, announces its text. The open and dismiss
 * intents each get extras built from the same payload map by createExtras, and both create methods
 * log any exception instead of throwing it.
 */
package com.valsaro.pr.mytmobile.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.random.Random
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.extensions.notificationManager
import com.valsaro.pr.mytmobile.extensions.isTalkBackAccessibilityEnabled
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthActivity
import com.valsaro.pr.mytmobile.utils.TmoAppAlertView

import java.util.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TmoNotificationBuilder : KoinComponent {
    /**
     * Resolved through Koin on the first read of the getter below, not when the builder is
     * constructed.
     */
    private val notificationManagerLazy: Lazy<TmoNotificationManager> = inject()

    private val notificationManager: TmoNotificationManager
        get() = notificationManagerLazy.value

    fun createCommissionAlert(notification: RemoteMessage.Notification) {
        // The dialog appears only when both title and body are non-null and non-empty; otherwise
        // the message is dropped without a log.
        if (!notification.title.isNullOrEmpty() && !notification.body.isNullOrEmpty())
            TmoAppAlertView.displayAlertDialog(KoinStatic.appContext, notification.title, notification.body)
    }

    fun createDefaultNotification(
        notificationChannelId: String,
        notificationTitle: String,
        notificationBody: String,
        data: Map<String, String>
    ) {
        try {
            // Returning here skips building both PendingIntents; showNotification repeats the same
            // channel check before it builds anything.
            if (!notificationManager.areTmoNotificationsEnabled(notificationChannelId)) {
                TmoLog.d("<PushNotifications> areTmoNotificationsEnabled: false. notificationChannelId: $notificationChannelId ")
                return
            }

            val requestCode = Random.nextInt()
            // A requestCode of its own per notification keeps FLAG_CANCEL_CURRENT from cancelling
            // the PendingIntents of older notifications still on screen;
            // FLAG_IMMUTABLE stops receivers from altering the extras.
            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val openActionIntent = PendingIntent.getActivity(KoinStatic.appContext, requestCode, createOpenIntentForNotification(data), flags)

            // The dismiss broadcast reuses the requestCode and the same flags; it is a different
            // component from the activity, so it does not replace the open intent.
            val dismissIntent = PendingIntent.getBroadcast(KoinStatic.appContext, requestCode, createDismissIntent(data), flags)
            // A fresh random id per call posts each push as its own notification instead of
            // replacing an earlier one; PRIORITY_MAX matters on Android versions before channels,
            // where channel importance does not apply.
            showNotification(
                Random.nextInt(),
                notificationChannelId,
                notificationTitle,
                notificationBody,
                contentIntent = openActionIntent,
                dismissIntent = dismissIntent,
                priority = NotificationCompat.PRIORITY_MAX
            )
        } catch (exception: Exception) {
            // Any failure, including in createExtras or the manager lookups, ends here, so callers
            // never see an exception.
            TmoLog.e("<PushNotifications> error while trying to display notification: ${exception.message}", exception)
        }
    }

    /**
     * Copies title, body and CTA id from the payload, then branches on whether the "_mId" key
     * exists; for example {"_mId":"a","_dId":""} takes the first branch but adds nothing more,
     * because the delivery id is empty.
     */
    private fun createExtras(data: Map<String, String>): Bundle {
        val notificationTitle = notificationManager.getTitleFromNotificationPayload(data)
        val notificationBody = notificationManager.getBodyFromNotificationPayload(data)
        val ctaId: String = notificationManager.getCTAFromNotificationPayload(data)

        TmoLog.d("<PushNotifications> intent notification title: $notificationTitle")
        TmoLog.d("<PushNotifications> intent notification body: $notificationBody")
        TmoLog.d("<PushNotifications> intent notification cta_id: $ctaId")

        val bundle = Bundle()
        bundle.putString("notification_title", notificationTitle)
        bundle.putString("notification_body", notificationBody)
        bundle.putString("cta_id", ctaId)

        when (data.containsKey("_mId")) {
            true -> {
                // The key is present, but the map lookup is still nullable, so a missing value
                // falls back to "".
                val broadlogId: String = data["_mId"] ?: ""
                val deliveryId = data["_dId"] ?: ""

                TmoLog.d("<PushNotifications> intent notification broadlogId: $broadlogId")
                TmoLog.d("<PushNotifications> intent notification deliveryId: $deliveryId")

                // The user-info map is added only when both ids are non-empty; otherwise the
                // bundle holds just the three common strings.
                if (broadlogId.isNotEmpty() && deliveryId.isNotEmpty()) {
                    val notificationPushInfoHashMap = HashMap<String, String>()
                    notificationPushInfoHashMap["broadlogId"] = broadlogId
                    notificationPushInfoHashMap["deliveryId"] = deliveryId
                    // A HashMap is used because putSerializable needs a Serializable value.
                    bundle.putSerializable("NOTIFICATION_USER_INFO", notificationPushInfoHashMap)
                    TmoLog.d("<PushNotifications> intent notification has adobe campaign mId & dIds ")
                }
            }
            // Without "_mId", every campaign field is written, and missing keys become "" so
            // readers always find a string; "_xdm" is stored under two keys.
            false -> {
                val campaignId = notificationManager.getCampaignIdFromNotificationPayload(data)
                val messageId = notificationManager.getMessageIdFromNotificationPayload(data)

                bundle.putString("adb_title", data["adb_title"] ?: "")
                bundle.putString("adb_body", data["adb_body"] ?: "")
                bundle.putString("adb_a_type", data["adb_a_type"] ?: "")
                bundle.putString("adb_n_priority", data["adb_n_priority"] ?: "")
                bundle.putString("_xdm", data["_xdm"] ?: "")
                bundle.putString("adobe_xdm", data["_xdm"] ?: "")
                bundle.putString("campaignId", campaignId)
                bundle.putString("messageId", messageId)
                bundle.putBoolean("adobe_firebase_notification", true)
                bundle.putBoolean("adobe_intent_from_push", true)

                TmoLog.d("<PushNotifications> intent notification messageId: $messageId")
                TmoLog.d("<PushNotifications> intent notification xdm: ${data["_xdm"]}")
                TmoLog.d("<PushNotifications> intent notification has adobe campaign & message ids")

            }
        }
        return bundle
    }

    private fun createDismissIntent(data: Map<String, String>): Intent {
        // Explicit intent for the dismiss receiver; createExtras runs again here, so the manager
        // parses the payload a second time.
        return Intent(KoinStatic.appContext, TmoNotificationDismissedReceiver::class.java).also {
            it.putExtras(createExtras(data))
        }
    }

    fun createOpenIntentForNotification(data: Map<String, String>): Intent {
        // ACTION_VIEW is set on the activity intent only; the dismiss intent carries no action.
        return Intent(KoinStatic.appContext, TmoNotificationActivity::class.java).also {
            it.action = Intent.ACTION_VIEW
            it.putExtras(createExtras(data))
        }
    }

    /**
     * ttl is handed to setTimeoutAfter, so the notification removes itself after that many
     * milliseconds; uuid only tags the analytics calls.
     */
    fun createPreAuthNotification(context: Context, title: String, ttl: Long, uuid: UUID) {
        try {
            val requestCode = 0
            // Request code 0 with the same intent on every call, without an update or cancel flag,
            // so the system can hand back the existing PendingIntent.
            val openActionIntent = PendingIntent.getActivity(context, requestCode, Intent(context, PreAuthActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            val notificationCustomContent = RemoteViews(context.packageName, R.layout.preauth_custom_notification)
            notificationCustomContent.setTextViewText(R.id.notification_text, title)

            // No title is passed: the custom layout shows the text, and passing it as body also
            // sets content text, big-text style and the TalkBack announcement.
            showNotification(
                Random.nextInt(),
                context.getString(R.string.auth_notification_channel_id),
                body = title,
                content = notificationCustomContent,
                ttl = ttl,
                contentIntent = openActionIntent,
                priority = NotificationCompat.PRIORITY_MAX
            )
            // Recorded whenever showNotification returns, including when it returned early because
            // the channel check failed.
            Analytics.pageViewAdobe("Native", context.getString(R.string.page_id_pre_authentication_notification_created), TmoNotificationBuilder::class.java, uuid)
        } catch (exception: Exception) {
            // The failure message is formatted into the page id string resource.
            Analytics.pageViewAdobe("Native", context.getString(R.string.page_id_pre_authentication_notification_created_failed, "error while trying to display pre auth notification: ${exception.message}"), TmoNotificationBuilder::class.java, uuid)
            TmoLog.e("<PushNotifications> <PreAuthentication> error while trying to display pre auth notification: ${exception.message}")
        }
    }

    /**
     * Every optional part is applied only when it is non-null (title and body also non-empty), so
     * callers pass just what they need.
     */
    fun showNotification(
        notificationUniqueId: Int,
        channelId: String,
        title: String? = null,
        body: String? = null,
        content: RemoteViews? = null,
        ttl: Long? = null,
        contentIntent: PendingIntent? = null,
        dismissIntent: PendingIntent? = null,
        priority: Int
    ) {
        // A disabled channel ends the call silently, which also skips the TalkBack announcement.
        if (!notificationManager.areTmoNotificationsEnabled(channelId)) {
            TmoLog.d("<PushNotifications> areTmoNotificationsEnabled: false. channelId: $channelId ")
            return
        }

        TmoLog.d("<PushNotifications> channelId: $channelId, title: $title, body: $body, content: $content, ttl: $ttl, contentIntent: $contentIntent, dismissIntent: $dismissIntent, priority: $priority")

        // setAutoCancel removes the notification when tapped; the same drawable is decoded as the
        // large icon and used as the small icon.
        val builder = NotificationCompat.Builder(KoinStatic.appContext, channelId)
            .setLargeIcon(BitmapFactory.decodeResource(KoinStatic.appContext.resources, R.drawable.ic_tmobile_logo_white))
            .setSmallIcon(R.drawable.ic_tmobile_logo_white)
            .setColor(ContextCompat.getColor(KoinStatic.appContext, R.color.magenta))
            .setAutoCancel(true)
            .setPriority(priority)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }

        // The delete intent fires when the user swipes the notification away, reaching
        // TmoNotificationDismissedReceiver for default pushes.
        if (dismissIntent != null) {
            builder.setDeleteIntent(dismissIntent)
        }

        // Text announced by TalkBack once the notification is posted
        val textBuilder = StringBuilder()

        if (!title.isNullOrEmpty()) {
            builder.setContentTitle(title)
            textBuilder.append(title)
        }

        if (!body.isNullOrEmpty()) {
            builder.setContentText(body)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
            textBuilder.append(body)
        }

        // A custom RemoteViews replaces the standard layout, so the title and text set above may
        // not be visible.
        if (content != null) {
            builder.setContent(content)
        }

        // Null means no timeout; the notification stays until dismissed or tapped.
        if (ttl != null) {
            builder.setTimeoutAfter(ttl)
        }

        val notification: Notification = builder.build()
        postNotification(notificationUniqueId, notification, textBuilder.toString())
    }

    private fun postNotification(
        notificationUniqueId: Int,
        notification: Notification,
        talkBackText: String
    ) {
        // Posting with an id already in use replaces that notification.
        KoinStatic.appContext.notificationManager.notify(notificationUniqueId, notification)
        TmoLog.d("<PushNotifications> push notification displayed")

        // A TYPE_ANNOUNCEMENT event makes TalkBack speak the text right away; when title and body
        // were both null or empty, it sends an empty string.
        if (KoinStatic.appContext.accessibilityManager.isTalkBackAccessibilityEnabled()) {
            val accessibilityEvent = AccessibilityEvent.obtain()
            accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            accessibilityEvent.className = accessibilityEvent.javaClass.name
            accessibilityEvent.packageName = KoinStatic.appContext.packageName
            accessibilityEvent.text.add(talkBackText)
            KoinStatic.appContext.accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }
}
