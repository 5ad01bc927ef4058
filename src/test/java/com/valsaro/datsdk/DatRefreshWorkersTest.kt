/*
 * Runs the DAT SDK's refresh workers directly through startWork and checks what they leave queued
 * in WorkManager. The @Before starts WorkManager for the Robolectric application before each test.
 * The testing helper pendingWork looks up a request by its queue name, and pendingOf collects
 * every unfinished WorkSpec of a worker class. The tests cover four cases: the token worker
 * queuing the refresh, the refresh failing for an unknown environment, the no-network worker
 * picking a network constraint by DAT type, and a second request of the same type replacing the
 * first.
 */
package com.valsaro.datsdk

import android.app.Application
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.workDataOf
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.worker.NoNetworkDatWorker
import com.valsaro.testing.pendingWork
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

// A plain Application hosts WorkManager, which the
// manifest's androidx.startup provider starts. No test here reaches a DAT server: the DAT agent
// only knows the product's fixed hosts, so the refresh's success path is not run (see report).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatRefreshWorkersTest {
    /**
     * The Robolectric application, shared by WorkManager and by every worker built in these tests.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManager

    @Before
    fun startWork() {
        workManager = startWorkManager(app)
    }

    /** The pending WorkSpecs of one worker class (WorkManager tags each request with its class name). */
    private fun pendingOf(workerClass: Class<*>): List<WorkSpec> {
        // WorkManagerImpl exposes the work database, which holds each request's full WorkSpec,
        // including its constraints and input.
        val wm = WorkManagerImpl.getInstance(app)
        // Waits up to 10 s for the tagged WorkInfos and drops succeeded, failed or cancelled ones,
        // so only queued or running work is left.
        return workManager.getWorkInfosByTag(workerClass.name).get(10, TimeUnit.SECONDS)
            .filter { !it.state.isFinished }
            .map { info ->
                val found = java.util.concurrent.CompletableFuture<WorkSpec>()
                // The DAO lookup runs on WorkManager's serial task executor, and its WorkSpec
                // comes back through the future; the !! fails the test if a listed id has no spec.
                wm.workTaskExecutor.serialTaskExecutor.execute {
                    found.complete(wm.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!)
                }
                found.get(10, TimeUnit.SECONDS)
            }
    }

    @Test
    fun tokenWorkerQueuesTheRefreshForAConnectedNetworkWithItsOwnInput() {
        val input = workDataOf(
            RefreshDatRxWorker.DAT_ENVIRONMENT to "PROD",
            RefreshDatRxWorker.DAT_CLIENT_ID to "client-1",
            RefreshDatRxWorker.DAT_TYPE to 3,
        )

        // startWork().get() blocks until the worker's Result is ready, so the queue can be
        // inspected right after.
        val result = RefreshDatTokenWorker(app, workerParams(app, input)).startWork().get()

        assertEquals(Result.success(), result)
        // single() requires exactly one pending refresh request.
        val refresh = pendingOf(RefreshDatRxWorker::class.java).single()
        assertEquals(NetworkType.CONNECTED, refresh.constraints.requiredNetworkType)
        assertEquals("client-1", refresh.input.getString(RefreshDatRxWorker.DAT_CLIENT_ID))
        // The default of 0 keeps a missing DAT type from passing as 3.
        assertEquals(3, refresh.input.getInt(RefreshDatRxWorker.DAT_TYPE, 0))
    }

    @Test
    fun refreshFailsWithoutRetryWhenTheDatAgentCannotBeBuilt() {
        // The agent is built for the SDK's current environment; an unknown one can't name a server.
        val runTime = RunTimeVariables.getInstance()
        // The previous environment is saved so that the finally block can restore it for later
        // tests.
        val before = runTime.environment
        runTime.environment = "NO_SUCH_ENVIRONMENT"
        // no agent left from an earlier test: getInstance builds one here
        ReflectionHelpers.setStaticField(DatSdkAgentImpl::class.java, "datSdkAgentImpl", null)
        try {
            val result = RefreshDatRxWorker(app, workerParams(app, workDataOf())).startWork().get(10, TimeUnit.SECONDS)
            // The result is failure rather than retry, so WorkManager would not run the refresh
            // again.
            assertEquals(Result.failure(), result)
        } finally {
            runTime.environment = before
        }
    }

    @Test
    fun noNetworkWorkerWaitsForAnyNetworkForAnLDatAndForMobileDataOtherwise() {
        // As DatSdkHelper.fetchDat schedules it when a DAT fetch fails with NoNetworkException.
        NoNetworkDatWorker.startNoNetworkDatWorker(app, "PROD", "client-1", "trans-1", 1)
        // Types 1 and 3 are queued under different names, so the second call does not replace the
        // first.
        NoNetworkDatWorker.startNoNetworkDatWorker(app, "PROD", "client-1", "trans-2", 3)

        val ldat = pendingWork(app, "LDatNoNetworkDatWorker")
        val aka = pendingWork(app, "AKADatNoNetworkDatWorker")
        assertNotNull(ldat); assertNotNull(aka)
        assertEquals(NoNetworkDatWorker::class.java.name, ldat!!.workerClassName)
        // A type 1 request needs any connected network, while a type 3 request needs a metered
        // one.
        assertEquals(NetworkType.CONNECTED, ldat.constraints.requiredNetworkType)
        assertEquals(NetworkType.METERED, aka!!.constraints.requiredNetworkType)
        assertEquals("trans-1", ldat.input.getString(NoNetworkDatWorker.TRANS_ID))
        assertEquals(3, aka.input.getInt(NoNetworkDatWorker.DAT_TYPE, 0))
    }

    @Test
    fun aNewNoNetworkRequestReplacesThePendingOneOfTheSameDatType() {
        NoNetworkDatWorker.startNoNetworkDatWorker(app, "PROD", "client-1", "trans-1", 1)
        val first = pendingWork(app, "LDatNoNetworkDatWorker")!!

        NoNetworkDatWorker.startNoNetworkDatWorker(app, "PROD", "client-1", "trans-2", 1)

        val second = pendingWork(app, "LDatNoNetworkDatWorker")!!
        // A new id shows that the first request was replaced, not kept.
        assertNotEquals(first.id, second.id)
        assertEquals("trans-2", second.input.getString(NoNetworkDatWorker.TRANS_ID))
        // Across all names, only one NoNetworkDatWorker request is left pending.
        assertEquals(1, pendingOf(NoNetworkDatWorker::class.java).size)
    }
}
