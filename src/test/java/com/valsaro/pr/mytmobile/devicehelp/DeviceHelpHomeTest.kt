/*
 * Opens DeviceHelpActivity from the intent that the devicehelp native feature resolves to. It
 * reads views of the NavHostFragment's current fragment. It waits for the menu RecyclerView to
 * fill, checks the visible text of chosen rows, clicks the issue row, and waits for
 * DeviceHelpCompletedFragment to check that the solutions list offers a restart. Koin is started
 * in the test and stopped after it.
 */
package com.valsaro.pr.mytmobile.devicehelp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpActivity
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpCompletedFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The device help home that the "devicehelp" deeplink opens: its list is built from raw/device_help,
// and a tapped issue leads through the fix to that issue's solutions.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceHelpHomeTest {
    @After
    fun tearDown() = stopAppKoin()

    /**
     * Collects the text of shown TextViews depth-first, in child order. Hidden views are skipped,
     * so a row yields only what is on screen.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    // Each row of the list fills the list's height: scrolled to in turn
    private fun RecyclerView.row(position: Int): View {
        // A row outside the viewport has no view holder until the list scrolls to it and lays it
        // out, so the wait follows the scroll.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theConfiguredIssueIsListedAndOpensItsSolutions() {
        startAppKoin()
        val opened = openNativeFeature("devicehelp")!!
        assertEquals(DeviceHelpActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(DeviceHelpActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Looked up on each call, because the primary navigation fragment changes when the screen
        // navigates.
        fun list(id: Int): RecyclerView? = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById(id)

        // The list fills after setup returns, so the item count is polled.
        waitFor { (list(R.id.recycler_view_device_help_menu)?.adapter?.itemCount ?: 0) > 0 }
        val menu = list(R.id.recycler_view_device_help_menu)!!
        // the title, the one issue, the spacer and the no-recent-issue card
        assertEquals(4, menu.adapter!!.itemCount)
        assertEquals(listOf("What needs fixing?"), menu.row(0).texts())
        val issue = menu.row(1)
        assertEquals(listOf("No internet connection"), issue.texts())
        // Blank texts are dropped and the rest compared as a set, so the order of the card's texts
        // does not matter.
        assertEquals(setOf("No recent issues", "Issues you fix show up here."), menu.row(3).texts().filter { it.isNotEmpty() }.toSet())

        issue.performClick()
        // The wait is 30 seconds because the fix runs before navigation reaches the completed
        // screen.
        waitFor(30_000) { (host.childFragmentManager.primaryNavigationFragment as? DeviceHelpCompletedFragment)?.view != null }
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val solutions = page.findViewById<RecyclerView>(R.id.recycler_view_help_failed)
        val shown = (0 until solutions.adapter!!.itemCount).flatMap { solutions.row(it).texts() }
        assertTrue(shown.toString(), "Restart the device" in shown)
    }
}
