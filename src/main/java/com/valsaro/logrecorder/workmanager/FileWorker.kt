package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.utils.GenUtils

/**
 * Periodic work while file logging is on: deletes the log files written earlier for sharing.
 */
class FileWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val logService: LogService
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            logService.deleteSharedLogFiles()
            Result.success()
        } catch (e: Exception) {
            GenUtils.printLogE("FileWorker failed", e)
            Result.failure()
        }
    }
}
