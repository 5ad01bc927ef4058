/*
 * Drives SearchActivity under Robolectric on the app's Koin graph, which is started before and
 * stopped after each test. The tests check three things: startSearch starts SearchActivity and the
 * nav host opens on the entry fragment; submitting a query moves to the results destination with
 * query and category arguments; and launchFragment routes by the bundle's page_type and holds a
 * request while paused. Each test finds the NavHostFragment by id and waits for the destination or
 * the fragment's view before acting on it.
 */
package com.valsaro.pr.mytmobile.search

import android.app.Activity
import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.search.ui.SearchEntryFragment
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The search screen as the toolbar's search icon opens it (SearchActivity.startSearch, as HomeActivity
// does), over the app's Koin graph.
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {
    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theSearchIconOpensTheEntryScreen() {
        // A plain Activity acts as the launcher, so the Intent that startSearch sends can be read
        // back from its shadow.
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startSearch(source, "navigation_bar", "home")
        val opened = shadowOf(source).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)

        // The captured Intent builds the real screen, as the system would start it.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waiting until the view is laid out, not just until the destination exists, ensures
        // searchView is in place before it is checked.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }

        val destination = host.navController.currentDestination!!
        // The entry fragment is the graph's start destination.
        assertEquals(host.navController.graph.startDestinationId, destination.id)
        assertEquals("searchEntryFragment", destination.label.toString())
        val entry = host.childFragmentManager.primaryNavigationFragment
        assertTrue(entry is SearchEntryFragment)
        // The search field has to be laid out, not merely inflated.
        assertTrue(entry!!.requireView().findViewById<android.view.View>(R.id.searchView).isLaidOut)
    }

    @Test
    fun submittingAQueryOpensItsResults() {
        // A bare Intent with no extras still opens on the entry destination.
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.isLaidOut == true }

        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("bill", true)
        waitFor { host.navController.currentDestination?.label == "SearchResultFragment" }

        val arguments = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("bill", arguments.getString("query"))
        // With no category chosen, the results open under "All".
        assertEquals("All", arguments.getString("category"))
    }

    // SearchActivity.launchFragment, as the native-page deeplink handler calls it from a result: a
    // page type opens its destination, others are dropped, and a request while paused waits.
    @Test
    fun aResultsPageOpensByItsTypeAndWaitsWhilePaused() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Only the destination needs to exist here, because no view is touched.
        waitFor { host.navController.currentDestination != null }
        // A null type leaves page_type out of the bundle entirely.
        fun page(type: String?) = android.os.Bundle().apply { type?.let { putString("page_type", it) } }

        activity.launchFragment(page(null))
        activity.launchFragment(page("tab_page"))
        // Neither the missing type nor "tab_page" navigates, so the entry fragment stays current.
        assertEquals("searchEntryFragment", host.navController.currentDestination!!.label)

        // While paused, the card request is held and the destination does not change; resume then
        // applies it.
        controller.pause()
        activity.launchFragment(page("card_page"))
        assertEquals("searchEntryFragment", host.navController.currentDestination!!.label)
        controller.resume()
        assertEquals("CardsViewFragment", host.navController.currentDestination!!.label)

        // Pops back to the entry fragment, so the web page request navigates from the same start.
        host.navController.popBackStack()
        activity.launchFragment(page("web_page"))
        assertEquals("searchWebContentFragment", host.navController.currentDestination!!.label)
    }
}
