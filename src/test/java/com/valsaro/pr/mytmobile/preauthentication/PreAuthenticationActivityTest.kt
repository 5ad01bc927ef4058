/*
 * Robolectric tests that launch the pre-authentication screens in a plain Application with the
 * app's Koin graph, started before each test and stopped after it. Each test checks that the
 * screen, once created, posts a biometric login event on the bus whose data holds that same
 * activity. launch subscribes for the event before building the activity, then waits for it on the
 * main thread. The first test also checks the intent that show(app) fires.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthActivity
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreAuthenticationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    /**
     * Subscribes before the activity is built because the event is posted during setup, where a
     * later subscription could miss it. Either event name ends the wait, so the test's assertion,
     * not the wait, decides which one counts.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): Pair<T, BusEvent> {
        val request = nextBusEvent {
            it.name == "login.event.request_bio_authentication" || it.name == "login.event.user_not_bio_registered"
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        return activity to awaitOnMain(request)
    }

    @Test
    fun theCallScreenStartsThePreAuthenticationScreenInANewTaskAndItAsksForBiometrics() {
        PreAuthenticationActivity.show(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PreAuthenticationActivity::class.java.name, started.component!!.className)
        val task = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with the three task bits checks that all three are set and ignores any other
        // flags on the intent.
        assertEquals(task, started.flags and task)

        val (activity, request) = launch(PreAuthenticationActivity::class.java, started)
        // No biometrics are registered on a fresh install: the login manager says so, for this screen.
        assertEquals("login.event.user_not_bio_registered", request.name)
        assertSame(activity, (request.data as BusEventsLogin.LoginData).activity)
    }

    @Test
    fun theNotificationsPreAuthScreenAsksForBiometricsAsItOpens() {
        // TmoNotificationBuilder's open action: an explicit intent for PreAuthActivity.
        val (activity, request) = launch(PreAuthActivity::class.java, Intent(app, PreAuthActivity::class.java))
        assertEquals("login.event.user_not_bio_registered", request.name)
        assertSame(activity, (request.data as BusEventsLogin.LoginData).activity)
    }
}
