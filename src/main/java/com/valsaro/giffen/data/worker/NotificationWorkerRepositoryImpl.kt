/*
 * Schedules and cancels delayed local notifications through WorkManager, taking their text and
 * delays from content that AEMRepository supplies. Each schedule method launches a coroutine on
 * the injected dispatcher and checks that the app may show notifications. It then collects the
 * content flow and hands each item to a private enqueue method, which builds input Data and a
 * one-time request for SwitchNotificationWorker or NetworkPassportNotificationWorker. Requests are
 * enqueued as unique work under one name per notification family with REPLACE, and the workers use
 * the companion keys to read the Data back. The cancel methods remove pending work by those names,
 * or clear already posted notifications by id.
 */
package com.valsaro.giffen.data.worker

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The default dispatcher wraps a thread pool named after this class, so scheduling runs off the
 * caller's thread; callers can pass another dispatcher instead.
 */
class NotificationWorkerRepositoryImpl(
    private val context: Context,
    private val aemRepository: AEMRepository,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(NotificationWorkerRepositoryImpl::class.java.simpleName).asCoroutineDispatcher(),
) : NotificationWorkerRepository {

    /**
     * Returns at once; the fetch and enqueue happen in a new coroutine scope built from the
     * dispatcher, so a caller can't await or cancel the scheduling.
     */
    override fun scheduleSwitchingNotification() {
        CoroutineScope(dispatcher).launch {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            TmoLog.d("switching notification enabled=${notificationManager.areNotificationsEnabled()}")
            // When the user has turned notifications off, no content is fetched and no work is
            // enqueued.
            if (notificationManager.areNotificationsEnabled()) {
                // catch handles only failures upstream of it: an error is logged and ends the flow
                // without enqueuing. Every collected item enqueues again, and REPLACE leaves only
                // the last one pending.
                aemRepository.getSwitchContent().fetchDabResData().catch { error ->
                    TmoLog.e("Giffen getSwitchContent() error: $error")
                }.collect {
                    enqueueSwitchNotification(it)
                }
            }
        }
    }

    /**
     * Cancels only pending or running work under this name; a notification the worker has already
     * posted stays shown.
     */
    override fun cancelSwitchNotification() {
        TmoLog.d("Giffen Canceling giffen switching notification worker")
        WorkManager.getInstance(context).cancelUniqueWork(
            SWITCHING_NOTIFICATION_WORKER_ID
        )
    }

    /**
     * Follows the same path as scheduleSwitchingNotification, but the passed enum entry picks
     * which content entry is scheduled.
     */
    override fun scheduleNetworkPassportNotification(notification: NetworkPassportNotification) {
        CoroutineScope(dispatcher).launch {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            TmoLog.d("networkpassport notification enabled=${notificationManager.areNotificationsEnabled()}")
            if (notificationManager.areNotificationsEnabled()) {
                aemRepository.getNetworkPassContent().fetchDabResData().catch { error ->
                    TmoLog.e("Giffen getNetworkPassContent() error: $error")
                }.collect {
                    enqueueNetworkPassportNotification(it, notification)
                }
            }
        }
    }

    override fun cancelNetworkPassportNotification() {
        TmoLog.d("Giffen Canceling giffen network passport notification worker")
        WorkManager.getInstance(context).cancelUniqueWork(
            NETWORK_PASSPORT_NOTIFICATION_WORKER_ID
        )
    }

    /**
     * Uses the context argument, not the injected one. It removes posted notifications for the two
     * listed entries by their id values; NETWORK_PASSPORT_NOTIFICATION_TRIAL_END_ID is not in the
     * list, so its notification is left.
     */
    override fun cancelExistingNetworkPassportNotifications(context: Context) {
        TmoLog.d("Giffen Canceling giffen network passport notifications")
        for (notificationId in listOf(
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID,
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID
        )) {
            NotificationManagerCompat.from(context).cancel(notificationId.id)
        }
    }

    /**
     * The delay is in minutes: triggerTimeIntervalMinutes of 30 makes the worker eligible to run
     * no earlier than 30 minutes after enqueueing.
     */
    private suspend fun enqueueSwitchNotification(content: SwitchAEMContent) {
       TmoLog.d("Giffen Scheduling Giffen Switching Notification")
        val data = Data.Builder()
            .putString(SWITCHING_NOTIFICATION_TITLE_KEY, content.switchLocalNotification.title)
            .putString(SWITCHING_NOTIFICATION_MESSAGE_KEY, content.switchLocalNotification.subTitle)
            .build()
        val work = OneTimeWorkRequestBuilder<SwitchNotificationWorker>()
            .setInputData(data)
            .setInitialDelay(content.switchLocalNotification.triggerTimeIntervalMinutes.toLong(), TimeUnit.MINUTES)
            .build()
        // REPLACE cancels any switching request still pending, so scheduling twice keeps only the
        // newest text and delay.
        WorkManager.getInstance(context).enqueueUniqueWork(
            SWITCHING_NOTIFICATION_WORKER_ID,
            ExistingWorkPolicy.REPLACE,
            work
        )
    }

    /**
     * Expects networkPassLocalNotification to hold entries at indices 0, 1 and 2, mapped as
     * NETWORK_PASSPORT_NOTIFICATION_ID to 0, TRIAL_ABANDONED_ID to 1 and TRIAL_END_ID to 2.
     */
    private suspend fun enqueueNetworkPassportNotification(content: NetworkPassAEMContent, notification: NetworkPassportNotification) {
        TmoLog.d("Giffen Scheduling Giffen NetworkPassport Notification")

        // The when is an expression with no else, so it must cover every enum entry; adding an
        // entry forces a new branch here and in the delay when below.
        val data = when (notification) {
            // The content id goes through toInt() and back to a string, so the worker receives a
            // whole-number string under the id key.
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID ->
                Data.Builder()
                    .putString(
                        NETWORK_PASSPORT_NOTIFICATION_ID_KEY,
                        content.networkPassLocalNotification[0].notificationId.toInt().toString()
                    )
                    .putString(NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY, content.networkPassLocalNotification[0].title)
                    .putString(NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY, content.networkPassLocalNotification[0].subTitle)
                    .build()

            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID ->
                Data.Builder()
                    .putString(
                        NETWORK_PASSPORT_NOTIFICATION_ID_KEY,
                        content.networkPassLocalNotification[1].notificationId.toInt().toString()
                    )
                    .putString(NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY, content.networkPassLocalNotification[1].title)
                    .putString(NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY, content.networkPassLocalNotification[1].subTitle)
                    .build()

            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_END_ID ->
                Data.Builder()
                    .putString(
                        NETWORK_PASSPORT_NOTIFICATION_ID_KEY,
                        content.networkPassLocalNotification[2].notificationId.toInt().toString()
                    )
                    .putString(NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY, content.networkPassLocalNotification[2].title)
                    .putString(NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY, content.networkPassLocalNotification[2].subTitle)
                    .build()
        }

        // The delay is read from the same index as the Data, so text and timing come from one
        // content entry; for example, TRIAL_ABANDONED_ID with triggerTimeIntervalMinutes 1440
        // waits one day.
        val work = OneTimeWorkRequestBuilder<NetworkPassportNotificationWorker>()
            .setInputData(data)
            .setInitialDelay(
                when (notification) {
                    NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID ->
                        content.networkPassLocalNotification[0].triggerTimeIntervalMinutes.toLong()

                    NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID ->
                        content.networkPassLocalNotification[1].triggerTimeIntervalMinutes.toLong()

                    NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_END_ID ->
                        content.networkPassLocalNotification[2].triggerTimeIntervalMinutes.toLong()
                },
                TimeUnit.MINUTES
            )
            .build()
        // All three kinds share one unique name, so scheduling any kind with REPLACE cancels
        // whichever network passport request is still pending, whatever its kind.
        WorkManager.getInstance(context).enqueueUniqueWork(
            NETWORK_PASSPORT_NOTIFICATION_WORKER_ID,
            ExistingWorkPolicy.REPLACE,
            work
        )
    }

    /**
     * Unique-work names and Data keys shared with the workers; changing a key string stops
     * requests that are already enqueued from having their input read back.
     */
    companion object {
        const val SWITCHING_NOTIFICATION_WORKER_ID = "switching_notification_worker"
        const val SWITCHING_NOTIFICATION_TITLE_KEY = "switching_notification_title_key"
        const val SWITCHING_NOTIFICATION_MESSAGE_KEY = "switching_notification_message_key"
        const val NETWORK_PASSPORT_NOTIFICATION_WORKER_ID =
            "network_passport_notification_worker"
        const val NETWORK_PASSPORT_NOTIFICATION_ID_KEY =
            "network_passport_notification_id_key"
        const val NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY =
            "network_passport_notification_title_key"
        const val NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY =
            "network_passport_notification_message_key"
    }
}
