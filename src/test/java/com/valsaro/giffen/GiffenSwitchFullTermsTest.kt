/*
 * Opens giffen from the 5G terms card and checks that the full terms page appears with no call to
 * the DAB stub. That stub returns null for every call.
 */
package com.valsaro.giffen

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's 5G terms card (prospect_5g_terms) opens giffen on the full 5G terms page
// (SWITCH_FULL_TERMS), whose text comes from the legal terms content (the bundled copy, with no
// content server here).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchFullTermsTest {
    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theTermsCardOpensTheFull5GTerms() = AnsweringDabServer { _, _ -> null }.use { server ->
        val activity = openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_5G_TERMS.value)
        // Collects the text of every TextView under a view, depth first; any view that is neither
        // a TextView nor a ViewGroup adds nothing.
        fun shownText(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { shownText(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The terms text is sought in the view tree, while the hub's first page is checked through
        // texts().
        settle(30_000) { "Full 5G terms" in shownText(activity.window.decorView) && "Bring my phone" !in activity.texts() }
        assertTrue(shownText(activity.window.decorView).toString(), "Full 5G terms" in shownText(activity.window.decorView))
        assertTrue(activity.texts().toString(), "Bring my phone" !in activity.texts())
        // The page loads its content without any request to the stub.
        assertTrue(server.requests.toString(), server.requests.isEmpty())
    }
}
