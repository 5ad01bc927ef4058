/*
 * Tests for job intent services and scheduled jobs. Queued work is run the way JobScheduler would
 * run it. The WorkKeepingJobScheduler shadow records each enqueued service class, job id and work
 * intent, and queuedFor reads that record back for one service. runJob binds the service, starts
 * the job through its engine binder and feeds it one work item through a proxied callback,
 * returning the ids of the work it completed. Before each test the static enqueuer map and the
 * record are cleared, so work lands in the current test's scheduler. After each test the SDK and
 * the injection graph are torn down. The flows covered run from a diagnostics run to its uploads,
 * from a detected issue to a stored report, and from a failing hourly snapshot upload to discarded
 * data.
 */
package com.valsaro.diagnostics.services

import android.Manifest
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationService
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage
import com.valsaro.diagnostics.frameworks.datacollection.Framework
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl.FrameworkDbHelper
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager
import com.valsaro.diagnostics.frameworks.service.UploadReportsService
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule
import com.valsaro.diagnostics.hourlysnapshot.SendState
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallData
import com.valsaro.diagnostics.hourlysnapshot.autodatetime.AutoDateTimeData
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService
import com.valsaro.diagnostics.issueassist.issues.IssueTracker
import com.valsaro.diagnostics.issueassist.issues.model.IssueType
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage
import com.j256.ormlite.table.TableUtils
import com.valsaro.testing.waitFor
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Robolectric's JobScheduler drops the work of an enqueued job: this one keeps it, as the system does. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    /**
     * Records the work and then delegates, so the scheduler still holds the job as usual.
     */
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        // Each entry is stored as (service class name, (job id, work intent)).
        queued.add(job.service.className to (job.id to work.intent))
        return super.enqueue(job, work)
    }

    companion object {
        /**
         * Shared through the companion so tests can read what the shadow recorded. A
         * CopyOnWriteArrayList lets tests iterate it while other threads append.
         */
        val queued = CopyOnWriteArrayList<Pair<String, Pair<Int, Intent>>>()
    }
}

