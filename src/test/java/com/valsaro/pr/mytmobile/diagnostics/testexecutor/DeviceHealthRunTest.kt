package com.valsaro.pr.mytmobile.diagnostics.testexecutor

import android.app.Application
import android.content.Intent
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.activity.DeviceDiagnosticsActivityTestExecutor
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachine
import com.valsaro.testing.busEvents
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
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

    @Test
    fun onceTheBootStartedTheSdkARunRequestRunsTheDeviceHealthTests() {
        // the manifest's BootListener starts the SDK when the phone boots
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { DiagnosticSdk.isInitialized() }

        Robolectric.buildActivity(DeviceDiagnosticsActivityTestExecutor::class.java).setup()

        waitFor(30_000) { "diagnostics.event.tests.completed" in names() }
        // the run went through the SDK's device health: its start, then its end
        val names = names()
        assertTrue(names.toString(), names.indexOf("diagnostics.event.tests.started") in 0 until names.indexOf("diagnostics.event.tests.completed"))
    }
}
