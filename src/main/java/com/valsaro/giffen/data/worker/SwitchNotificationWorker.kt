package com.valsaro.giffen.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_MESSAGE_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_TITLE_KEY

/**
 * Posts the switching notification that NotificationWorkerRepositoryImpl schedules after its
 * AEM-defined delay.
 */
class SwitchNotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Missing input falls back to empty text, so the notification is still posted rather than
        // the work failing.
        val title = inputData.getString(SWITCHING_NOTIFICATION_TITLE_KEY) ?: ""
        val message = inputData.getString(SWITCHING_NOTIFICATION_MESSAGE_KEY) ?: ""

        showDeeplinkNotification(
            applicationContext,
            "https://www.carrier.example/app/home/prospect_switching?analyticsCode=notification_switching",
            1001,
            title,
            message
        )

        // Always reports success, so WorkManager never retries this work.
        return Result.success()
    }
}
