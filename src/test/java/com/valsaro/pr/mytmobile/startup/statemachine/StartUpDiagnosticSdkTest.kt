package com.valsaro.pr.mytmobile.startup.statemachine

import android.app.Application
import android.content.Context
import android.os.Looper
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.activity.DeviceDiagnosticsActivityTestExecutor
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachine
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitDiagnosticSDK
import com.valsaro.testing.busEvents
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.useAsTmoApp
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The startup machine's step that starts the diagnostics SDK (InitDiagnosticSDK), driven on the
 * test's thread as StartUpStateMachineTest drives the machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartUpDiagnosticSdkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<BusEvent>()
    private lateinit var subscription: Disposable
    private lateinit var machine: StartUpStateMachine

    @Before
    fun setUp() {
        startAppKoin()
        useAsTmoApp(app)
        subscription = busEvents(events)
        machine = StartUpStateMachine(GlobalContext.get().get(), CoroutineScope(Dispatchers.IO))
    }

    @After
    fun tearDown() {
        subscription.dispose()
        DiagnosticTestExecutorStateMachine.instance?.stop()
        DiagnosticTestExecutorStateMachine.instance = null
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
        releaseTmoApp()
        stopAppKoin()
    }

    private fun names() = synchronized(events) { events.map { it.name } }

    /** Runs the machine's queued work until it rests in [expected] (or 10 s pass); returns where it rests. */
    private fun runUntil(expected: String): String {
        val end = System.currentTimeMillis() + 30_000
        do {
            while (machine.taskRunner.action()) Unit
            shadowOf(Looper.getMainLooper()).idle()
            if (machine.currentState.name == expected) break
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        return machine.currentState.name
    }

    @Test
    fun aUserLaunchStartsTheSdkAndADeviceHealthRunWaitingForItGoesOn() {
        // a run requested before anything started the SDK waits for it
        Robolectric.buildActivity(DeviceDiagnosticsActivityTestExecutor::class.java).setup()
        waitFor { DiagnosticTestExecutorStateMachine.instance?.currentState?.name == "IDLE" && "diagnostics.event.test.requested.devicehealth.all" in names() }
        assertFalse(DiagnosticSdk.isInitialized())

        // the user's launch, past the configuration and OS update checks
        machine.stateMachineContext.userLaunchedApp = true
        machine.enterState(machine.states.single { it.name == "CHECK_IF_HEADLESS" })
        assertEquals("CHECK_GOOGLE_PLAY_SERVICES", runUntil("CHECK_GOOGLE_PLAY_SERVICES"))

        assertTrue(DiagnosticSdk.isInitialized())
        waitFor(30_000) { "diagnostics.event.tests.completed" in names() }
        // the waiting run went on once the SDK started: its tests' results, then its end
        // (its "tests.started" can come before the run's subscriber listens, so it is not asserted)
        val names = names()
        assertTrue(names.toString(), names.indexOf("diagnostics.event.dsdk.initialized") in 0 until names.indexOf("diagnostics.event.test.completed"))
        assertTrue(names.toString(), names.lastIndexOf("diagnostics.event.test.completed") < names.indexOf("diagnostics.event.tests.completed"))
    }

    @Test
    fun aConsentTheAppSavedWinsOverTheSdksLegacyKeyAndAnUnsavedOneIsMigratedIntoTheSdk() {
        // the user accepted diagnostics in the app; the SDK's own older store says otherwise
        OOBEPreferences().saveDiagnosticsState(true)
        app.getSharedPreferences("diagnosticsdk_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_CIQ_DIAGNOSTICS_ACCEPTED", false)
            .putBoolean("KEY_CIQ_LOCATION_ACCEPTED", true)
            .commit()

        InitDiagnosticSDK().action(machine, machine.stateMachineContext)

        val preferences = OOBEPreferences()
        assertTrue(preferences.diagnosticsState)
        assertTrue(preferences.issueAssistState)
        assertTrue(preferences.isMigrationDone)
        // what the SDK keeps (read back from its store)
        val optIn = GlobalContext.get().get<DiagnosticSdk>().getOptInStatus()
        assertTrue(optIn.isDiagnosticsAllowed)
        assertTrue(optIn.isLocationAllowed)
    }
}
