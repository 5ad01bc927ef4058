/*
 * Checks MandatoryUpdateActivity in two cases. Started from a caller with a MandatoryUpdate, it
 * finishes the caller, shows the update's title and description, hides the secondary button and
 * opens the update's URL with an ACTION_VIEW intent. Started with no update, it finishes right
 * away. startAppGraph loads the Koin graph into a plain Application before each test, and stopKoin
 * clears it after.
 */
package com.valsaro.pr.mytmobile.update

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.model.MandatoryUpdate
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class MandatoryUpdateActivityTest {
    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    @Test
    fun theUpdatePageReplacesItsCallerAndItsOnlyButtonOpensTheStore() {
        val update = MandatoryUpdate().apply {
            title = "Update required"; description = "This version is retired"; ctaTitle = "Update"
            url = "market://details?id=com.valsaro.pr.mytmobile"
        }
        // A bare Activity is enough as the caller that should be finished.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Finishes the caller and starts the update page with an intent that the caller's shadow
        // records.
        MandatoryUpdateActivity.startSelfAndCloseParentActivity(caller, update)
        assertTrue(caller.isFinishing)

        // The update page is built from the intent the caller started, so the texts it shows
        // arrive through that intent.
        val activity = Robolectric.buildActivity(MandatoryUpdateActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals("Update required", activity.findViewById<TextView>(R.id.text_view_error_title).text.toString())
        assertEquals("This version is retired", activity.findViewById<TextView>(R.id.text_view_error_body).text.toString())
        // The secondary button is GONE, which leaves the primary button as the only one on the
        // page.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_error_cta_secondary).visibility)
        activity.findViewById<Button>(R.id.button_error_cta_primary).apply { assertEquals("Update", text.toString()) }.performClick()
        val store = shadowOf(activity).nextStartedActivity
        // The store is opened as an ACTION_VIEW intent whose data is the update's URL.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.valsaro.pr.mytmobile", store.action to store.dataString)
    }

    @Test
    fun withoutAnUpdateThePageClosesAtOnce() {
        // The intent carries no update, so the page finishes during setup().
        val activity = Robolectric.buildActivity(MandatoryUpdateActivity::class.java,
            Intent(app, MandatoryUpdateActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
