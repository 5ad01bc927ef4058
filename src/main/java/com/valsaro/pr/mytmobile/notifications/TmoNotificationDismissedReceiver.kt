package com.valsaro.pr.mytmobile.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.extensions.toMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the delete intent of a push notification the user swiped away. For an Adobe campaign
 * push the dismissal is reported as a response that did not open the app.
 */
class TmoNotificationDismissedReceiver : BroadcastReceiver(), KoinComponent {

    private val notificationManager: TmoNotificationManager by inject()
    private val asyncFusionReporter: AsyncFusionReporter by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        TmoLog.d("<PushNotifications> notification dismissed")
        if (notificationManager.isAdobeCampaignNotification(extras.toMap())) {
            asyncFusionReporter.handleNotificationResponse(intent, false, null)
        }
    }
}
