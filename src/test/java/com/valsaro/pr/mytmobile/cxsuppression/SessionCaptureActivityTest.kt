/*
 * Opens the session capture screen with the app's Koin graph and no server to answer, and checks
 * that it ends in its error dialog with the spinner hidden. The screen is started the way show
 * starts it from a host activity: the intent that show fires is captured and used to build the
 * activity.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.valsaro.pr.mytmobile.R
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class SessionCaptureActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        startAppGraph(app)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun withNoRulesCachedTheToolAsksTheServerForThemAndShowsItsErrorWhenNoneAnswers() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionCaptureActivity.show(host)
        // show only starts an activity from the host, so the started intent is taken from the
        // host's shadow and used to build the screen.
        val activity = Robolectric.buildActivity(SessionCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Polls for up to 15 seconds, idling the main looper each time so the result of the failed
        // request reaches the screen.
        val end = System.currentTimeMillis() + 15_000
        while (activity.supportFragmentManager.findFragmentByTag("sessionCaptureErrorDialog") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked again after the loop, so a timeout fails here rather than passing silently.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("sessionCaptureErrorDialog"))
        // The spinner is hidden once the error is shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tmo_spinner).visibility)
    }
}
