/*
 * Robolectric tests of receiver and boot-work rules that depend on SDK state: whether
 * DiagnosticSdk has been initialized and whether diagnostics are allowed. Each test sends
 * broadcasts or calls handlers directly, then drains the main looper with idle() before asserting
 * on local rebroadcasts, pending JobScheduler jobs, listener counts or receiver registrations.
 * waitUntil covers effects produced on other threads. setUp clears JobIntentService's static
 * enqueuers and dropSdkGraph destroys the SDK and the Injection graph, so no test sees another's
 * scheduler or SDK.
 */
package com.valsaro.diagnostics.receivers

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.echolocate.EchoLocateEventSource
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener
import com.valsaro.diagnostics.frameworks.datacollection.Event
import com.valsaro.diagnostics.frameworks.datacollection.EventListener
import com.valsaro.diagnostics.frameworks.datacollection.FrameworkBroadcastReceiver
import com.valsaro.diagnostics.frameworks.datacollection.FrameworkStaticBroadcastReceiver
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver
import com.valsaro.diagnostics.handshake.HandshakeConstants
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
import java.util.concurrent.atomic.AtomicInteger

// A plain Application receives the broadcasts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsReceiverRulesTest {
    /**
     * A getter, so each access returns the running test's Application instead of one captured
     * once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically: drop the
        // previous test's, so work lands in this test's scheduler.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Runs after every test: the SDK is destroyed only if a test started it, but the Injection
     * graph is always dropped.
     */
    @After
    fun dropSdkGraph() {
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /**
     * Runs every task queued on the main looper, so sent broadcasts and posted SDK work take
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for at most 30 seconds, draining the main looper and sleeping 20 ms between checks; on
     * timeout it returns without failing, so the assertion after each call reports what was
     * reached.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Service class names of the jobs the JobScheduler holds at the moment of the call.
     */
    private fun pendingServices(): List<String> =
        app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.map { it.service.className }

    /** How many filters the app has registered for a MasterReceiver at run time. */
    private fun masterRegistrations() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is MasterReceiver }

    /**
     * The same boot work runs twice: before diagnostics are accepted it must only rebroadcast the
     * boot, and after setDiagnosticAllowedState(true) it must also leave a
     * DevicePowerCycleReportJobService job pending.
     */
    @Test
    fun theBootWorkRebroadcastsTheBootLocallyAndSchedulesThePowerCycleReportOnlyOnceDiagnosticsAreAccepted() {
        val rebroadcasts = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { rebroadcasts.add(intent) }
        }, IntentFilter(FrameworkStaticBroadcastReceiver.ACTION_REBROADCAST_INTENT))
        // the work BootListener queues: the boot broadcast travels as an extra
        val work = Intent(app, BootOperationsService::class.java)
            .putExtra(BootListener.KEY_EXTRA_BOOT_BROADCAST_INTENT, Intent(Intent.ACTION_BOOT_COMPLETED))
        // onHandleWork is then called directly on the test thread, so no scheduler or work queue
        // is involved.
        val service = Robolectric.buildService(BootOperationsService::class.java).create().get()

        service.onHandleWork(work)
        idle()
        // single() fails unless exactly one rebroadcast came from the first run.
        val original = rebroadcasts.single().getParcelableExtra<Intent>(FrameworkStaticBroadcastReceiver.EXTRA_ORIGINAL_INTENT)!!
        assertEquals(Intent.ACTION_BOOT_COMPLETED, original.action)
        assertFalse(pendingServices().contains(DevicePowerCycleReportJobService::class.java.name))

        DiagnosticSdk(app).setDiagnosticAllowedState(true)
        service.onHandleWork(work)
        idle()
        assertTrue(pendingServices().toString(), pendingServices().contains(DevicePowerCycleReportJobService::class.java.name))
    }

    /**
     * Before init() an unlock must not reach the listener, after init() exactly one does, and an
     * action-less intent handed straight to a new MasterReceiver must leave the count at 1.
     */
    @Test
    fun masterReceiverWakesTheScreenOnListenersOnUnlockOnlyOnceTheSdkRunsAndIgnoresAnIntentWithoutAction() {
        val heard = AtomicInteger()
        val listener = ScreenStateListener.OnScreenOnListener { heard.incrementAndGet() }
        ScreenStateListener.addListener(listener)
        try {
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            idle()
            assertEquals(0, heard.get())
            DiagnosticSdk(app).init()
            idle()
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            idle()
            assertEquals(1, heard.get())
            // as the system would hand it an intent stripped of its action
            MasterReceiver().onReceive(app, Intent())
            assertEquals(1, heard.get())
        } finally {
            // The listener was added on ScreenStateListener itself, not on an instance, so it is
            // removed here to keep it out of later tests.
            ScreenStateListener.removeListener(listener)
        }
    }

    @Test
    fun theSdkRegistersTheMasterReceiverOnlyWhileDiagnosticsAreAllowedAndOnceOnly() {
        // the manifest's MasterReceiver is there from the start
        val manifest = masterRegistrations()
        val sdk = DiagnosticSdk(app)
        sdk.init()
        idle()
        assertEquals(manifest, masterRegistrations())
        sdk.setDiagnosticAllowedState(true)
        // one registration a delegate's filter, made one by one on the SDK's thread
        waitUntil { masterRegistrations() >= manifest + 7 }
        // waitUntil stops at seven or more, so this exact check rejects extras; with one manifest
        // entry it waits for 8 and then requires exactly 8.
        assertEquals(manifest + 7, masterRegistrations())
        sdk.masterReceiver.register()
        // A second register() while already registered must add no filter.
        assertEquals(manifest + 7, masterRegistrations())
        sdk.setDiagnosticAllowedState(false)
        // Unregistering also happens off the test thread, so the count is polled until it is back
        // to the manifest's.
        waitUntil { masterRegistrations() == manifest }
        assertEquals(manifest, masterRegistrations())
    }

    @Test
    fun anEcholocateHandshakeReachesTheDataCollectionFrameworkAsTheEventTheEcholocateModulesRegistered() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).init()
        idle()
        // the receiver the SDK's Framework registered at start; its listener (the Framework) is
        // wrapped to see the events it is handed
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<FrameworkBroadcastReceiver>().distinct().single()
        // The wrapper delegates every EventListener member to the framework; only onEventWakeful
        // also records the event before forwarding it, so the Framework still handles each one.
        val framework = receiver.listener
        val events = mutableListOf<Event>()
        receiver.listener = object : EventListener by framework {
            override fun onEventWakeful(event: Event) { events += event; framework.onEventWakeful(event) }
        }
        // The assertion below drops EL_NEW_CONFIGURATION_ACTION events and then requires exactly
        // one remaining event, the handshake configuration action.
        app.sendBroadcast(Intent(HandshakeConstants.CONFIG_INTENT_ACTION).setPackage(app.packageName)
            .putExtra(HandshakeConstants.CONFIG_HANDSHAKE_INTENT, "{\"voiceStopDataCollection\":true}"))
        idle()
        // the echolocate source's configuration watcher may announce a configuration on its own
        // thread meanwhile; only the handshake's event is this broadcast's
        assertEquals(listOf(HandshakeConstants.ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION),
            events.map { it.action }.filter { it != EchoLocateEventSource.EL_NEW_CONFIGURATION_ACTION })
    }
}
