/*
 * Runs the "/plans" card page with its first page load failing. It checks that the no-internet
 * error fragment comes up with its title and try-again texts while the activity stays open. It
 * then checks that the fragment's one button reloads the page until the card's first label reads
 * "Plans". The answer override decides which request fails, and pageLoads counts the attempts so
 * the final wait can tell the retry happened.
 */
package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.error.network.ErrorFragmentNoInternetStartup
import com.valsaro.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

// A card page whose first load fails (the card engine answers 500): the app's error UX shows the
// offline page over it, the activity goes on, and the page's Try again loads the page again, whose
// card then shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineCardPageTest : CardPageTesting() {
    /**
     * Count of requests for the plans page, shared by answer and the test's polling waits.
     */
    private val pageLoads = AtomicInteger()

    /**
     * Because && short-circuits, only requests for the plans path are counted. The first of them
     * gets 500 with an empty JSON object; every later one, like every other path, gets null.
     */
    override fun answer(path: String) =
        if (path == "v1/evaluate/card/plans" && pageLoads.incrementAndGet() == 1) 500 to "{}" else null

    @Test
    fun aPageWhoseLoadFailsShowsTheOfflinePageWhoseTryAgainLoadsItAgain() {
        val (controller, page) = openCardPage("/plans")
        val activity = controller.get()
        // Walks every child fragment manager too, so a nested offline fragment is still found.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        // Only a resumed instance counts, so one left behind but no longer resumed reads as gone.
        fun offline() = activity.supportFragmentManager.all().filterIsInstance<ErrorFragmentNoInternetStartup>().firstOrNull { it.isResumed }
        waitFor(30_000) { offline()?.view != null }
        val texts = (offline()!!.requireView() as ViewGroup).descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.title_internet_disabled), activity.getString(R.string.network_error_try_again))))
        assertFalse(activity.isFinishing)

        (offline()!!.requireView() as ViewGroup).descendants.filterIsInstance<Button>().single().performClick()
        // All three must hold at once: a second load was made, the offline fragment is gone, and
        // the page has its view again.
        waitFor(30_000) { pageLoads.get() >= 2 && offline() == null && page.view != null }
        assertEquals("Plans", waitForCard(page).findViewById<TextView>(id("label1")).text.toString())
        assertFalse(activity.isFinishing)
    }
}
