/*
 * Background work that shows one deeplink notification built from the id, title and message in its
 * input data, then reports success.
 */
package com.valsaro.giffen.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class NetworkPassportNotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // A missing id key gives 0, and a missing title or message gives an empty string; an id
        // that isn't an integer string makes toInt throw NumberFormatException.
        showDeeplinkNotification(
            context = applicationContext,
            deeplink = "https://www.carrier.example/app/home/prospect_trial?analyticsCode=notification_networkpass",
            notificationId = inputData.getString("network_passport_notification_id_key")?.toInt() ?: 0,
            title = inputData.getString("network_passport_notification_title_key") ?: "",
            desc = inputData.getString("network_passport_notification_message_key") ?: ""
        )

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
