package com.valsaro.testing

import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import org.robolectric.Robolectric
import java.util.UUID

// work-testing is not on the test classpath: these read what WorkManager (started by the
// manifest's InitializationProvider) holds, and build a worker's parameters from its configuration.

/**
 * Starts WorkManager as the app does, through the manifest's androidx.startup provider (Robolectric
 * creates no provider by itself). It then lives for the whole run: work left by earlier tests is cancelled.
 */
fun startWorkManager(context: Context): WorkManager {
    if (!WorkManager.isInitialized()) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valsaro.pr.mytmobile.androidx-startup")
    }
    return WorkManager.getInstance(context).also { it.cancelAllWork().result.get() }
}

/** The one queued WorkSpec under [uniqueName], or null when none is pending. */
fun pendingWork(context: Context, uniqueName: String): WorkSpec? {
    val wm = WorkManagerImpl.getInstance(context)
    // Enqueue and cancel run on WorkManager's serial task executor, and Room refuses the main
    // thread: read there, after them.
    val found = java.util.concurrent.CompletableFuture<WorkSpec?>()
    wm.workTaskExecutor.serialTaskExecutor.execute {
        val dao = wm.workDatabase.workSpecDao()
        found.complete(
            dao.getWorkSpecIdAndStatesForName(uniqueName)
                .filter { !it.state.isFinished }
                .map { dao.getWorkSpec(it.id)!! }
                .singleOrNull(),
        )
    }
    return found.get(10, java.util.concurrent.TimeUnit.SECONDS)
}

/** WorkerParameters as WorkManager gives a worker it starts. */
fun workerParams(context: Context, input: Data): WorkerParameters {
    val wm = WorkManagerImpl.getInstance(context)
    val cfg = wm.configuration
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        cfg.executor, cfg.workerCoroutineContext, wm.workTaskExecutor, cfg.workerFactory,
        WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
        WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor),
    )
}
