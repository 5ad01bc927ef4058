package com.evdedex.messaging.wm

import android.content.Context
import android.content.Intent

/**
 * Tells the app's processes that a brand's welcome message is due: a broadcast limited to this
 * app's package, so the conversation screen hears it whichever process shows it.
 */
object WelcomeMessageBroadcastReceiver {

    @JvmStatic
    fun sendWelcomeMessageEvent(context: Context, action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
