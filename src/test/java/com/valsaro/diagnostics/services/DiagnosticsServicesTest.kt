/*
 * Robolectric tests that drive the SDK's services and job services directly through their
 * lifecycle calls, then check what the shadows recorded: foreground notifications, self-stops,
 * job-finished and reschedule flags, pending jobs, stored row counts and HTTP requests. Each test
 * sets up its own state before building the service, such as the process importance, granted
 * permissions, network capabilities and the injection graph. Job services get JobParameters built
 * by reflection in params, and asynchronous work is awaited with waitUntil, which keeps draining
 * the main looper. The power-cycle test runs a local HTTP server as the event collector's queue
 * endpoint and inspects the request that reaches it.
 */
package com.valsaro.diagnostics.services

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.eventcollector.EventCollector
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory
import com.valsaro.diagnostics.devicehealth.service.TaskService
import com.j256.ormlite.dao.Dao
import com.valsaro.diagnostics.flushevents.core.DBFlushModule
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel
import com.valsaro.diagnostics.frameworks.common.DatabaseVersion
import com.valsaro.diagnostics.flushevents.scheduler.DBFlushJobService
import com.valsaro.diagnostics.frameworks.datacollection.DatabaseCleaningJobService
import com.valsaro.diagnostics.frameworks.jobscheduler.IJobServiceListener
import com.valsaro.diagnostics.frameworks.service.StartService
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the services.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsServicesTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so the next test's Injection.create or service creation does not
     * start from the graph built here.
     */
    @After
    fun dropSdkGraph() = Injection.destroy()

    /** JobParameters as JobScheduler hands them to a job service (the class has no public constructor). */
    private fun params(jobId: Int): JobParameters {
        // The constructor with the most parameters is filled by type. The first int gets jobId,
        // later ints get 0, booleans get false and longs get 0L, and any other type gets null. The
        // id therefore lands in whichever int parameter comes first in declared order.
        val c = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        var idSet = false
        val args = c.parameterTypes.map {
            when (it) {
                // idSet makes sure only one int argument receives jobId.
                Int::class.javaPrimitiveType -> if (!idSet) { idSet = true; jobId } else 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        // The constructor is not public, so access must be opened before newInstance.
        c.isAccessible = true
        return c.newInstance(*args.toTypedArray()) as JobParameters
    }

    /**
     * Polls every 20 ms for up to 30 seconds and idles the main looper each round, so callbacks
     * posted there can run and change the condition. On timeout it returns quietly, and the
     * caller's own assertion then reports the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun diagnosticServiceStartedInTheBackgroundGoesForegroundAndWithoutPhonePermissionStopsAtOnce() {
        // Lists the app's process as cached, so the service starts as if from the background.
        val am = app.getSystemService(ActivityManager::class.java)!!
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; pkgList = arrayOf(app.packageName)
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        Injection.create(app)
        val intent = DiagnosticsIntentFactory().newLaunchBackgroundDiagnosticsIntent()
        // The service is created and then gets one start command with startId 1.
        val service = Robolectric.buildService(DiagnosticService::class.java, intent).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        // The foreground notification must be posted on the SDK's notification channel.
        assertEquals("tmobile_dsdk_channel_id", notification.channelId)
        // No permission is granted in this test, so after going foreground the service is expected
        // to have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * The process is cached when the intent is fired and foreground when the service is created.
     * The service is still expected to go foreground, so the importance at fire time is what
     * counts.
     */
    @Test
    fun aServiceFiredFromTheBackgroundGoesForegroundAlthoughTheAppCameToTheFrontBeforeItStarted() {
        val am = app.getSystemService(ActivityManager::class.java)!!
        // Replaces the process list with a single entry for this app at the given importance.
        fun appImportance(importance: Int) = shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; pkgList = arrayOf(app.packageName); this.importance = importance
        }))
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        Injection.create(app)
        val intent = DiagnosticsIntentFactory().newUploadReportsIntent(true)
        // Fired while the process is still cached.
        StartService().withIntent(intent).fire()
        // the user opens the app before the platform creates the service
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        val service = Robolectric.buildService(TaskService::class.java, intent).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun taskServiceHandsTheIntentItsFactoryBuildsToTheHandlerAndStopsThatStart() {
        // READ_PHONE_STATE is granted here, so the service handles the intent instead of stopping
        // at creation.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Injection.create(app)
        val intent = DiagnosticsIntentFactory().newClearSimBoundedDataIntent()
        val controller = Robolectric.buildService(TaskService::class.java, intent).create()
        // onStartCommand is called directly with startId 7 so that id can be traced. The handling
        // completes asynchronously, ending in stopSelfResult(7).
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(intent, 0, 7))
        // The handler runs off the calling thread, so the test waits until stopSelfResult has been
        // called with this start's id.
        waitUntil { shadowOf(controller.get()).stopSelfResultId == 7 }
        assertEquals(7, shadowOf(controller.get()).stopSelfResultId)
    }

    @Test
    fun taskServiceWithoutPhonePermissionStopsAndHandlesNothing() {
        Injection.create(app)
        val intent = DiagnosticsIntentFactory().newClearSimBoundedDataIntent()
        val service = Robolectric.buildService(TaskService::class.java, intent).create().get()
        // Without phone permission the service has already stopped itself during create.
        assertTrue(shadowOf(service).isStoppedBySelf)
        // onStartCommand still returns START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 3))
        // Gives any background handler time to act. A stopSelfResultId still at 0 afterwards shows
        // no start was handled.
        Thread.sleep(200)
        assertEquals(0, shadowOf(service).stopSelfResultId)
    }

    @Test
    fun diagnosticsJobEndsWithoutRetryWhenDiagnosticsAreNotAccepted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val service = Robolectric.buildService(DiagnosticsJobService::class.java).create().get()
        // No acceptance of diagnostics is recorded in this test, so the job is expected to be
        // finished already, without asking for a retry.
        assertTrue(service.onStartJob(params(1)))
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun diagnosticsJobWithoutPhonePermissionStopsItself() {
        val service = Robolectric.buildService(DiagnosticsJobService::class.java).create().get()
        // Without phone permission the job service stops itself at creation, before any job
        // starts.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun databaseCleaningJobTellsTheScheduledJobsListenerItStartedAndStopped() {
        val service = Robolectric.buildService(DatabaseCleaningJobService::class.java).create().get()
        val calls = mutableListOf<String>()
        // The job is scheduled through the service's own manager with a listener that logs each
        // callback. The returned id is reused in params, since that is the id the job was
        // scheduled under.
        val jobId = service.jobSchedulerManager.createAndScheduleJob(0L, DatabaseCleaningJobService::class.java, false,
            object : IJobServiceListener {
                override fun jobStarted(p: JobParameters) { calls.add("started") }
                override fun jobStopped(p: JobParameters) { calls.add("stopped") }
            })
        val scheduled = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(jobId)!!
        assertEquals(DatabaseCleaningJobService::class.java.name, scheduled.service.className)
        // onStartJob returns false (no work left running), and onStopJob returns true. The
        // listener must have seen started and then stopped, in that order.
        assertFalse(service.onStartJob(params(jobId)))
        assertTrue(service.onStopJob(params(jobId)))
        assertEquals(listOf("started", "stopped"), calls)
    }

    @Test
    fun dbFlushJobWithAnEmptyTableFinishesWithoutReschedule() {
        // Initialises the flush module first so the storage the job reads exists, and its table is
        // empty.
        DBFlushModule(app).init(app)
        val service = Robolectric.buildService(DBFlushJobService::class.java).create().get()
        assertTrue(service.onStartJob(params(2)))
        waitUntil { shadowOf(service).isJobFinished }
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun dbFlushStorageOverItsCapDropsTheOldestFifthAndStoresTheNewRecord() {
        val storage = DBFlushStorage(app, "dbflush", null, DatabaseVersion.getCurrentVersion())
        // Record i carries a timestamp i seconds after midnight as hh:mm:ss, so insertion order
        // matches time order. For example, i = 3501 gives 00:58:21.
        fun record(i: Int) = DBFlushTableModel(10, 1, "2024-01-01T%02d:%02d:%02d".format(i / 3600, i / 60 % 60, i % 60),
            "LIMIT", "table", arrayOf("event"), "DSDK")
        @Suppress("UNCHECKED_CAST")
        val dao = storage.getdBFlushDao() as Dao<DBFlushTableModel, Int>
        // Inserts records 0..3500, which is 3501 rows, straight through the DAO in one batch.
        dao.callBatchTasks { (0..3500).forEach { dao.create(record(it)) } }
        // The one write that goes through storeOrUpdate.
        storage.storeOrUpdate(record(3501))
        // The expected 2802 rows are the 3501 already stored, minus the 700 oldest removed, plus
        // the new record.
        assertEquals(3501L - 700 + 1, storage.rowCount)
    }

    @Test
    fun issueAssistReportsJobRecordsTheSyncTime() {
        // Taken before the service exists, so any sync time recorded during onStartJob must be no
        // earlier.
        val before = System.currentTimeMillis()
        val service = Robolectric.buildService(IssueAssistJobReportsService::class.java).create().get()
        assertFalse(service.onStartJob(params(3)))
        assertTrue(service.diagnosticPreferences.lastDataSyncTimestamp >= before)
    }

    @Test
    fun powerCycleJobHandsItsReportToTheEventCollectorWhichPostsItToTheConfiguredQueueEndpoint() {
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, which is read back later through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events") { ex ->
            val request = ex.requestMethod + " " + ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // The content length 2 matches the two-byte body "{}".
            ex.sendResponseHeaders(200, 2)
            ex.responseBody.use { it.write("{}".toByteArray()) }
            received.add(request)
        }
        server.start()
        try {
            // Diagnostics must be allowed before the job can report anything.
            val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
            // an unmetered Wi-Fi network at home, and a device access token that has not expired
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            // Gives the active network Wi-Fi transport and the not-roaming capability.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            })
            // Lets the SDK read these network capabilities.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
            // The token's expiry is in seconds since the epoch, one hour (3600 s) from now.
            ConnectionSdk.initializeSdk(app, dat(System.currentTimeMillis() / 1000 + 3600))
            // the collector's configuration names each queue's endpoint: point it at this machine
            val collector = EventCollector.getEventCollector(app)
            // Maps events of type "Device Info" to queue "diag", whose endpoint is this server's
            // /events path on the chosen port.
            collector.setConfiguraion(JsonParser.parseString("""{"eventMappings":[{"eventTypePattern":"Device Info","queueName":"diag"}],
                "queues":[{"name":"diag","maxAge":86400,"maxQueueLength":100,"endpointUrl":"http://127.0.0.1:${server.address.port}/events"}]}"""))
            sdk.setEventCollector(collector)

            val service = Robolectric.buildService(DevicePowerCycleReportJobService::class.java).create().get()
            // true means the job keeps running in the background, so the test waits for it to
            // finish.
            assertTrue(service.onStartJob(params(4)))
            waitUntil { shadowOf(service).isJobFinished }
            assertTrue(shadowOf(service).isJobFinished)
            assertFalse(shadowOf(service).isRescheduleNeeded)

            // Waits up to 30 seconds for the server to record a request. poll returns null if none
            // arrives.
            val request = received.poll(30, TimeUnit.SECONDS)
            assertNotNull("nothing reached the endpoint", request)
            assertTrue(request, request!!.startsWith("POST "))
            // Whatever follows "POST " must parse as a JSON object that has a deviceInfo member.
            // The raw text must also mention device_event.status.
            val body = JsonParser.parseString(request.removePrefix("POST ")).asJsonObject
            assertTrue(request, body.has("deviceInfo"))
            assertTrue(request, request.contains("device_event.status"))
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0)
            // An expiry of 0 gives a token that has already expired.
            ConnectionSdk.initializeSdk(app, dat(0)) // leave no valid token to later tests
        }
    }

    @Test
    fun powerCycleJobWithoutAnEventCollectorStillEndsWithoutRetry() {
        // Diagnostics are allowed, but no collector is set to receive the report.
        DiagnosticSdk(app).setDiagnosticAllowedState(true).setEventCollector(null)
        val service = Robolectric.buildService(DevicePowerCycleReportJobService::class.java).create().get()
        assertTrue(service.onStartJob(params(5)))
        waitUntil { shadowOf(service).isJobFinished }
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    /**
     * Builds a three-part, dot-separated token. The middle part is URL-safe, unpadded, unwrapped
     * Base64 of a JSON object whose "exp" field is expiry; for example, expiry 0 encodes
     * {"exp":0}. The first and last parts are fixed.
     */
    private fun dat(expiry: Long) = "e30." + Base64.encodeToString("{\"exp\":$expiry}".toByteArray(),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
}