// A plain Application hosts the services.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [WorkKeepingJobScheduler::class])
class DiagnosticsUploadServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically: drop the
        // previous test's, so work lands in this test's scheduler.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Work recorded by an earlier test must not satisfy this test's lookups.
        WorkKeepingJobScheduler.queued.clear()
    }

    @After
    fun dropSdkGraph() {
        // Destroys the SDK only when a test initialised it.
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /** The work queued for [service] so far, with its job id. */
    private fun queuedFor(service: Class<*>) = WorkKeepingJobScheduler.queued.filter { it.first == service.name }.map { it.second }

    /** JobParameters as JobScheduler hands them to a job service, with [callback] as the job's binder. */
    private fun params(jobId: Int, callback: IBinder? = null): JobParameters {
        // Picks the constructor whose first parameter is an IBinder. Filling works like the other
        // tests' helper: every IBinder gets callback, the first int gets jobId, other ints 0,
        // booleans false, longs 0L, everything else null.
        val c = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        var idSet = false
        val args = c.parameterTypes.map {
            when (it) {
                IBinder::class.java -> callback
                Int::class.javaPrimitiveType -> if (!idSet) { idSet = true; jobId } else 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        c.isAccessible = true
        return c.newInstance(*args.toTypedArray()) as JobParameters
    }

    /**
     * Runs a queued job intent service as JobScheduler does: binds it, starts the job through the
     * binder its engine returns, and hands out [work] when the service asks for it. Returns the
     * work the service marked complete.
     */
    private fun runJob(service: JobIntentService, jobId: Int, work: JobWorkItem): List<Int> {
        // Holds the ids passed to completeWork. The service may call it on a background thread
        // while waitFor polls the list.
        val completed = CopyOnWriteArrayList<Int>()
        // Holds the single work item. dequeueWork hands it out once and then returns null, which
        // tells the service no more work remains.
        val queue = ArrayDeque(listOf(work))
        val callbackType = Class.forName("android.app.job.IJobCallback")
        // A local Binder whose queryLocalInterface returns the proxy. The service side gets the
        // proxy directly, with no IPC.
        val callback = object : Binder() {
            // Proxies the hidden IJobCallback interface. dequeueWork takes from the queue,
            // completeWork records its second argument (the work id), and asBinder returns the
            // enclosing Binder, since the lambda itself has no this.
            val impl = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, m, args ->
                when (m.name) {
                    "dequeueWork" -> synchronized(queue) { queue.removeFirstOrNull() }
                    "completeWork" -> { completed.add(args[1] as Int); true }
                    "asBinder" -> this
                    else -> null
                }
            } as IInterface
            override fun queryLocalInterface(descriptor: String): IInterface = impl
        }
        // Wraps the binder returned by onBind in the hidden IJobService interface through its
        // Stub, reached by reflection, to get the engine.
        val engine = Class.forName("android.app.job.IJobService\$Stub").getMethod("asInterface", IBinder::class.java)
            .invoke(null, service.onBind(Intent()))
        // Starting the job makes the service dequeue and run the work. Completion arrives through
        // completeWork on the proxy.
        engine.javaClass.getMethod("startJob", JobParameters::class.java).invoke(engine, params(jobId, callback))
        // The id list is returned once at least one item is completed. In these tests that is
        // listOf(0) for the single work item.
        waitFor(30_000) { completed.isNotEmpty() }
        return completed
    }

    /** Collects what the app-local bus carries under [action]. */
    private fun localListener(action: String): MutableList<Intent> {
        // Receivers registered on LocalBroadcastManager only see intents sent within this app's
        // process.
        val got = CopyOnWriteArrayList<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got.add(intent) }
        }, IntentFilter(action))
        return got
    }

    @Test
    fun baseConfigurationJobIsScheduledPersistedAndPeriodicAndEndsAtOnceAskingToBeRescheduledWhenStopped() {
        Injection.create(app)
        val manager = JobSchedulerManager()
        // Only the resulting JobInfo is checked: its service class, persistence, the one-hour (3
        // 600 000 ms) interval and exponential backoff.
        val info = manager.createBaseConfigJobInfo(0L, 30_000L, true, 60 * 60 * 1000L)
        manager.scheduleJob(info, null)

        val pending = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(info.id)!!
        assertEquals(BaseConfigurationService::class.java.name, pending.service.className)
        assertTrue(pending.isPersisted)
        assertEquals(60 * 60 * 1000L, pending.intervalMillis)
        assertEquals(JobInfo.BACKOFF_POLICY_EXPONENTIAL, pending.backoffPolicy)

        val service = Robolectric.buildService(BaseConfigurationService::class.java).create().get()
        // The job ends at once (false), and stopping it asks to be rescheduled (true).
        assertFalse(service.onStartJob(params(info.id)))
        assertTrue(service.onStopJob(params(info.id)))
    }

    @Test
    fun aForegroundDiagnosticsRunQueuesTheUploadWhichDispatchesEveryReportUploadOverWifi() {
        // The run needs phone permission, and the network permission lets the Wi-Fi capabilities
        // below be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // Registered before anything runs, so the forced-upload broadcast cannot be missed.
        val forced = localListener("forceUploadPostdataReports")
        val sdk = DiagnosticSdk(app)
        // Sets the retry flag that the upload is expected to clear.
        sdk.diagnosticPreferences.setUploadRetryNeeded()

        // the SDK's manager starts the diagnostics service, which runs the diagnostics and queues the upload
        sdk.diagnosticsCore.diagnosticManager.launchBackgroundDiagnostics(true)
        // Takes the first start request the shadow application recorded, which must be for the
        // diagnostics service.
        val started = shadowOf(app).nextStartedService
        assertEquals(DiagnosticService::class.java.name, started.component!!.className)
        Robolectric.buildService(DiagnosticService::class.java, started).create().startCommand(0, 1)
        waitFor(30_000) { queuedFor(UploadReportsService::class.java).isNotEmpty() }
        // single() fails if more than one upload was queued.
        val (jobId, work) = queuedFor(UploadReportsService::class.java).single()
        assertTrue(work.getBooleanExtra("uploadNow", false))

        val service = Robolectric.buildService(UploadReportsService::class.java).create().get()
        // The upload service marks the one work item, id 0, complete.
        assertEquals(listOf(0), runJob(service, jobId, JobWorkItem(work)))
        waitFor { forced.isNotEmpty() }
        assertTrue(forced.single().getBooleanExtra("uploadNow", false))
        // The upload must also queue work for the IQToggle service, with the server-post action
        // and uploadNow set.
        val iqToggle = queuedFor(IQToggleJobIntentService::class.java).single().second
        assertEquals("com.carrieriq.tmobile.IQToggle.action.SERVER_POST", iqToggle.action)
        assertTrue(iqToggle.getBooleanExtra("uploadNow", false))
        // Once the upload has been dispatched, the retry flag must read false.
        assertFalse(sdk.diagnosticPreferences.fetch("upload_retry_needed", false))
    }

    @Test
    fun aDetectedIssueIsQueuedToTheIssueAssistServiceWhichStoresItsReport() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).setDiagnosticAllowedState(true).init()
        // issue assist is up once it has queued its initialization task
        val init = IntentFactory().newInitializeIntent().action
        // Compares the action of every recorded work intent with the initialize intent's action.
        waitFor(30_000) { WorkKeepingJobScheduler.queued.any { it.second.second.action == init } }

        // a system crash carries no details (SystemCrashDetector reports it so)
        IssueTracker().onIssueDetected(app, IssueType.SYSTEM_CRASH, null)
        // Exactly one work item must be queued for the issue assist service.
        val (jobId, work) = queuedFor(IssueAssistService::class.java).single()
        val service = Robolectric.buildService(IssueAssistService::class.java).create().get()
        assertEquals(listOf(0), runJob(service, jobId, JobWorkItem(work)))

        val dao = IssueReportStorage().createAndGetDao()
        // The report is stored asynchronously, so the test polls until a SYSTEM_CRASH row appears.
        // It then checks that it is the only report.
        waitFor(30_000) { dao.queryForAll().any { it.issueType == IssueType.SYSTEM_CRASH } }
        assertEquals(listOf(IssueType.SYSTEM_CRASH), dao.queryForAll().map { it.issueType })
    }

    @Test
    fun anHourlySnapshotUploadWhoseReportCannotBeBuiltWithNoStoredConfigurationDiscardsTheCollectedData() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // this test's own data collection database, as the SDK opens it
        val dbControl = FrameworkDbHelper.getTestingUtil()
        // A test-owned database that the SDK opens instead of its usual one. It is released in the
        // finally block even when an assertion fails.
        val db = dbControl.createTestableInstance(app)
        try {
            val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
            // no configuration stored: the bundled hourly snapshot defaults apply
            ConfigurationStorage().clear()
            // Subscribes before init so the STARTED event for the HS_REPORT module is not missed.
            // test() collects the events for polling.
            val started = sdk.diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent::class.java)
                .filter { it.moduleId == ModuleId.HS_REPORT && it.dcfModuleState == Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STARTED }
                .test()
            sdk.init()
            waitFor(30_000) { started.values().isNotEmpty() }
            started.dispose()

            // a finished snapshot not sent yet, and a date change collected in it
            val now = System.currentTimeMillis()
            // A snapshot window from two hours ago (7 200 000 ms) to one hour ago (3 600 000 ms),
            // finished and not yet sent.
            val snapshot = HsReportConfigurationData(now - 7_200_000L).apply {
                startTime = now - 7_200_000L; endTime = now - 3_600_000L; finished = true; sendState = SendState.NOT_SENT
            }
            db.getDao<HsReportConfigurationData, Long>(DataType.of(HsReportConfigurationData::class.java)).create(snapshot)
            val dateChanges = db.getDao<AutoDateTimeData, Long>(DataType.of(AutoDateTimeData::class.java))
            // A user date change 1.5 hours ago (5 400 000 ms), which falls inside the snapshot
            // window, linked to that snapshot.
            dateChanges.create(AutoDateTimeData(now - 5_400_000L).apply { changedByUser = "true"; hsReportConfiguration = snapshot })
            // the application installs table the report reads is lost, so the report cannot be built
            TableUtils.dropTable<AppInstallData, Long>(db.ormLiteHelper.connectionSource, AppInstallData::class.java, false)

            HsReportModule.uploadDcfReport(app, false)
            // Success means the collected date change rows have been deleted.
            waitFor(30_000) { dateChanges.countOf() == 0L }
        } finally {
            dbControl.forgetTestableInstance()
        }
    }
}
