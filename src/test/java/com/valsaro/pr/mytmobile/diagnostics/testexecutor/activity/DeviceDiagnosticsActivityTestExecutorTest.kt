/*
 * Builds DeviceDiagnosticsActivityTestExecutor under the app's Koin graph while recording every
 * bus event. It checks that the activity finishes at once, and that the device health run request
 * is published exactly once, after the executor state machine's initialized event. tearDown
 * disposes the subscription and stops and clears the static state machine instance, so the next
 * test starts a fresh machine.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.activity

import android.app.Application
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachine
import com.valsaro.testing.busEvents
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The tool screen that starts a full device health run with no UI (launched by its component).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceDiagnosticsActivityTestExecutorTest {
    /**
     * Filled through the subscription from busEvents. Every read in the test locks the list.
     */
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
        stopAppKoin()
    }

    @Test
    fun itHandsTheRunRequestToTheExecutorOnceTheExecutorIsUpAndCloses() {
        val activity = Robolectric.buildActivity(DeviceDiagnosticsActivityTestExecutor::class.java).setup().get()
        // The activity closes during setup, without waiting for the run.
        assertTrue(activity.isFinishing)

        waitFor { synchronized(events) { events.any { it.name == "diagnostics.event.test.requested.devicehealth.all" } } }
        val names = synchronized(events) { events.map { it.name } }
        // indexOfFirst returns -1 when no match exists. The machine name is checked because other
        // state machines can publish the same event name.
        val initialized = synchronized(events) {
            events.indexOfFirst { it.name == "statemachine.event.initialized" &&
                it.getData(BusEventsStateMachine.Initialized::class.java)?.name == DiagnosticTestExecutorStateMachine.MACHINE_NAME }
        }
        // the request goes out once, after the executor machine announced itself
        assertTrue(initialized >= 0)
        // indexOf takes the first request, so it must follow the initialized event.
        assertTrue(names.indexOf("diagnostics.event.test.requested.devicehealth.all") > initialized)
        // Counting guards against the request being sent twice.
        assertEquals(1, names.count { it == "diagnostics.event.test.requested.devicehealth.all" })
    }
}
