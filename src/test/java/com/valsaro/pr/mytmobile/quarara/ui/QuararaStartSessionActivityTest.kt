/*
 * Opens the co-browse start screen from the "quarara" deeplink, with no local server set up, and
 * checks both ways out of its terms dialog. open starts Koin, confirms that the deeplink resolves
 * to QuararaStartSessionActivity and builds that activity. tearDown stops Koin after each test.
 * The second test depends on no consent service answering, so that accepting leads to the error
 * page.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.app.Application
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.testing.click
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The co-browse start screen that the "quarara" deeplink opens when no session is active.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaStartSessionActivityTest {
    @After
    fun tearDown() = stopAppKoin()

    private fun open(): QuararaStartSessionActivity {
        startAppKoin()
        val opened = openNativeFeature("quarara")!!
        // Checks that the deeplink resolves to this screen before the screen is built from its
        // Intent.
        assertEquals(QuararaStartSessionActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(QuararaStartSessionActivity::class.java, opened).setup().get()
    }

    @Test
    fun theTermsAreShownAndDecliningClosesTheScreen() {
        val activity = open()
        waitFor { activity.getString(R.string.tmo_quarara_terms_dialog_headline) in activity.texts() }
        // The title is checked only once the headline shows, because both belong to the same
        // dialog.
        assertTrue(activity.getString(R.string.tmo_quarara_terms_dialog_title) in activity.texts())

        // Declining records nothing and finishes the screen.
        activity.click(activity.getString(R.string.tmo_quarara_terms_dialog_no_thanks))
        waitFor { activity.isFinishing }
    }

    @Test
    fun aConsentThatCannotBeRecordedEndsOnTheTechnicalDifficultiesPage() {
        val activity = open()
        waitFor { activity.getString(R.string.tmo_quarara_terms_dialog_headline) in activity.texts() }
        activity.click(activity.getString(R.string.tmo_quarara_terms_dialog_accept_and_continue))

        // the consent service is not reachable: the error goes to the error page, signed out
        waitFor(30_000) { activity.isFinishing }
        // The shadow returns the last Intent the activity started; if none was started, the
        // component!! fails.
        val error = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, error.component!!.className)
        // The try-again key names the signed-out startup event.
        assertEquals("startup.event.try_again.unauth", error.getStringExtra("com.valsaro.pr.mytmobile.error.what_to_try_again"))
        assertEquals("QUARARA", error.getStringExtra("com.valsaro.pr.mytmobile.error.code"))
    }
}
