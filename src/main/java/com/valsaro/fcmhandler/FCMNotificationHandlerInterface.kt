package com.valsaro.fcmhandler

import androidx.annotation.Keep
import com.google.firebase.messaging.RemoteMessage

/**
 * Interface to be implemented by the client to handle incoming FCM message.
 */
@Keep
interface FCMNotificationHandlerInterface {

    /**
     * Same keys as FCMHandlerImpl's constants; they must stay in step so both handlers route the
     * same payloads.
     */
    companion object NotificationHandlerCompanion {
        const val F_DAT = "Device_Details"
        const val APP_ID = "tmoID"
    }

    /**
     * Handle incoming FCM message
     *
     * @param remoteMessage - FCMmessage which has all the elements required to generate Token.
     * @param oauthParams - potentially required OAuth params.
     */
    @Keep
    fun onMessageReceived(remoteMessage: RemoteMessage,
                          oauthParams: Map<String,String>?)
}
