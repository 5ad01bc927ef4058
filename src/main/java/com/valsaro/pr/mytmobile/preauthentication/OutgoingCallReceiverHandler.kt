/*
 * Handles outgoing-call broadcasts on Android versions before 10 and runs the same
 * pre-authentication check as the call redirection service. onReceive stores the context and hands
 * the dialed number to the controller. The controller's callback, allowPreAuth, then uses that
 * stored context to post a notification and unregisters the controller.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.intent.LaunchIntent
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBuilder

class OutgoingCallReceiverHandler : BroadcastReceiver(), PreAuthenticationController.PreAuthCallback {
    lateinit var preAuthController: PreAuthenticationController
    /**
     * Set only in onReceive and stays null until then, so allowPreAuth skips the notification if
     * called earlier.
     */
    var context: Context? = null

    override fun allowPreAuth(allowed: Boolean) {
        if (allowed && context != null) {
            val builder: TmoNotificationBuilder = TmoNotificationBuilder()
            builder.createPreAuthNotification(context!!)
        }
        preAuthController.unregister()
    }

    init {
        preAuthController = PreAuthenticationController()
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //just do nothing and continue call as is
            //call will be handled by call redirect service instead
            return
        }
        try {
            // Null when the intent or the phone-number extra is missing; the null is passed on to
            // the controller as is.
            val outgoingNumber = intent?.getStringExtra(Intent.EXTRA_PHONE_NUMBER)

            TmoLog.d("<PreAuthentication> " + " phoneNumber " + outgoingNumber)

            // Must be stored before isPreAuthAllowed, because the callback reads it to build the
            // notification.
            this.context = context

            LaunchIntent.setHeadless(this.javaClass.simpleName)

            preAuthController.isPreAuthAllowed(outgoingNumber, this)
        } catch (e: Exception) {
            TmoLog.e("<PreAuthentication> " + "failed to execute: " + e)
        }
    }
}
