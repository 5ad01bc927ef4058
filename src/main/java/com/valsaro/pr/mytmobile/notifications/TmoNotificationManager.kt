/*
 * Routes incoming FCM messages to the right handling and reports notification receipt and opens to
 * analytics. A message with device-detail or tmoID keys goes to the FCM handler once the oauth
 * config loads in a coroutine. Adobe-style or heartbeat payloads are reported to Fusion and the
 * analytics SDK as impressions and, unless silent, shown as a notification. Any other message is
 * shown only when it carries a cta_id. Opens come back through pushNotificationAnalytics, which
 * logs a click and, for Adobe payloads, an open. The payload getters resolve titles, bodies and
 * ids by trying keys in a fixed fallback order.
 */
package com.valsaro.pr.mytmobile.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.notificationManager
import com.valsaro.pr.mytmobile.extensions.toMap
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * Context supplies the system notification manager and string resources, and coroutineScope is
 * used only to run the FCM-handler path off the calling thread.
 */
@Suppress("TooManyFunctions", "PrintStackTrace")
class TmoNotificationManager(
    private val context: Context,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val asyncFusionReporter: AsyncFusionReporter,
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * Injected through Koin and used only to decode the _xdm payload string into TmoAdobeXDM when
     * reading campaign and message ids.
     */
    private val json: Json by inject()

    companion object {
        /**
         *  callback handler for FCM token requests
         *  - posts the registration completed event when a token was returned
         */
        fun onTokenTaskComplete(task: Task<String?>) {
            // A failed task is only logged, so no registration event is broadcast.
            if (task.isSuccessful) {
                val result = task.result

                // A successful task with a null or empty token is logged and also not broadcast.
                if (!result.isNullOrEmpty()) {
                    TmoBusEventsNotifications.broadcastFcmRegistrationCompleted(result)
                } else {
                    TmoLog.d("<PushNotifications> token from getInstanceId was: $result")
                }
            } else {
                TmoLog.d("<PushNotifications> getResult for getInstanceId was null")
            }
        }
    }

    /**
     * The integer values go to AnalyticsSDK.trackingNotificationsDataCollector: IMPRESSION is sent
     * when an Adobe message arrives and OPEN when one is opened.
     */
    enum class AdobePushTrackingType(val value: Int) {
        OPEN(1),
        CLICK(2),
        IMPRESSION(7)
    }

    /**
     * Requests the FCM token and handles the result in [onTokenTaskComplete].
     */
    fun registerForPush() {
        TmoLog.d("<PushNotifications>  registerForPush now")
        // The token request is asynchronous, so this returns at once and the result is handled
        // later in onTokenTaskComplete.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onTokenTaskComplete(it)
        }
    }

    /**
     *  Delete unknown notification channels and create ours if not in list
     */
    fun setNotificationChannels() {
        val notificationManager: NotificationManager = context.notificationManager
        val notificationChannels = notificationManager.notificationChannels

        if (!notificationChannels.isNullOrEmpty()) {
            // A channel survives only if its id is in the app or SDK id lists from
            // NotificationConstants or is one of the four literal ids below. Every other channel
            // is deleted.
            notificationChannels.forEach { channel: NotificationChannel ->
                if (!NotificationConstants.getChannelIds(context)
                        .contains(channel.id) && !NotificationConstants.getSdkChannelIds(context)
                        .contains(channel.id) &&
                    channel.id != "tmo-app" &&
                    channel.id != "tmoapp_default_notification_channel" &&
                    channel.id != "tmoapp_auth_notification_channel" &&
                    channel.id != "giffen_prospect_switching"
                ) {
                    notificationManager.deleteNotificationChannel(channel.id)
                    TmoLog.d("<PushNotifications> deleted notificationChannel: ${channel.id}")
                }
            }
        }
        // The list was read before any deletions and compares whole channel objects. If even one
        // expected channel is missing from it, the full list is created again, and Android only
        // updates the name and description of channels that already exist.
        if (!notificationChannels.containsAll(NotificationConstants.getChannels(context))) {
            notificationManager.createNotificationChannels(NotificationConstants.getChannels(context))
            TmoLog.d("<PushNotifications> created notificationChannels")
        }
    }

    /**
     *  check if push notifications is enabled
     */
    fun areTmoNotificationsEnabled(channelId: String? = null): Boolean {
        // Starts as enabled and turns false only on the two checks below. A channel id the system
        // does not know gives a null importance and so still counts as enabled, and so does a null
        // or empty id.
        var b = true
        val notificationManager: NotificationManager = context.notificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            TmoLog.d("<PushNotifications> app notifications have been disabled by user.")
            b = false
        } else if ((channelId?.isNotEmpty() == true)
            && (notificationManager.getNotificationChannel(channelId)?.importance == NotificationManager.IMPORTANCE_NONE)
        ) {
            TmoLog.d("<PushNotifications> notification channel $channelId has been disabled by user.")
            b = false
        }
        return b
    }

    /**
     *  called when communication from fcm is received
     */
    @Throws(ASDKException::class)
    fun handleReceivedNotification(remoteMessage: RemoteMessage) {
        // The checks run in this order, so a message with tmoID and Adobe keys goes only to the
        // FCM handler.
        val data = remoteMessage.data

        // if DEVICE_DETAILS, handle with fcm-handler
        if (data.containsKey("Device_Details") ||
            data.containsKey("tmoID")
        ) {
            // The config loads inside the coroutine, so this method returns before the FCM handler
            // sees the message.
            coroutineScope.launch {
                val config = loadConfigUseCase()
                val oauth = config.tmoId.oauth
                // The oauth entries of the loaded config are copied into a LinkedHashMap, which is
                // passed with the message to the handler.
                val linkedOauthMap = LinkedHashMap<String, String>()
                linkedOauthMap.putAll(oauth)

                val debugSettingsPreferences = DebugSettingsPreferences()
                // The environment picked in the debug settings chooses which FCM handler instance
                // is used.
                val environmentName = debugSettingsPreferences.brassEnvironment.name
                val fcmHandler = FCMHandlerImpl.getInstance(environmentName)
                fcmHandler.onMessageReceived(remoteMessage, linkedOauthMap)
            }
        } else {
            // A heartbeat push takes this path even when it has none of the Adobe keys.
            if (isAdobeCampaignNotification(data) || isAdobeSilentPush(data)) {
                // if Adobe Campaign notification, handle it with Fusion
                displayAdobeCampaignNotification(data)
            } else {
                // A message that matches none of the checks and has no cta_id is dropped without
                // any logging.
                if (data.containsKey("cta_id")) {
                    showNotificationForMessage(remoteMessage, data)
                }
            }
        }
    }

    /**
     * The open intent gets the tracking details before the impression is tracked, so both trackers
     * see the same message id and payload.
     */
    fun displayAdobeCampaignNotification(data: Map<String, String>) {
        val adobeMessageId = getMessageIdFromNotificationPayload(data)
        val intent = TmoNotificationBuilder().createOpenIntentForNotification(data)
        asyncFusionReporter.addPushTrackingDetails(intent, adobeMessageId, data)
        TmoLog.d("<Fusion>  addPushTrackingDetails() called. adobeMessageId: $adobeMessageId, data: $data ")

        // when the notification is received, log a local impression for the campaign.
        asyncFusionReporter.trackAdobeNotification(intent, TmoContractActionType.LOCAL_IMPRESSIONS)
        AnalyticsSDK.trackingNotificationsDataCollector(
            intent,
            AdobePushTrackingType.IMPRESSION.value
        )

        val notificationTitle: String = getTitleFromNotificationPayload(data)
        val notificationBody: String = getBodyFromNotificationPayload(data)

        // A silent push is tracked but never shown. Nothing is shown either when both title and
        // body resolve to empty.
        if (!isAdobeSilentPush(data) && (notificationTitle.isNotEmpty() || notificationBody.isNotEmpty())) {
            TmoNotificationBuilder().createDefaultNotification(
                context.getString(R.string.default_notification_channel_id),
                notificationTitle,
                notificationBody,
                data
            )
        }
    }

    /**
     * Any one criterion is enough. For example, a map holding only adb_body is true, while a map
     * with _mId but no _dId fails the id check.
     */
    fun isAdobeCampaignNotification(map: Map<String, Any?>): Boolean {
        val hasIds =
            map.containsKey("_mId") && map.containsKey("_dId")
        val hasUserInfo = map.containsKey("NOTIFICATION_USER_INFO")
        // see if it has one of the adobe keys as opposed to all
        val hasAdobePayload = hasAdobePayloadKeys(map)

        return hasIds || hasUserInfo || hasAdobePayload
    }

    /**
     * The value is compared as trimmed text, so " 1 " counts as silent, while "true" or 1.0 does
     * not.
     */
    fun isAdobeSilentPush(map: Map<String, Any?>): Boolean {
        return (
            map.containsKey("heartbeat") &&
                map["heartbeat"].toString().trim() == "1"
            )
    }

    private fun hasAdobePayloadKeys(map: Map<String, Any?>): Boolean {
        val hasXdm = map.containsKey("_xdm")
        val hasTitleKey = map.containsKey("adb_title")
        val hasBodyKey = map.containsKey("adb_body")
        return hasXdm || hasTitleKey || hasBodyKey
    }

    /**
     * Falls through only on a missing key. If notification_title is present but empty, the result
     * is empty and title is not tried.
     */
    fun getTitleFromNotificationPayload(data: Map<String, String>): String {
        return data["notification_title"] ?: data["title"] ?: data["adb_title"] ?: ""
    }

    fun getBodyFromNotificationPayload(data: Map<String, String>): String {
        return data["notification_body"] ?: data["body"] ?: data["adb_body"] ?: ""
    }

    /**
     * Uses cta_id, then uri, then an empty string.
     */
    fun getCTAFromNotificationPayload(data: Map<String, String>): String {
        return data["cta_id"] ?: data["uri"] ?: ""
    }

    /**
     * An _mId key is returned as the campaign id even when an _xdm key is also present.
     */
    fun getCampaignIdFromNotificationPayload(data: Map<String, String>): String {
        if (data.containsKey("_mId")) {
            return data["_mId"] ?: ""
        }

        if (data.containsKey("_xdm")) {
            try {
                val decodedXdm = json.decodeFromString<TmoAdobeXDM>(
                    data["_xdm"] as String
                )

                // Any null link in the mixins chain gives an empty string, the same result as a
                // decode failure.
                return decodedXdm.mixins?.exp?.cjm?.messageExecution?.campaignID ?: ""
            } catch (e: Exception) {
                TmoLog.e("<Fusion> getCampaignIdFromNotificationPayload from XDM. error: $e")
                return ""
            }
        }

        return ""
    }

    /**
     * Unlike the campaign getter, this accepts values of any type, such as bundle-derived maps.
     */
    fun getMessageIdFromNotificationPayload(data: Map<String, Any?>): String {
        // prefer the _mId key, else parse the xdm mixins
        if (data.containsKey("_mId")) {
            val messageID = data["_mId"]
            // A non-string _mId, for example an Int 5, is ignored and the _xdm key is tried next.
            if (messageID is String) {
                return messageID
            }
        }

        if (data.containsKey("_xdm")) {
            try {
                val decodedXdm = json.decodeFromString<TmoAdobeXDM>(
                    data["_xdm"] as String
                )

                // An XDM payload that decodes but has no messageID gets a random UUID.
                return decodedXdm.mixins?.exp?.cjm?.messageExecution?.messageID
                    ?: UUID.randomUUID().toString()
            } catch (e: Exception) {
                // A decode failure falls through to the random UUID below. That means two calls on
                // the same payload without an id return different ids.
                TmoLog.e("<Fusion> getMessageIdFromNotificationPayload from XDM. error: $e")
            }
        }

        // we have no message id so just generate one and go on
        return UUID.randomUUID().toString()
    }

    /**
     *  Push notification analytics (including Adobe Campaign push notification analytics)
     *
     *  reads the info contained in the intent extras, using empty strings for missing fields;
     *  for Adobe Campaign notifications the open is also reported to Fusion and the analytics SDK
     */
    fun pushNotificationAnalytics(intent: Intent) {
        // to get here, our intent has an extras, thus the following should be ok
        try {
            // Missing extras throw here. The catch below only logs that, so no analytics are sent.
            val extras = intent.extras!!
            val notificationTitle: String = extras.getString("notification_title", "")
            val notificationBody: String = extras.getString("notification_body", "")
            val ctaId: String = extras.getString("cta_id", "")
            val xdm: String = extras.getString("_xdm", "")
            val adobeCampaignId: String = extras.getString("campaignId", "")
            val adobeMessageType: String = extras.getString("adb_a_type", "")
            val adobePriority: String = extras.getString("adb_n_priority", "")

            // The click event is sent for every open, before the Adobe check, with string extras
            // and qualifying nested maps as its parameters.
            Analytics.notificationClickEvent(notificationTitle, notificationBody, ctaId, extractEventParameters(extras), TmoNotificationManager::class.java)
            // if the extras look like an adobe campaign notification, create our data map and track the push
            if (isAdobeCampaignNotification(extras.toMap())) {
                // The id here is used only in the log line below. Without _mId or a decodable id
                // it is a fresh UUID.
                val adobeMessageId = getMessageIdFromNotificationPayload(extras.toMap())
                val data = mutableMapOf<String, String>()
                data["notification_title"] = notificationTitle
                data["notification_body"] = notificationBody
                data["adb_title"] = notificationTitle
                data["adb_body"] = notificationBody
                data["adb_a_type"] = adobeMessageType
                data["adb_n_priority"] = adobePriority
                data["cta_id"] = ctaId
                data["_xdm"] = xdm
                data["adobe_xdm"] = xdm
                data["messageId"] = adobeMessageId
                data["campaignId"] = adobeCampaignId
                // The order is: first the response with applicationOpened true, then the local
                // open in Fusion, then the OPEN code for the analytics SDK.
                asyncFusionReporter.handleNotificationResponse(intent, true, null)
                TmoLog.d("<Fusion>  handleNotificationResponse() called. applicationOpened: true, adobeMessageId: $adobeMessageId ")

                // when the notification was opened, log a local open for the notification.
                asyncFusionReporter.trackAdobeNotification(intent, TmoContractActionType.LOCAL_OPEN)
                AnalyticsSDK.trackingNotificationsDataCollector(
                    intent,
                    AdobePushTrackingType.OPEN.value
                )
            }
        } catch (ex: Exception) {
            TmoLog.e("<PushNotifications> pushNotificationAnalytics exception: ${ex.message}")
        }
    }

    /**
     * Needs both a non-empty cta_id and a notification part. A data-only message with a cta_id
     * shows nothing.
     */
    private fun showNotificationForMessage(remoteMessage: RemoteMessage, data: Map<String, String>) {
        val notification = remoteMessage.notification
        val ctaId = data["cta_id"]

        if (!ctaId.isNullOrEmpty() && notification != null) {
            if ("tmoapp://commission".equals(ctaId, ignoreCase = true)) {
                TmoNotificationBuilder().createCommissionAlert(notification)
            } else {
                TmoNotificationBuilder().createDefaultNotification(
                    context.getString(R.string.default_notification_channel_id),
                    notification.title ?: "", notification.body ?: "", data
                )
            }
        }
    }

    fun clearNotification() {
        try {
            val notificationManager = context.notificationManager
            // Deletes the tmo-app channel, which setNotificationChannels keeps, and then clears
            // every shown notification. Any failure is logged and not rethrown.
            notificationManager.deleteNotificationChannel("tmo-app")
            notificationManager.cancelAll()
        } catch (ex: Exception) {
            TmoLog.e("<PushNotifications> error clearing the notification stack: $ex")
        }
    }

    private fun extractEventParameters(bundle: Bundle?): List<EventParameter> {
        val listOfParameters = mutableListOf<EventParameter>()
        if (bundle != null) {
            try {
                // Keys are taken in the bundle's own order, and only three value shapes become
                // parameters. All others are skipped with continue.
                for (key in bundle.keySet()) {
                    val eventParameter: EventParameter
                    if (bundle.get(key) is String) {
                        val value = bundle.getString(key, "")
                        eventParameter = EventParameter().withName(key).withValue(value)
                    } else if (key == "NOTIFICATION_USER_INFO" && bundle.get(key) is HashMap<*, *>) {
                        val pushHashMap: HashMap<*, *> = bundle.get(key) as HashMap<*, *>
                        // A user-info map counts only if it holds a String under the key
                        // NOTIFICATION_USER_INFO itself and also has one of the four delivery id
                        // keys.
                        if (pushHashMap[key] is String &&
                            (pushHashMap.containsKey("_mId") || pushHashMap.containsKey("_dId") || pushHashMap.containsKey("broadlogId") || pushHashMap.containsKey("deliveryId"))
                        ) {
                            eventParameter = EventParameter().withName(key).withValue(pushHashMap[key] as String)
                        } else {
                            continue
                        }
                    } else if (key == "_xdm" && bundle.get(key) is HashMap<*, *>) {
                        val xdm: HashMap<*, *> = bundle.get(key) as HashMap<*, *>
                        // An _xdm map counts only if it holds a String under its own _xdm key.
                        if (xdm[key] is String) {
                            eventParameter = EventParameter().withName(key).withValue(xdm[key] as String)
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                    listOfParameters.add(eventParameter)
                }
            } catch (ex: Exception) {
                // An exception ends the loop, and the parameters collected before it are still
                // returned.
                TmoLog.e("<PushNotifications> Error reading and creating eventParameters from notification bundle: ${ex.message}", ex)
            }
        }
        return listOfParameters
    }
}
