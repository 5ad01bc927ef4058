package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.utils.GenUtils

/**
 * The worker WorkManager builds by itself: it reads the real worker's class name and id from its
 * input data, asks the factory that [WorkManagerStore] holds under that id for the worker and runs
 * it. With no factory registered (no logger made in this process), the run fails.
 */
abstract class RouterWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val classNameKey: String,
    private val idKey: String
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val className = inputData.getString(classNameKey)
        val factory = inputData.getString(idKey)?.let { WorkManagerStore.workerFactories[it] }
        val worker = if (className != null && factory != null)
            factory.createWorker(applicationContext, className, workerParameters) else null
        if (worker !is CoroutineWorker) {
            GenUtils.printLogD("${javaClass.simpleName}: no worker for $className")
            return Result.failure()
        }
        return worker.doWork()
    }
}

class FileRouterWorker(context: Context, workerParameters: WorkerParameters) :
    RouterWorker(context, workerParameters, "FileWorkerName", "FileWorkerId")

class PurgeRouterWorker(context: Context, workerParameters: WorkerParameters) :
    RouterWorker(context, workerParameters, "PurgeWorkerName", "LoggerPurgeWorkerId")

class SplunkRouterWorker(context: Context, workerParameters: WorkerParameters) :
    RouterWorker(context, workerParameters, "SplunkWorkerName", "SplunkWorkerId")
