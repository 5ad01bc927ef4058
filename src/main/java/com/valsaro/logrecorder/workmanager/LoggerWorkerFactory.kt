package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService

/**
 * Builds the log recorder's workers with their services. GenericLogger registers it in
 * [WorkManagerStore] under each worker's id; the router workers look it up there.
 */
class LoggerWorkerFactory(
    private val dabSplunkService: DabSplunkService,
    private val logService: LogService
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            SplunkWorker::class.java.name -> SplunkWorker(appContext, workerParameters, dabSplunkService, logService)
            PurgeWorker::class.java.name -> PurgeWorker(appContext, workerParameters, logService)
            FileWorker::class.java.name -> FileWorker(appContext, workerParameters, logService)
            else -> null
        }
    }
}
