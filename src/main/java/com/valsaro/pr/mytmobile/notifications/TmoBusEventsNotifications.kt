/*
 * Defines the event names and payload types for push-notification bus traffic, plus helpers that
 * broadcast them. The companion is a Koin component whose EventBus is injected lazily, so Koin
 * must be started before the first broadcast. Each helper wraps its argument in a mutable
 * BusEventData holder and sends it on the default scope. TOKEN_REFRESHED has no helper here;
 * callers build that event themselves.
 */
package com.valsaro.pr.mytmobile.notifications

import com.google.firebase.messaging.RemoteMessage
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TmoBusEventsNotifications {
    companion object : KoinComponent {
        const val FCM_REGISTRATION_COMPLETE = "notifications.register"
        const val TOKEN_REFRESHED = "notifications.token.refreshed"
        const val NOTIFICATION_RECEIVED = "notifications.received"

        private val eventBus: EventBus by inject()

        /**
         * Called when FCM registration completes
         */
        fun broadcastFcmRegistrationCompleted(token: String) {
            TmoLog.d("<PushNotifications> fcm_token: $token")

            // The full token string goes to the debug log before the event is broadcast.
            eventBus.broadcastDefaultScope(BusEvent(FCM_REGISTRATION_COMPLETE, FcmToken().apply { this.fcmToken = token }))
        }

        /**
         * Broadcast that a notification has been received
         */
        fun sendNotificationReceived(remoteMessage: RemoteMessage) {
            eventBus.broadcastDefaultScope(BusEvent(NOTIFICATION_RECEIVED, NotificationReceived().apply { this.remoteMessage = remoteMessage }))
        }

        /**
         * Fields are nullable vars so an empty instance can be created and then filled through
         * apply, as both helpers do.
         */
        class FcmToken: BusEventData {
            var fcmToken: String? = null

            override fun toString(): String = "FcmToken(fcmToken=$fcmToken)"
        }

        class NotificationReceived: BusEventData {
            var remoteMessage: RemoteMessage? = null

            override fun toString(): String = "NotificationReceived(remoteMessage=$remoteMessage)"
        }
    }
}
