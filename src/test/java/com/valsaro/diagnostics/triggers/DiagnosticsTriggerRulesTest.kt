/*
 * Tests alarm-based triggers made by the AlarmTriggerScheduler component, and the time gate on
 * screen events in the data collector. alarmOf finds a trigger's alarm by matching the saved
 * intent's data string to the trigger's uniqueId. An alarm fires when its PendingIntent is sent
 * and the main looper is idled. The SDK is destroyed after each test if it was initialised, and
 * the injection graph is always dropped.
 */
package com.valsaro.diagnostics.triggers

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework
import com.valsaro.diagnostics.frameworks.triggers.AlarmTriggerScheduler
import com.valsaro.diagnostics.frameworks.triggers.IAlarmTrigger
import com.valsaro.diagnostics.frameworks.triggers.TriggerBase
import com.valsaro.diagnostics.issueassist.base.CoreServices
import com.valsaro.diagnostics.issueassist.coverage.DataCollectorFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class DiagnosticsTriggerRulesTest {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun dropSdk() {
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /**
     * Runs everything posted to the main looper, including the broadcasts sent by alarms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The alarm the scheduler set for [trigger], or null once it has none. */
    private fun alarmOf(trigger: TriggerBase) = shadowOf(app.getSystemService(AlarmManager::class.java)!!).scheduledAlarms
        .singleOrNull { shadowOf(it.operation).savedIntent.dataString == trigger.uniqueId.toString() }

    /**
     * Grants phone permission, initialises the SDK and idles so its components are up before the
     * scheduler is fetched.
     */
    private fun startedScheduler(): AlarmTriggerScheduler {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        DiagnosticSdk(app).init()
        idle()
        return ComponentsFramework.getInstance().getComponent(IAlarmTrigger::class.java) as AlarmTriggerScheduler
    }

    @Test
    fun aRepeatableTriggerStaysArmedAndRunsOnEachAlarmUntilItIsFinished() {
        val runs = AtomicInteger()
        // A 5-second trigger. The final true makes it repeatable.
        val trigger = startedScheduler().createAndSetupTrigger(5, TimeUnit.SECONDS, Runnable { runs.incrementAndGet() }, true) as TriggerBase
        // Each send delivers the alarm once. Two sends give two runs while the alarm stays
        // scheduled.
        repeat(2) {
            alarmOf(trigger)!!.operation!!.send()
            idle()
        }
        assertEquals(2, runs.get())
        assertNotNull(alarmOf(trigger))
        // Finishing the trigger must remove its alarm.
        trigger.finish()
        assertNull(alarmOf(trigger))
    }

    @Test
    fun aOneTimeTriggerLeavesNoAlarmAfterItsRunAndAnAlarmArrivingOnceTheSdkIsDestroyedRunsNothing() {
        val scheduler = startedScheduler()
        val runs = AtomicInteger()
        // Without the last argument the trigger runs once.
        val once = scheduler.createAndSetupTrigger(5, TimeUnit.SECONDS, Runnable { runs.incrementAndGet() }) as TriggerBase
        alarmOf(once)!!.operation!!.send()
        idle()
        assertEquals(1, runs.get())
        assertNull(alarmOf(once))

        val late = scheduler.createAndSetupTrigger(5, TimeUnit.SECONDS, Runnable { runs.incrementAndGet() }) as TriggerBase
        // The PendingIntent is captured before the destroy so it can still be sent afterwards.
        val pending = alarmOf(late)!!.operation!!
        DiagnosticSdk(app).destroy()
        pending.send()
        idle()
        // The count stays at 1: the alarm sent after the SDK was destroyed ran nothing.
        assertEquals(1, runs.get())
    }

    @Test
    fun aScreenEventWithinTheHourOfTheLastCollectionTriggersNone() {
        val sdk = DiagnosticSdk(app)
        // Creates the collector that reacts to screen events and records last_trigger_time.
        val collector = DataCollectorFactory.newDataCollector(app, CoreServices())
        val recent = System.currentTimeMillis() - 60_000
        // A collection one minute (60 000 ms) ago is within the hour.
        sdk.diagnosticPreferences.store("last_trigger_time", recent)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // Gives any background collection time to update the timestamp before the test checks that
        // it did not.
        Thread.sleep(300)
        assertEquals(recent, sdk.diagnosticPreferences.fetch("last_trigger_time", 0L))

        // an hour later the same event collects
        val hourAgo = System.currentTimeMillis() - 3_700_000
        sdk.diagnosticPreferences.store("last_trigger_time", hourAgo)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        val end = System.currentTimeMillis() + 30_000
        // Polls every 20 ms, for up to 30 seconds, until the stored time moves past hourAgo.
        while (sdk.diagnosticPreferences.fetch("last_trigger_time", 0L) == hourAgo && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(sdk.diagnosticPreferences.fetch("last_trigger_time", 0L) > hourAgo)
        collector.dispose()
    }
}
