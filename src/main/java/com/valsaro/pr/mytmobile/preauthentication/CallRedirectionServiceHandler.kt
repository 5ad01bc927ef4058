/*
 * On Android 10 and later, runs the pre-authentication check for every outgoing call as a call
 * redirection service. It never changes or holds the call. The controller reports back through
 * allowPreAuth, which may post a notification and then unregisters the controller.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.net.Uri
import android.os.Build
import android.telecom.CallRedirectionService
import android.telecom.PhoneAccountHandle

import androidx.annotation.RequiresApi

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.intent.LaunchIntent
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBuilder

@RequiresApi(Build.VERSION_CODES.Q)
class CallRedirectionServiceHandler : CallRedirectionService(), PreAuthenticationController.PreAuthCallback {
    lateinit var preAuthController: PreAuthenticationController

    /**
     * Shows the notification only when the result is allowed and a base context exists, but
     * unregisters the controller in both cases.
     */
    override fun allowPreAuth(allowed: Boolean) {
        if (allowed && baseContext != null) {
            val builder: TmoNotificationBuilder = TmoNotificationBuilder()
            builder.createPreAuthNotification(baseContext!!)
        }
        preAuthController.unregister()
    }

    /**
     * Each service instance gets its own controller, created before any call arrives.
     */
    init {
        preAuthController = PreAuthenticationController()
    }

    override fun onPlaceCall(uri: Uri, phoneAccountHandle: PhoneAccountHandle, allowInterractiveResponse: Boolean) {

        // Errors in the pre-auth check are only logged, so a failure here cannot block the call.
        try {
            val phoneNumber = uri.schemeSpecificPart

            TmoLog.d("<PreAuthentication> " + " phoneNumber " + phoneNumber)
            LaunchIntent.setHeadless(this.javaClass.simpleName)
            preAuthController.isPreAuthAllowed(phoneNumber, this)
        } catch (e: Exception) {
            TmoLog.e("<PreAuthentication> " + "failed to execute: " + e)
        }
        // Always reached, even after an exception, so the call proceeds unmodified whatever the
        // pre-auth result.
        placeCallUnmodified()
    }
}
