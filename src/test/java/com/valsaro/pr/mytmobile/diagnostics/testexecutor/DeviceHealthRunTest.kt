package com.valsaro.pr.mytmobile.diagnostics.testexecutor

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest
import com.valsaro.diagnostics.devicehealth.test.core.TestResult
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus
import com.valsaro.diagnostics.devicehealth.test.impl.battery.BatteryLevelTest
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.diagnostics.BusEventsDiagnostics
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.activity.DeviceDiagnosticsActivityTestExecutor
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachine
import com.valsaro.testing.busEvents
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The executor runs the device health tests on the SDK that the app's Koin graph hands it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceHealthRunTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<BusEvent>()
    private lateinit var subscription: Disposable

    @Before
    fun setUp() {
        startAppKoin()
        subscription = busEvents(events)
    }

    @After
    fun tearDown() {
        subscription.dispose()
        DiagnosticTestExecutorStateMachine.instance?.stop()
        DiagnosticTestExecutorStateMachine.instance = null
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
        stopAppKoin()
    }

    private fun names() = synchronized(events) { events.map { it.name } }

    /** Each test's result as the run reported it on the bus. */
    private fun results() = synchronized(events) {
        events.mapNotNull { it.getData(BusEventsDiagnostics.TestCompleted::class.java) }
            .associate { it.diagnosticTest to it.testResult }
    }

    /** Boots the SDK with the phone's battery at [level] % in [health], runs the device health tests, and returns their results. */
    private fun runWithBattery(level: Int, health: Int): Map<DiagnosticTest, TestResult> {
        // the phone's last battery broadcast, which the battery tests read
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_HEALTH, health)
            .putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        // the manifest's BootListener starts the SDK when the phone boots
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { DiagnosticSdk.isInitialized() }

        Robolectric.buildActivity(DeviceDiagnosticsActivityTestExecutor::class.java).setup()

        waitFor(30_000) { "diagnostics.event.tests.completed" in names() }
        // the run that the activity asked for went through the SDK's device health: each test, then its end
        // (its "tests.started" can come before the run's subscriber listens, so it is not asserted)
        val names = names()
        assertTrue(names.toString(), names.indexOf("diagnostics.event.test.requested.devicehealth.all") in 0 until names.indexOf("diagnostics.event.test.completed"))
        assertTrue(names.toString(), names.lastIndexOf("diagnostics.event.test.completed") < names.indexOf("diagnostics.event.tests.completed"))
        return results()
    }

    @Test
    fun aLowOverheatingBatteryFailsTheBatteryTestsOfTheRun() {
        val results = runWithBattery(9, BatteryManager.BATTERY_HEALTH_OVERHEAT)

        val level = results.getValue(DiagnosticTest.BATTERY_LEVEL)
        assertEquals(TestStatus.FAILURE, level.status)
        assertEquals(9, level.getTestReportData(BatteryLevelTest.Result::class.java).level)
        assertEquals(TestStatus.FAILURE, results.getValue(DiagnosticTest.BATTERY_TEMPERATURE).status)
    }

    @Test
    fun aHealthyBatteryPassesTheBatteryTestsOfTheRun() {
        val results = runWithBattery(80, BatteryManager.BATTERY_HEALTH_GOOD)

        val level = results.getValue(DiagnosticTest.BATTERY_LEVEL)
        assertEquals(TestStatus.SUCCESS, level.status)
        assertEquals(80, level.getTestReportData(BatteryLevelTest.Result::class.java).level)
        assertEquals(TestStatus.SUCCESS, results.getValue(DiagnosticTest.BATTERY_TEMPERATURE).status)
    }
}
