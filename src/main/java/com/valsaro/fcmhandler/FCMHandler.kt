/*
 * Declares the deprecated contract for handling an incoming FCM message together with optional
 * OAuth parameters, where implementations may throw ASDKException.
 */
package com.valsaro.fcmhandler

import com.google.firebase.messaging.RemoteMessage
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlin.jvm.Throws

@Deprecated("User FCMRepository going forward.")
interface FCMHandler {

    @Throws(ASDKException::class)
    fun onMessageReceived(remoteMessage: RemoteMessage?,
                          oauthParams: Map<String, String>?)
}
