/*
 * Drives the error page under Robolectric, with the app's Koin graph started before each test and
 * stopped after it, so each test resolves a fresh EventBus from GlobalContext. Each test calls a
 * static show method from a plain host activity. It then builds ErrorActivity from the intent that
 * the host's shadow recorded, because the shadow only records starts and never launches them. One
 * test checks the technical-difficulties title, and that try-again sends a retry event and
 * finishes the page. The other checks that a resolved event of another type leaves the offline
 * page open, while one of type "offline" closes it.
 */
package com.valsaro.pr.mytmobile.error.network

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.R
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val bus get() = GlobalContext.get().get<EventBus>()

    @Before
    fun start() {
        startAppGraph(app)
    }

    /**
     * Stopping Koin after every test lets the next test's graph start from no global context.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Flattens the view tree depth-first, parent before children. A group holding A and B, where A
     * holds C, gives [group, A, C, B]. A view that is not a group ends the recursion with an empty
     * list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls the condition until it holds or maxMillis passes, and returns quietly on timeout, so
     * callers assert afterwards. With the default 30_000 and 20 ms sleeps, that is at most about
     * 1,500 checks.
     */
    private fun waitUntil(maxMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (!condition() && System.currentTimeMillis() < end) {
            // Idling the paused main looper runs the posted work, such as bus deliveries and
            // finish, that the condition waits for; sleeping alone would not advance it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTechnicalDifficultyShowsItsPageAndTryAgainAsksForTheRetryAndClosesIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ErrorActivity.showTechnicalDifficulties(host, "config", ErrorActivityTest::class.java, "startup", "500")
        // The page is built with the exact intent and extras that the show call produced.
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val shown = views(activity.window.decorView)
        val texts = shown.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(app.getString(R.string.technical_difficulties_title) in texts)
        val tryAgain = shown.filterIsInstance<Button>().single { it.text == app.getString(R.string.network_error_try_again) }

        // Set up before the click, so the event that the click causes is not missed.
        val retry = nextBusEvent { it.name == BusEventsError.TRY_AGAIN }
        tryAgain.performClick()
        // The retry event carries the first argument given to showTechnicalDifficulties as
        // whatToTryAgain.
        assertEquals("config", (awaitOnMain(retry).data as BusEventsError.TryAgain).whatToTryAgain)
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyAResolvedOfflineErrorClosesTheOfflinePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ErrorActivity.showOffline(host, ErrorActivityTest::class.java, "startup")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("offline") is ErrorFragmentNoInternetStartup)

        bus.broadcast(BusEvent(BusEventsError.RESOLVED, BusEventsError.Resolved().apply { errorType = "technical_difficulties" }))
        // The condition is never true, so this only runs the main looper for about half a second.
        // That gives the mismatched resolved event time to be handled before the page is checked
        // to stay open.
        waitUntil(500) { false }
        assertFalse(activity.isFinishing)

        bus.broadcast(BusEvent(BusEventsError.RESOLVED, BusEventsError.Resolved().apply { errorType = "offline" }))
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
