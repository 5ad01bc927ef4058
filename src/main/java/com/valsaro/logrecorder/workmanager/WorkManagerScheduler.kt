/*
 * Builds and enqueues three periodic WorkManager jobs: file, purge and Splunk. Each request runs a
 * router worker class and passes it the target worker's qualified class name plus a fixed id
 * string as input data. Every request needs a battery that is not low and retries with a linear
 * 10-second backoff. The schedule methods enqueue each job under its own unique name; file and
 * Splunk use REPLACE, while purge uses KEEP. The purge and Splunk intervals are read from Config
 * when the request is built, and Splunk also depends on the network type at that moment.
 */
package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.constants.NetworkType
import com.valsaro.logrecorder.data.GeneralSettingsConfigData
import com.valsaro.logrecorder.data.SplunkSettingsConfigData
import com.valsaro.logrecorder.services.NetworkService
import com.valsaro.logrecorder.utils.GenUtils.printLogD
import java.util.concurrent.TimeUnit

/**
 * networkService is only consulted while a Splunk request is being built, so a later network
 * change does not alter an enqueued interval.
 */
class WorkManagerScheduler(private val context: Context, private val networkService: NetworkService) {

    /**
     * Periodic work request for the file worker, repeating every 60 minutes.
     */
    fun getPeriodicFileWorkRequest(): PeriodicWorkRequest {
        printLogD("getPeriodic FileWorkRequest")
        // The router worker receives the real worker's class name and id through this Data rather
        // than through its own type.
        val workerOptions = Data.Builder()
                .putString("FileWorkerName", FileWorker::class.qualifiedName)
                .putString("FileWorkerId", "4cf9fe2e-e5ee-41d4-8139-067912ff8513")
                .build()

        val constraints: Constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()

        // With LINEAR backoff the retry delay is 10000 ms times the attempt count, so retries wait
        // 10 s, 20 s, 30 s and so on.
        return PeriodicWorkRequestBuilder<FileRouterWorker>(60, TimeUnit.MINUTES)
                .addTag("FileWorkerTag")
                .setInputData(workerOptions)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()
    }

    fun getPeriodicPurgeWorkRequest(): PeriodicWorkRequest {
        val workerOptions = Data.Builder()
                .putString("PurgeWorkerName", PurgeWorker::class.qualifiedName)
                .putString("LoggerPurgeWorkerId", "a544506b-46b1-40fb-9cde-e4812df83870")
                .build()

        val constraints: Constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()

        val generalSettings: GeneralSettingsConfigData = Config.generalSettings

        // periodic work cannot repeat more often than every 15 minutes
        val minutesInterval = if (generalSettings.purgeFrequencyInMin < 15L)
            15L
        else
            generalSettings.purgeFrequencyInMin

        printLogD("Periodic Purge freq: $minutesInterval Mins. ")

        return PeriodicWorkRequestBuilder<PurgeRouterWorker>(
                minutesInterval, TimeUnit.MINUTES
        )
                .addTag("LoggerPurgeWorkerTag")
                .setInputData(workerOptions)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()
    }

    fun getPeriodicSplunkWorkRequest(): PeriodicWorkRequest {
        printLogD("getPeriodic SplunkWorkRequest")
        val workerOptions = Data.Builder()
                .putString("SplunkWorkerName", SplunkWorker::class.qualifiedName)
                .putString("SplunkWorkerId", "a338d41a-9c4c-4c55-95bf-b674eb0402bd")
                .build()

        val constraints: Constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()

        val splunkSettings: SplunkSettingsConfigData = Config.splunkSettings

        // Any network type other than CELLULAR, whatever the enum returns, falls back to the Wi-Fi
        // frequency.
        val frequency: Long = if (networkService.getNetworkType() == NetworkType.CELLULAR)
            splunkSettings.frequencyCellularInMin
        else splunkSettings.frequencyWifiInMin

        // periodic work cannot repeat more often than every 15 minutes
        val minutesInterval = if (frequency < 15L)
            15L
        else
            frequency

        printLogD("Periodic Splunk freq: $minutesInterval Mins ")

        return PeriodicWorkRequestBuilder<SplunkRouterWorker>(
                minutesInterval,
                TimeUnit.MINUTES
        )
                .addTag("SplunkWorkerTag")
                .setInputData(workerOptions)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()
    }

    /**
     * The tag must match an addTag value above, such as "LoggerPurgeWorkerTag". All work carrying
     * that tag is cancelled, whatever its unique name.
     */
    fun cancelWorkManager(tag: String) {
        WorkManager
                .getInstance(context)
                .cancelAllWorkByTag(tag)
    }

    fun cancelPurgeWorker() {
        cancelWorkManager("LoggerPurgeWorkerTag")
        // This key is the same string as the purge request's LoggerPurgeWorkerId input, so it
        // drops the factory registered for that worker.
        WorkManagerStore.workerFactories.remove("a544506b-46b1-40fb-9cde-e4812df83870")
    }

    fun scheduleFileWorker() {
        printLogD("schedule FileWorker")

        // REPLACE cancels any pending work with this name and enqueues the new request, which
        // restarts the 60-minute period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "FileWorkerName", // work name
                ExistingPeriodicWorkPolicy.REPLACE,
                getPeriodicFileWorkRequest() //work request task
        )
    }

    fun schedulePurgeWorker() {
        printLogD("schedule PurgeWorker")

        // KEEP ignores this request while unfinished work with the same name exists. A changed
        // purgeFrequencyInMin therefore only applies after the existing work is cancelled, for
        // example through cancelPurgeWorker.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "PurgeWorkerName",
                ExistingPeriodicWorkPolicy.KEEP,
                getPeriodicPurgeWorkRequest()
        )
    }

    fun scheduleSplunkWorker() {
        printLogD("schedule SplunkWorker")

        // Calling this again after a network or settings change is what applies a new Splunk
        // interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "SplunkWorkerName",
                ExistingPeriodicWorkPolicy.REPLACE, // this replaces the ongoing worker
                getPeriodicSplunkWorkRequest()
        )
    }
}
