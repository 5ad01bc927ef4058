/*
 * Routes push-notification events from the app's event bus to analytics, Fusion reporting, the
 * messaging SDK and the notification manager. init starts a coroutine that runs
 * listenForBusEvents, which collects the bus's event flow and passes each event to handleBusEvent.
 * handleBusEvent switches on the event's name string and ignores any name it does not list. Token
 * events update the analytics registration ID and the Fusion push identifier, while
 * received-notification events go to TmoNotificationManager.
 */
package com.valsaro.pr.mytmobile.notifications

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.notifications.TmoBusEventsNotifications.Companion.FcmToken
import com.valsaro.pr.mytmobile.notifications.TmoBusEventsNotifications.Companion.NotificationReceived
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class TmoNotificationBusEventListener(
    private val eventBus: EventBus,
    private val loginManager: LoginManager,
    private val messagingManager: Lazy<MessagingManager>,
    private val tmoNotificationManager: TmoNotificationManager,
    private val asyncFusionReporter: AsyncFusionReporter,
    private val authMode:  Lazy<AuthMode>
) {
    /**
     * Both the bus collector and the messaging registration run in this scope, which is named
     * after the class.
     */
    private val scope = CoroutineScopeBuilder.build(TmoNotificationBusEventListener::class.java.simpleName)

    fun handleBusEvent(busEvent: BusEvent) {
        when (busEvent.name) {
            "notifications.token.refreshed" -> {
                TmoLog.d("<PushNotifications> event TOKEN_REFRESHED")
                val fcmTokenEntity = busEvent.getData<FcmToken>()
                val fcmToken = fcmTokenEntity?.fcmToken
                // A missing or blank token skips only the analytics and Fusion updates in this
                // branch.
                if (!fcmToken.isNullOrBlank()) {
                    // Update the app's FCM token in the Adobe registration ID field
                    AnalyticsSDK.setRegistrationID(fcmToken)
                    // Update the Adobe push identifier in Fusion
                    val currentAdobePushIdentifier = asyncFusionReporter.getAdobePushIdentifier()
                    // A write happens whenever the stored identifier differs from the token. For
                    // example, a stored "abc" with token "abc" skips the write, while a stored
                    // null or "old" with token "abc" stores "abc".
                    if (currentAdobePushIdentifier.isNullOrBlank() ||
                        asyncFusionReporter.getAdobePushIdentifier() != fcmToken) {
                        asyncFusionReporter.setAdobePushIdentifier(fcmToken)
                    }
                }
                TmoLog.d("<PushNotifications> on event TOKEN_REFRESHED, registering EvdeDex")
                // EvdeDex registration runs whenever the auth mode allows it, even when the
                // event carried no usable token.
                if (authMode.value.isAuth())
                {
                    // Registration is launched rather than awaited, so handleBusEvent returns at
                    // once. Any Throwable from the SDK is caught and logged inside the coroutine.
                    scope.launch {
                        try {
                            // The lazy messaging manager is first resolved here, and only when the
                            // auth mode allows registration.
                            messagingManager.value.messaging.registerForPushNotifications(
                                loginManager.getMsisdn(), loginManager.getUuid()
                            )
                        } catch (e: Throwable) {
                            TmoLog.e("<PushNotifications> error occurred when registering for messaging push notifications $e")
                        }
                    }
                }
                else
                {
                    TmoLog.w("<PushNotifications> Auth mode is unauth. Messaging SDK blocked from registering for push notifications when FCM token refreshed.")
                }
            }
            "login.event.user_logout_complete" -> {
                // This branch only logs; no SDK call is made on logout.
                TmoLog.d("<PushNotifications> event UNREGISTER, un-initializing EvdeDex SDK ")
            }
            "notifications.received" -> {
                TmoLog.d("<PushNotifications> event NOTIFICATION_RECEIVED")
                val notificationDataEntity = busEvent.getData<NotificationReceived>()
                val notificationData = notificationDataEntity?.remoteMessage
                // If the payload or its remote message is null, the event is dropped silently.
                if (notificationData != null) {
                    TmoLog.d("<PushNotifications> event NOTIFICATION_RECEIVED: ${notificationData.data}")
                    tmoNotificationManager.handleReceivedNotification(notificationData)
                }
            }
            "notifications.register" -> {
                TmoLog.d("<PushNotifications> event REGISTER, registering for FCM push notifications")
                val fcmTokenEntity = busEvent.getData<FcmToken>()
                val fcmToken = fcmTokenEntity?.fcmToken
                if (!fcmToken.isNullOrBlank()) {

                    // In the foreground the token always overwrites the registration ID. In the
                    // background it only fills an empty one. For example, with a stored "A" and
                    // token "B", the background keeps "A" and the foreground sets "B".
                    if (!ApplicationLifecycleObserver.isInForeground()) {
                        // In the background, keep an already stored registration ID.
                        val registeredToken = AnalyticsSDK.getRegistrationID()
                        // Only set the analytics registration ID when not already set
                        if (registeredToken.isNullOrEmpty()) {
                            AnalyticsSDK.setRegistrationID(fcmToken)
                        }
                    } else {
                        AnalyticsSDK.setRegistrationID(fcmToken)
                    }

                    // Update the Fusion push identifier only while in the foreground
                    if (ApplicationLifecycleObserver.isInForeground()) {
                        val currentAdobePushIdentifier = asyncFusionReporter.getAdobePushIdentifier()
                        if (currentAdobePushIdentifier.isNullOrBlank() ||
                            asyncFusionReporter.getAdobePushIdentifier() != fcmToken) {
                            asyncFusionReporter.setAdobePushIdentifier(fcmToken)
                        }
                    }
                }
            }

        }
    }

    /**
     * Suspends for as long as the bus flow emits. Events are handled one at a time in the
     * collector, so slow work in handleBusEvent delays later events. onCompletion logs when
     * collection ends, including on cancellation.
     */
    suspend fun listenForBusEvents() {
        eventBus.events
            .onSubscription {
                TmoLog.d("<PushNotifications> EventBus: ${this@TmoNotificationBusEventListener::class.simpleName}: Subscribed to event bus")
            }
            .onCompletion {
                TmoLog.d("<PushNotifications> EventBus: ${this@TmoNotificationBusEventListener::class.simpleName}: Done listening to event bus")
            }
            .collect { event ->
                handleBusEvent(event)
            }
    }

    fun init() {
        // Each call launches another collector, so calling init twice would handle every event
        // twice.
        scope.launch {
            listenForBusEvents()
        }
    }

}
