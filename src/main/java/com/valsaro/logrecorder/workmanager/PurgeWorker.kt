/*
 * Each run asks LogService to trim the log database, and the run is reported as failed when that
 * call throws.
 */
package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.utils.GenUtils

/**
 * Periodic work: trims the log database once it holds more than the configured size.
 */
class PurgeWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val logService: LogService
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            logService.deleteLogsFromDbAtMaxCapacity()
            Result.success()
        } catch (e: Exception) {
            GenUtils.printLogE("PurgeWorker failed", e)
            // Returns failure, not retry, so WorkManager does not back off and rerun this attempt.
            Result.failure()
        }
    }
}
