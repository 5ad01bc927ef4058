/*
 * Robolectric tests that drive the diagnostics SDK's triggers with platform events: an alarm the
 * scheduler registers with AlarmManager, a Wi-Fi calling broadcast, a screen-on broadcast and a
 * local broadcast. Each test builds the SDK or one of its parts on the Robolectric application and
 * sends the event. It then idles the main looper so queued receivers and posted work run, and
 * checks the result. Where the result is written outside the main looper's queue, the test polls
 * against a 30-second deadline. dropSdk runs after every test and tears down the SDK and
 * Injection, so global state does not carry into the next test.
 */
package com.valsaro.diagnostics.triggers

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework
import com.valsaro.diagnostics.frameworks.triggers.AlarmTriggerScheduler
import com.valsaro.diagnostics.frameworks.triggers.IAlarmTrigger
import com.valsaro.diagnostics.frameworks.triggers.TriggerBase
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetric
import com.valsaro.diagnostics.issueassist.base.CoreServices
import com.valsaro.diagnostics.issueassist.call.CallStateTracker
import com.valsaro.diagnostics.issueassist.coverage.DataCollectorFactory
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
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
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsTriggersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun dropSdk() {
        // Only an initialized SDK is destroyed, but Injection is always destroyed, because the
        // Wi-Fi calling test creates it without initializing the SDK.
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    @Test
    fun anAlarmTheSchedulerSetsRunsItsTriggerWhenTheSystemDeliversIt() {
        // The permission is granted before init, so it is already held when the SDK starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).init()
        // Idling runs the work init posted to the main looper before the scheduler is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast assumes the registered IAlarmTrigger is an AlarmTriggerScheduler; any other
        // implementation fails here with a ClassCastException.
        val scheduler = ComponentsFramework.getInstance().getComponent(IAlarmTrigger::class.java) as AlarmTriggerScheduler
        val runs = AtomicInteger()
        // The cast to TriggerBase gives access to uniqueId, which identifies this trigger's alarm
        // below.
        val trigger = scheduler.createAndSetupTrigger(5, TimeUnit.SECONDS, Runnable { runs.incrementAndGet() }) as TriggerBase
        // The alarm is matched by the data string of its PendingIntent's saved intent; single()
        // fails if no alarm or several alarms carry this trigger's id.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)!!).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.dataString == trigger.uniqueId.toString() }
        // Sending the PendingIntent does what the system does when the alarm fires, without moving
        // the clock forward.
        alarm.operation!!.send()
        // Idling delivers the resulting broadcast, and the trigger's runnable runs on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one run: the alarm is delivered once and the runnable is not invoked twice.
        assertEquals(1, runs.get())
    }

    @Test
    fun wifiCallingRegistrationBroadcastMarksWifiCallingOn() {
        // Injection is set up on its own, without DiagnosticSdk.init.
        Injection.create(app)
        val tracker = CallStateTracker(app, EnvironmentMonitor())
        // Checking for false first proves the true value later comes from the broadcast.
        assertFalse(tracker.wfcMetricEventHandler.isWifiCallingEnabled)
        app.sendBroadcast(Intent(WfcMetric.WFC_METRIC_ACTION)
            .putExtra(WfcMetric.PARMS, "SVC=REG;MSG=Registration was successful;OK=true"))
        // Idling delivers the broadcast to receivers that run on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracker.wfcMetricEventHandler.isWifiCallingEnabled)
        tracker.dispose()
    }

    @Test
    fun screenTurningOnTriggersACoverageCollectionAndRecordsItsTime() {
        val sdk = DiagnosticSdk(app)
        val collector = DataCollectorFactory.newDataCollector(app, CoreServices())
        // The start time is taken before the broadcast, so any trigger time recorded in response
        // is at least this value.
        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 30_000
        // Polls every 20 ms for up to 30 s. The default of 0 keeps the loop going while nothing is
        // stored yet.
        while (sdk.diagnosticPreferences.fetch("last_trigger_time", 0L) < before && System.currentTimeMillis() < end) Thread.sleep(20)
        // This repeats the loop's check, so a timeout ends as an assertion failure.
        assertTrue(sdk.diagnosticPreferences.fetch("last_trigger_time", 0L) >= before)
        collector.dispose()
    }

    @Test
    fun aDiagnosticPerformedBroadcastStoresACoverageReportForItAndNoneOnceDisposed() {
        // Diagnostics are allowed before the collector is built.
        DiagnosticSdk(app).setDiagnosticAllowedState(true)
        // the phone reports its service state, which the report's environment part waits for
        shadowOf(app.getSystemService(TelephonyManager::class.java)!!).setServiceState(ServiceState())
        val services = CoreServices()
        // The storage comes from the same CoreServices instance the collector receives, so the
        // test sees what the collector writes.
        val storage = services.coverageReportStorage
        // Counts only DIAGNOSTIC_PERFORMED reports, so reports from other triggers do not change
        // the count.
        fun diagnosticReports() = storage.reports.count { it.trigger == TriggerSource.DIAGNOSTIC_PERFORMED.name }
        val collector = DataCollectorFactory.newDataCollector(app, services)
        // The action goes through LocalBroadcastManager, not a system broadcast.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("testCoverageOnDiagnostic"))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 30_000
        while (diagnosticReports() == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        // Exactly one report for one broadcast.
        assertEquals(1, diagnosticReports())
        // After dispose, the same broadcast is sent again.
        collector.dispose()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("testCoverageOnDiagnostic"))
        shadowOf(Looper.getMainLooper()).idle()
        // No report is expected, so the test waits a fixed 300 ms instead of polling, and then
        // checks that the count is still 1.
        Thread.sleep(300)
        assertEquals(1, diagnosticReports())
    }
}
