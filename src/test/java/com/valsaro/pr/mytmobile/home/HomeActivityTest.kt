/*
 * Starts the home screen through HomeActivity.show from a plain caller and builds it from the
 * intent that the caller's shadow recorded. The app's Koin graph is started before the test and
 * stopped after it. On creation, the screen must show the startup text and content and announce an
 * on_create lifecycle event naming itself. A second show, delivered to the same instance as a new
 * intent, must announce a deeplink new_intent event.
 */
package com.valsaro.pr.mytmobile.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application with the app's Koin graph. The
// screen is created only: its onStart reads Firebase Dynamic Links, whose registrar the manifest
// does not list yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    @Test
    fun homeOpenedWithALinkShowsTheStartupScreenAndAnnouncesItselfAndALaterLinkIsAnnouncedAsNew() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeActivity.show(caller, Uri.parse("tmoapp://chrome_bill"), true)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)

        // Registered before create(), so the event posted during onCreate is caught.
        val created = nextBusEvent { it.name == "activity.event.on_create" }
        // The controller is kept so that the later newIntent goes to this same instance.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).create()
        val activity = home.get()
        assertEquals(app.getString(R.string.hello_there), activity.findViewById<TextView>(R.id.startup_text).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.startup_content).visibility)
        // The startup state machine starts its pass on this event (StartUpStateMachineTest).
        assertEquals("HomeActivity", (awaitOnMain(created).data as com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle.Data).className)

        val newIntent = nextBusEvent { it.name == "deeplink.event.new_intent" }
        HomeActivity.show(caller, Uri.parse("tmoapp://chrome_shop"), true)
        // The second show records another intent on the caller's shadow; passing it to newIntent
        // mirrors a link arriving while home is already open.
        home.newIntent(shadowOf(caller).nextStartedActivity)
        // Awaiting this is the whole check: the test fails if no new_intent event arrives.
        awaitOnMain(newIntent)
    }
}
