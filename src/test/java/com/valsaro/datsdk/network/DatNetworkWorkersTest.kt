/*
 * Drives the RAN and Wi-Fi worker pair directly, without WorkManager running them. Callers
 * subclass RanWorker or RanRxWorker, and running one both does its own work and queues a
 * WifiWorker under WIFI_NAME; WifiWorker.init queues that worker directly. The WifiWorker's input
 * names the caller's class and job. When the WifiWorker runs, it queues that class under the job's
 * name with a metered-network constraint and passes the extra input along. The two counting
 * workers record their runs in static counters, which each test resets before relying on them.
 */
package com.valsaro.datsdk.network

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.testing.pendingWork
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A caller's LTE/RAN job, as an app defines one on RanWorker. */
class CountingRanWorker(context: Context, params: WorkerParameters) : RanWorker(context, params) {
    /**
     * The counter lives in a companion object and so survives across tests; the tests reset it to
     * 0 before use.
     */
    override fun runCustomWork(): Result { runs++; return Result.success() }
    companion object { var runs = 0 }
}

/** A caller's LTE/RAN job on RanRxWorker. */
class CountingRanRxWorker(context: Context, params: WorkerParameters) : RanRxWorker(context, params) {
    /**
     * This counter is kept apart from CountingRanWorker's, so each test checks only the worker it
     * ran.
     */
    override fun doTheWork(): Single<Result> { runs++; return Single.just(Result.success()) }
    companion object { var runs = 0 }
}

/** Not a RanWorker: WifiWorker.init must refuse it. */
class PlainWorker(context: Context, params: WorkerParameters) : androidx.work.Worker(context, params) {
    /**
     * Only the class matters here: it extends Worker but not RanWorker.
     */
    override fun doWork(): Result = Result.success()
}

// A plain Application hosts WorkManager, which the
// manifest's androidx.startup provider starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatNetworkWorkersTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startWork() {
        startWorkManager(app)
    }

    /**
     * The class key holds the canonical class name, and the name key holds the job name WifiWorker
     * later queues it under.
     */
    private val ranInput = workDataOf(
        "RAN_CLASS_WORKER_KEY_NAME" to CountingRanWorker::class.java.canonicalName,
        "RAN_WORKER_KEY_NAME" to "ranJob",
    )

    @Test
    fun wifiWorkerWaitsForWifiThenQueuesTheRanJobForMobileData() {
        // The extra input pair is checked both on the WifiWorker request and on the RAN job it
        // queues.
        WifiWorker.init(app, "ranJob", CountingRanWorker::class.java, workDataOf("extra" to "1"))
        val wifi = pendingWork(app, "WIFI_NAME")!!
        assertEquals(WifiWorker::class.java.name, wifi.workerClassName)
        // The Wi-Fi step waits for an unmetered network.
        assertEquals(NetworkType.UNMETERED, wifi.constraints.requiredNetworkType)
        assertEquals("1", wifi.input.getString("extra"))

        // The queued WifiWorker runs with its own stored input, as WorkManager would start it.
        val result = WifiWorker(app, workerParams(app, wifi.input)).startWork().get()

        assertEquals(Result.success(), result)
        val ran = pendingWork(app, "ranJob")!!
        assertEquals(CountingRanWorker::class.java.name, ran.workerClassName)
        // The RAN job itself waits for a metered network.
        assertEquals(NetworkType.METERED, ran.constraints.requiredNetworkType)
        assertEquals("1", ran.input.getString("extra"))
    }

    @Test
    fun ranWorkerRegistersWifiWorkerAndRunsTheCustomWork() {
        CountingRanWorker.runs = 0
        val result = CountingRanWorker(app, workerParams(app, ranInput)).startWork().get()
        assertEquals(Result.success(), result)
        assertEquals(1, CountingRanWorker.runs)
        // Running the RAN worker registers a WifiWorker whose input carries the job name.
        assertEquals("ranJob", pendingWork(app, "WIFI_NAME")!!.input.getString("RAN_WORKER_KEY_NAME"))
    }

    @Test
    fun ranRxWorkerRegistersWifiWorkerAndRunsTheCustomWork() {
        CountingRanRxWorker.runs = 0
        val input = workDataOf(
            "RAN_CLASS_WORKER_KEY_NAME" to CountingRanRxWorker::class.java.canonicalName,
            "RAN_WORKER_KEY_NAME" to "rxJob",
        )
        val result = CountingRanRxWorker(app, workerParams(app, input)).startWork().get()
        assertEquals(Result.success(), result)
        assertEquals(1, CountingRanRxWorker.runs)
        assertEquals(WifiWorker::class.java.name, pendingWork(app, "WIFI_NAME")!!.workerClassName)
    }

    @Test
    fun initRefusesAWorkerThatIsNoRanWorkerAndAnEmptyName() {
        // Both calls throw before anything is queued, so no WIFI_NAME request is pending
        // afterwards.
        assertThrows(ASDKException::class.java) { WifiWorker.init(app, "job", PlainWorker::class.java) }
        assertThrows(ASDKException::class.java) { WifiWorker.init(app, "", CountingRanWorker::class.java) }
        assertNull(pendingWork(app, "WIFI_NAME"))
    }

    @Test
    fun wifiWorkerFailsOnAnUnknownJobClass() {
        // The class name matches no class, so the WifiWorker fails and queues no job.
        val input = workDataOf("RAN_CLASS_WORKER_KEY_NAME" to "no.such.Worker", "RAN_WORKER_KEY_NAME" to "ranJob")
        assertEquals(Result.failure(), WifiWorker(app, workerParams(app, input)).startWork().get())
        assertNull(pendingWork(app, "ranJob"))
    }

    @Test
    fun ranRxWorkerStillRunsItsWorkWhenWifiRegistrationFails() {
        // Only a retry skips doTheWork: a failed registration (unknown class) is replaced by its result.
        CountingRanRxWorker.runs = 0
        val input = workDataOf("RAN_CLASS_WORKER_KEY_NAME" to "no.such.Worker", "RAN_WORKER_KEY_NAME" to "rxJob")
        // The worker still succeeds and runs its work once.
        assertEquals(Result.success(), CountingRanRxWorker(app, workerParams(app, input)).startWork().get())
        assertEquals(1, CountingRanRxWorker.runs)
        assertNull(pendingWork(app, "WIFI_NAME"))
    }

    @Test
    fun cancelDropsTheNamedJobAndTheWifiRegistration() {
        WifiWorker.init(app, "ranJob", CountingRanWorker::class.java)
        // Running the registration queues ranJob, and the second init queues a new WIFI_NAME
        // request, so both are pending before the cancel.
        WifiWorker(app, workerParams(app, pendingWork(app, "WIFI_NAME")!!.input)).startWork().get()
        WifiWorker.init(app, "ranJob", CountingRanWorker::class.java)

        // A single cancel by job name removes both the job and its Wi-Fi registration.
        RanRxWorker.cancel(app, "ranJob")

        assertNull(pendingWork(app, "ranJob"))
        assertNull(pendingWork(app, "WIFI_NAME"))
    }
}
