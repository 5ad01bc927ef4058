/*
 * Checks how OutageActivity.showOutage starts the outage page and what the page shows, with no
 * Koin graph needed. Started from the application context as a forced update, the intent must
 * carry both NEW_TASK and CLEAR_TASK. The page then lists title, message and a button for the
 * outage's link, the button opens the link's URL with ACTION_VIEW, and back finishes the page.
 * Started from an activity with an outage that has no link, the intent lacks NEW_TASK and the page
 * holds only two views.
 */
package com.valsaro.pr.mytmobile.error.outage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.FeatureOutageLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application starts the page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the direct children of the layout's root, which is the first child of
     * android.R.id.content, in layout order; the cast throws if that root is not a ViewGroup.
     */
    private fun views(activity: Activity): List<View> =
        (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .let { root -> (0 until root.childCount).map { root.getChildAt(it) } }

    @Test
    fun aForcedUpdateOutageReplacesTheTaskShowsTheOutageAndBackClosesTheApp() {
        // The last argument of FeatureOutageLink is the URL that the page's button is expected to
        // open.
        val outage = FeatureOutage("Update needed", "This version is no longer served", FeatureOutageLink("u", "Update", "market://details?id=x"))
        OutageActivity.showOutage(app, outage, "force_update_flag", isForceUpdate = true)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OutageActivity::class.java.name, started.component!!.className)
        // Masking with the two flags ignores any others the intent carries, so the check passes
        // only when both are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

        val activity = Robolectric.buildActivity(OutageActivity::class.java, started).setup().get()
        val shown = views(activity)
        assertEquals(listOf("Update needed", "This version is no longer served", "Update"), shown.map { (it as TextView).text.toString() })
        (shown[2] as Button).performClick()
        val link = shadowOf(activity).nextStartedActivity
        // Comparing a pair checks action and data URL in one assertion.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=x", link.action to link.dataString)

        // Whatever the page does with back, it must end with the activity finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOutageWithoutALinkStartedFromAScreenStaysInItsTaskAndOffersNoButton() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OutageActivity.showOutage(host, FeatureOutage("Payments are down", "Back soon"), "pay_flag")
        val started = shadowOf(host).nextStartedActivity
        // Zero after masking means NEW_TASK is absent, so a page started from an activity joins
        // the caller's task.
        assertEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(OutageActivity::class.java, started).setup().get()
        // Only title and message: an outage with no link yields no button child.
        assertEquals(2, views(activity).size)
    }
}
