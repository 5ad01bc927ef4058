/*
 * Robolectric tests that each send one kind of broadcast to the app's receivers and check a single
 * effect: a saved log level, a rebroadcast or announcement on the local bus, a stored handshake, a
 * pending job, or a kept SIM state. deliver sends through the application and drains the main
 * looper; deliverToResolved instead builds each receiver the package manager resolves and calls
 * onReceive itself; localListener gathers what LocalBroadcastManager carries for one action. Job
 * effects are read from the JobScheduler's pending jobs, so setUp resets JobIntentService's static
 * enqueuers and dropSdkGraph tears down the SDK and Injection graph around every test.
 */
package com.valsaro.diagnostics.receivers

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource
import com.valsaro.diagnostics.frameworks.datacollection.FrameworkStaticBroadcastReceiver
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver
import com.valsaro.diagnostics.handshake.HandshakeConstants
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application receives the broadcasts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsReceiversTest {
    /**
     * A getter, so every access returns the running test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically: drop the
        // previous test's, so work lands in this test's scheduler.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun dropSdkGraph() {
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /**
     * Runs the main looper after sending, so receivers have handled the intent before the call
     * returns.
     */
    private fun deliver(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric registers manifest receivers without their <data> part, so an intent carrying data
     * (package:...) reaches none: it goes to each receiver the package manager resolves for it.
     */
    private fun deliverToResolved(intent: Intent) {
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        // Failing when nothing resolves keeps a negative check, such as the other-package case,
        // from passing only because no receiver matched.
        assertTrue(receivers.isNotEmpty())
        // Each receiver is built with its no-argument constructor and called on the test thread,
        // so its effects exist when the loop ends.
        for (r in receivers) (Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
    }

    /** Collects what the app-local bus carries under [action]. */
    private fun localListener(action: String): MutableList<Intent> {
        // The returned list grows as matching intents arrive; the registration is never removed,
        // so it stays for the rest of the test.
        val got = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got.add(intent) }
        }, IntentFilter(action))
        return got
    }

    /**
     * Service class names of the jobs the JobScheduler holds when called.
     */
    private fun pendingServices(): List<String> =
        app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.map { it.service.className }

    @Test
    fun logLevelBroadcastSetsTheSavedLevelAndAnOutOfRangeOneIsDropped() {
        // Log.ERROR is 6; the second broadcast's 9 lies above Log.ASSERT, 7, the highest level Log
        // defines, and must leave ERROR in place.
        deliver(Intent(LogLevelReceiver.LOG_LEVEL_ACTION).setPackage(app.packageName).putExtra(LogLevelReceiver.LOG_LEVEL, Log.ERROR))
        assertEquals(Log.ERROR, DiagnosticSdk(app).apiLogLevel)
        deliver(Intent(LogLevelReceiver.LOG_LEVEL_ACTION).setPackage(app.packageName).putExtra(LogLevelReceiver.LOG_LEVEL, 9))
        assertEquals(Log.ERROR, DiagnosticSdk(app).apiLogLevel)
    }

    @Test
    fun oemDiagnosticBroadcastIsRebroadcastOnTheLocalBusWithTheOriginal() {
        val rebroadcasts = localListener(FrameworkStaticBroadcastReceiver.ACTION_REBROADCAST_INTENT)
        // The intent carries an extra, so the checks below show the rebroadcast wraps the whole
        // intent, extras included.
        deliver(Intent("diagandroid.phone.detailedCallState").putExtra("CallState", "ATTEMPTING"))
        val original = rebroadcasts.single().getParcelableExtra<Intent>(FrameworkStaticBroadcastReceiver.EXTRA_ORIGINAL_INTENT)!!
        assertEquals("diagandroid.phone.detailedCallState", original.action)
        assertEquals("ATTEMPTING", original.getStringExtra("CallState"))
    }

    @Test
    fun echolocateHandshakeIsStoredAndAnnouncedAndOneWithoutTheExtraIsIgnored() {
        val sdk = DiagnosticSdk(app) // the SDK's start builds the graph the receiver reads
        val announced = localListener(HandshakeConstants.ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION)
        // Without CONFIG_HANDSHAKE_INTENT nothing may be announced.
        deliver(Intent("com.valsaro.echolocate.dsdkHandshake").setPackage(app.packageName))
        assertTrue(announced.isEmpty())
        deliver(Intent("com.valsaro.echolocate.dsdkHandshake").setPackage(app.packageName)
            .putExtra(HandshakeConstants.CONFIG_HANDSHAKE_INTENT, "{\"enabled\":true}"))
        assertEquals(1, announced.size)
        // The JSON is stored unchanged under CONFIG_SHARED_PREF.
        assertEquals("{\"enabled\":true}", sdk.diagnosticPreferences.fetch(HandshakeConstants.CONFIG_SHARED_PREF))
    }

    @Test
    fun bootCompletedStartsTheSdkAndQueuesTheBootWork() {
        // One boot broadcast must both start the SDK and leave a BootOperationsService job
        // pending.
        deliver(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(DiagnosticSdk.isInitialized())
        assertTrue(pendingServices().toString(), pendingServices().contains(BootOperationsService::class.java.name))
    }

    @Test
    fun ownPackageReplacedQueuesTheUpdateWorkAndAnotherPackageDoesNot() {
        // The package comes from the data URI; only the app's own name may queue CommonTaskService
        // work.
        deliverToResolved(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.other.app")))
        assertFalse(pendingServices().contains(CommonTaskService::class.java.name))
        deliverToResolved(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.packageName)))
        assertTrue(pendingServices().contains(CommonTaskService::class.java.name))
    }

    @Test
    fun masterReceiverHandsTimeZoneChangesToTheTaskQueueOnlyOnceTheSdkRuns() {
        // Before init() the time-zone change must queue nothing.
        deliver(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        assertFalse(pendingServices().contains(CommonTaskService::class.java.name))
        DiagnosticSdk(app).init()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancels jobs init() may have scheduled, so a CommonTaskService job found afterwards can
        // only come from the second broadcast.
        app.getSystemService(JobScheduler::class.java)!!.cancelAll()
        deliver(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        assertTrue(pendingServices().contains(CommonTaskService::class.java.name))
    }

    @Test
    fun simStateReceiverKeepsTheStateItWasToldOnceThePhonePermissionIsHeld() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Builds the injection graph without starting the SDK; the phone permission is granted
        // first.
        Injection.create(app)
        val receiver = SimStateReceiver()
        receiver.register()
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java)!!)
        telephony.setSimState(TelephonyManager.SIM_STATE_READY)
        deliver(Intent("android.intent.action.SIM_STATE_CHANGED"))
        // The SIM turns absent only after the broadcast, so READY on the next line means the
        // receiver kept the state it read when the broadcast arrived instead of asking
        // TelephonyManager again.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        assertEquals(TelephonyManager.SIM_STATE_READY, receiver.simState)
    }

    /**
     * sendBroadcastSync delivers on the calling thread; nothing is announced before start(),
     * start() alone yields one event with no new broadcast, and a later agreement adds a second.
     */
    @Test
    fun diagnosticAgreementIsAnnouncedOnlyWhileTheSourceIsStarted() {
        Injection.create(app)
        val agreedEvents = localListener(DiagnosticAgreementAndroidMPlusEventSource.DIAGNOSTIC_AGREED_ANDROID_M_PLUS_EVENT_NAME)
        val source = DiagnosticAgreementAndroidMPlusEventSource()
        source.init()
        val local = LocalBroadcastManager.getInstance(app)
        local.sendBroadcastSync(Intent("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(agreedEvents.isEmpty())
        source.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, agreedEvents.size)
        local.sendBroadcastSync(Intent("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, agreedEvents.size)
    }
}
