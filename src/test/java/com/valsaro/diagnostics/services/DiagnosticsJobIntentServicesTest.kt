/*
 * Robolectric tests that run the SDK's JobIntentServices as JobScheduler would and check what a
 * run leaves behind. A trigger such as a startup handler, an upload request or a package broadcast
 * enqueues work; enqueuedWork finds the pending job and the JobWorkItem WorkKeepingJobScheduler
 * recorded for it; runJob binds the service, starts the job through its engine and feeds it that
 * item through a hand-built callback. The tests then look for queued follow-up work, a POST at a
 * local HTTP server, or rows kept or removed in storage. Recorded items live in a static list,
 * which setUp clears before every test.
 */
package com.valsaro.diagnostics.services

import android.Manifest
import android.app.Application
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.util.Base64
import androidx.core.app.JobIntentService
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehealth.app.CorePreferences
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager
import com.valsaro.diagnostics.devicehealth.apptracker.PackageEvent
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender
import com.valsaro.diagnostics.iqtoggle.model.Statistic
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService
import com.valsaro.diagnostics.iqtoggle.storage.StatisticStorage
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.eventcollector.EventCollector
import com.valsaro.testing.waitFor
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowNetworkCapabilities

// A plain Application hosts the services; the job scheduler keeps the work each one is enqueued
// with, which Robolectric's own scheduler drops.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DiagnosticsJobIntentServicesTest.WorkKeepingJobScheduler::class])
class DiagnosticsJobIntentServicesTest {
    /**
     * A getter, so each access returns the running test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Robolectric's job scheduler, which also keeps the work enqueued with each job. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            // Every enqueue with work is recorded first and then handled by Robolectric's
            // scheduler as before, so the pending job list is unchanged.
            enqueued.add(work)
            return super.enqueue(job, work)
        }

        companion object {
            /**
             * Static so tests reach it without the shadow instance; a CopyOnWriteArrayList because
             * work can be enqueued off the test thread while tests iterate it.
             */
            val enqueued = CopyOnWriteArrayList<JobWorkItem>()
        }
    }

    @Before
    fun setUp() {
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically: drop the
        // previous test's, so work lands in this test's scheduler.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        WorkKeepingJobScheduler.enqueued.clear()
    }

    @After
    fun dropSdkGraph() {
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /** The work enqueued for [service], once the scheduler holds a job for that service. */
    private fun enqueuedWork(service: Class<out Service>, action: String): JobWorkItem {
        // single() fails unless the scheduler holds exactly one job for this service.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single { it.service.className == service.name }
        // The job id must be the hash of the service class name; runJob starts the job with that
        // same id.
        assertEquals(service.name.hashCode(), job.id)
        // The recorded item is matched by target class and action, and again exactly one must
        // match.
        return WorkKeepingJobScheduler.enqueued.single { it.intent.component?.className == service.name && it.intent.action == action }
    }

    /**
     * Runs a queued job as JobScheduler does: binds the service, starts the job through the binder
     * its engine returns, and hands out [work] when the service asks for it. Returns the work ids
     * the service marked complete.
     */
    private fun runJob(service: Class<out Service>, work: JobWorkItem): List<Int> {
        val completed = CopyOnWriteArrayList<Int>()
        // Holds the single item; the service takes it on its first dequeueWork, and the next call
        // gets null, which ends its processing.
        val queue = ArrayDeque(listOf(work))
        val callbackType = Class.forName("android.app.job.IJobCallback")
        // A local Binder whose interface is a dynamic proxy of the hidden IJobCallback:
        // dequeueWork pops the queue, completeWork records its second argument, the work id, and
        // returns true, asBinder gives back this Binder, and every other call returns null.
        val callback = object : Binder() {
            val impl = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, m, args ->
                when (m.name) {
                    "dequeueWork" -> synchronized(queue) { queue.removeFirstOrNull() }
                    "completeWork" -> { completed.add(args[1] as Int); true }
                    "asBinder" -> this
                    else -> null
                }
            } as IInterface
            // Returning the proxy here makes the engine's asInterface call use it directly, with
            // no parceling.
            override fun queryLocalInterface(descriptor: String): IInterface = impl
        }
        // JobParameters has no public constructor, so the first declared one whose first parameter
        // is an IBinder is used.
        val ctor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        var idSet = false
        // Arguments are built by type: the callback for the IBinder, the service name's hash for
        // the first int as the job id, 0 for any later int, false for booleans and null for
        // everything else.
        val args = ctor.parameterTypes.map {
            when (it) {
                IBinder::class.java -> callback
                Int::class.javaPrimitiveType -> if (!idSet) { idSet = true; service.name.hashCode() } else 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        val params = ctor.newInstance(*args.toTypedArray()) as JobParameters

        // onBind returns the binder of the service's job engine; IJobService.Stub.asInterface on
        // that local binder gives the engine itself, whose startJob is called by reflection
        // because the types are hidden.
        val instance = Robolectric.buildService(service).create().get()
        val engine = Class.forName("android.app.job.IJobService\$Stub").getMethod("asInterface", IBinder::class.java)
            .invoke(null, instance.onBind(Intent()))
        engine.javaClass.getMethod("startJob", JobParameters::class.java).invoke(engine, params)
        // Waits up to 30 seconds for the first completeWork; callers compare the ids, so listOf(0)
        // means one item, carrying id 0, completed.
        waitFor(30_000) { completed.isNotEmpty() }
        return completed
    }

    /**
     * With diagnostics allowed and enabled, startup must queue performDiagnostic work in
     * BACKGROUND mode; running it must complete that item and then queue SEND_REPORTS on
     * TaskServiceQueue.
     */
    @Test
    fun systemStartupQueuesBackgroundDiagnosticsWhoseJobRunsThemAndQueuesTheReportUpload() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).setDiagnosticAllowedState(true)
        CorePreferences().setDiagnosticsEnabled(true)

        DiagnosticSystemStartupHandler().handleIntent(ServiceAction.SYSTEM_STARTUP, DiagnosticsIntentFactory().newSystemStartupIntent())
        val work = enqueuedWork(DiagnosticJobIntentService::class.java, "performDiagnostic")
        assertEquals("BACKGROUND", work.intent.getStringExtra("diagnosticMode"))

        assertEquals(listOf(0), runJob(DiagnosticJobIntentService::class.java, work))
        // the run's server report is saved, and its upload queued on the task queue
        val upload = ServiceAction.SEND_REPORTS.withPackage(app)
        // The upload may be queued after runJob returns, so it is waited for rather than read at
        // once.
        waitFor(30_000) { WorkKeepingJobScheduler.enqueued.any { it.intent.action == upload } }
        assertEquals(TaskServiceQueue::class.java.name, WorkKeepingJobScheduler.enqueued.single { it.intent.action == upload }.intent.component!!.className)
    }

    @Test
    fun uploadedReportsPostTheStoredIQToggleStateToTheQueueEndpointAndDropTheRow() {
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, read back below for the endpoint URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // accepts a POST with a body, and refuses anything else
            val status = if (ex.requestMethod == "POST" && body.isNotEmpty()) 200 else 400
            val answer = if (status == 200) "{}" else "{\"error\":\"" + ex.requestMethod + "\"}"
            ex.sendResponseHeaders(status, answer.length.toLong())
            ex.responseBody.use { it.write(answer.toByteArray()) }
            // The body is queued only after the 200 reply is written, so a poll that returns one
            // means the sender got a success.
            if (status == 200) received.add(body)
        }
        server.start()
        try {
            val sdk = DiagnosticSdk(app)
            // an unmetered Wi-Fi network at home, and a device access token that has not expired
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            })
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
            // The token expires an hour from now, in seconds since the epoch.
            ConnectionSdk.initializeSdk(app, dat(System.currentTimeMillis() / 1000 + 3600))
            val collector = EventCollector.getEventCollector(app)
            // Events whose type matches IQToggle go to queue ciq, which posts to this server's
            // /events path.
            collector.setConfiguraion(JsonParser.parseString("""{"eventMappings":[{"eventTypePattern":"IQToggle","queueName":"ciq"}],
                "queues":[{"name":"ciq","maxAge":86400,"maxQueueLength":100,"endpointUrl":"http://127.0.0.1:${server.address.port}/events"}]}"""))
            sdk.setEventCollector(collector)
            val storage = StatisticStorage(app)
            assertTrue(storage.addStatisticEntry(Statistic(1, true, false, true, 1_700_000_000_000L)))

            UploadReportsSender().uploadReports(true, app)
            val work = enqueuedWork(IQToggleJobIntentService::class.java, "com.carrieriq.tmobile.IQToggle.action.SERVER_POST")
            assertEquals(listOf(0), runJob(IQToggleJobIntentService::class.java, work))

            val request = received.poll(30, TimeUnit.SECONDS)
            assertNotNull("nothing reached the endpoint", request)
            assertTrue(request, request!!.contains("\"allowDiagnostics\":true"))
            assertTrue(request, request.contains("\"allowOffer\":true"))
            // The stored millisecond timestamp arrives in seconds: 1,700,000,000,000 ms / 1000 =
            // 1,700,000,000.
            assertTrue(request, request.contains("\"timestamp\":1700000000"))
            // A successful post removes the row.
            assertEquals(0L, storage.statisticCount)
        } finally {
            server.stop(0)
            // dat(0) gives a token that expired at the epoch.
            ConnectionSdk.initializeSdk(app, dat(0)) // leave no valid token to later tests
        }
    }

    // With no event collector to take the report, nothing is sent: the row stays for the next upload.
    @Test
    fun anIQToggleStateThatCouldNotBeSentStaysStored() {
        DiagnosticSdk(app)
        val storage = StatisticStorage(app)
        assertTrue(storage.addStatisticEntry(Statistic(1, true, false, true, 1_700_000_000_000L)))
        val stored = storage.statisticCount

        UploadReportsSender().uploadReports(true, app)
        val work = enqueuedWork(IQToggleJobIntentService::class.java, "com.carrieriq.tmobile.IQToggle.action.SERVER_POST")
        assertEquals(listOf(0), runJob(IQToggleJobIntentService::class.java, work))
        assertEquals(stored, storage.statisticCount)
    }

    @Test
    fun anAddedPackageIsQueuedAndTheTaskQueueRecordsItsInstallEvent() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // the SDK listens to package changes once the user accepted diagnostics
        DiagnosticSdk(app).setDiagnosticAllowedState(true).init()
        // Installing the package in the shadow package manager first means the broadcast names a
        // package that exists.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.added"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.added" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")))
        shadowOf(Looper.getMainLooper()).idle()

        val work = enqueuedWork(TaskServiceQueue::class.java, ServiceAction.APP_INSTALLED.withPackage(app))
        // The queued work names the added package in its packageName extra.
        assertEquals("com.example.added", work.intent.getStringExtra("packageName"))
        assertEquals(listOf(0), runJob(TaskServiceQueue::class.java, work))
        // Recording the install event may end after runJob returns, so the last package event is
        // polled until it is ADDED.
        waitFor(30_000) { AppsDbManager().getLastPackageEvent("com.example.added")?.actionType == PackageEvent.EventType.ADDED }
    }

    /**
     * Builds a dot-separated three-part token whose middle part is {"exp":expiry} in URL-safe
     * base64 without padding or line breaks; dat(0), for example, carries exp 0.
     */
    private fun dat(expiry: Long) = "e30." + Base64.encodeToString("{\"exp\":$expiry}".toByteArray(),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
}
