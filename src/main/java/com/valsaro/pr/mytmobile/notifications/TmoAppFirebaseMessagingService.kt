/*
 * Receives Firebase Cloud Messaging callbacks and turns them into event-bus traffic. Incoming
 * messages are broadcast at once through TmoBusEventsNotifications. A refreshed token is wrapped
 * in an FcmToken event and is not broadcast directly. Instead it is passed to the injected
 * EventBusReplayHandler along with the "asdk.event.initialized" event name.
 */
package com.valsaro.pr.mytmobile.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TmoAppFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        TmoLog.d("<PushNotifications> message received: $remoteMessage")
        // No filtering happens here: every received message is forwarded as-is, whatever its
        // content.
        TmoBusEventsNotifications.sendNotificationReceived(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        TmoLog.d("<PushNotifications> FirebaseToken received: $newToken")
        val fcmToken = TmoBusEventsNotifications.Companion.FcmToken()
        fcmToken.fcmToken = newToken
        val event = BusEvent(TmoBusEventsNotifications.TOKEN_REFRESHED, fcmToken)
        // The delegate is lazy, so Koin resolves the handler only when a new token arrives.
        val replayHandler: EventBusReplayHandler by inject()
        replayHandler.addReplayBusEventAfter(event, "asdk.event.initialized")
    }
}
