/*
 * Exercises two behaviors of the activities that host fragments, using IDPActivity opened through
 * openNativeFeature. First, replaceFragment called after the state has been saved and the activity
 * stopped does not swap the fragment until the activity starts and resumes again. Second, fragment
 * resume events collected from the bus through busEvents name only fragments that implement
 * FragmentAnalytics.PageInfoProvider. The subscription is made after Koin starts and disposed
 * before Koin stops, and resumedPages reads the collected events under the list's lock.
 */
package com.valsaro.pr.mytmobile.utils

import android.app.Application
import androidx.fragment.app.Fragment
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.FragmentAnalytics
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.payments.idp.ui.IDPActivity
import com.valsaro.testing.busEvents
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// What the app's fragment-hosting screens (CacheFragmentActivity over TmobileAnalyticsActivity)
// add, seen on the international data pass screen: a fragment swap waits while the screen's state
// is saved, and a shown page that names itself is reported to analytics.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheFragmentActivityTest {
    /**
     * Implements PageInfoProvider with a page id, so it counts as a page that names itself;
     * UnnamedPage does not.
     */
    class NamedPage : Fragment(), FragmentAnalytics.PageInfoProvider {
        override fun getPageId() = "named_page"
    }

    class UnnamedPage : Fragment()

    /**
     * Filled by the bus subscription, which may add from another thread, so it is read under its
     * own lock in resumedPages.
     */
    private val events = mutableListOf<BusEvent>()
    private lateinit var subscription: Disposable

    @Before
    fun setUp() {
        startAppKoin()
        subscription = busEvents(events)
    }

    @After
    fun tearDown() {
        subscription.dispose()
        stopAppKoin()
    }

    private fun resumedPages() = synchronized(events) {
        // mapNotNull drops resume events that carry no BusEventsFragment.Data.
        events.filter { it.name == "fragment.event.on_resume" }.mapNotNull { it.getData(BusEventsFragment.Data::class.java)?.className }
    }

    @Test
    fun aPageSwappedInWhileTheScreenIsStoppedIsShownWhenItComesBack() {
        val controller = Robolectric.buildActivity(IDPActivity::class.java, openNativeFeature("idp")).setup()
        val activity = controller.get()
        // Once the state is saved, an immediate fragment commit would not be allowed, so the swap
        // below has to be held back.
        controller.pause().saveInstanceState(android.os.Bundle()).stop()
        // the screen's own page: the nav host of the data pass graph
        val shown = activity.supportFragmentManager.findFragmentById(R.id.idp_fragment_container)

        val page = NamedPage()
        activity.replaceFragment(R.id.idp_fragment_container, page, false)
        // Running the pending transactions shows that nothing was queued for immediate execution.
        activity.supportFragmentManager.executePendingTransactions()
        // The nav host is still shown while the activity is stopped.
        assertSame(shown, activity.supportFragmentManager.findFragmentById(R.id.idp_fragment_container))

        controller.start().resume()
        // After start and resume the held-back swap has been applied.
        activity.supportFragmentManager.executePendingTransactions()
        assertSame(page, activity.supportFragmentManager.findFragmentById(R.id.idp_fragment_container))
    }

    @Test
    fun onlyAPageThatNamesItselfIsReportedWhenItResumes() {
        val activity = Robolectric.buildActivity(IDPActivity::class.java, openNativeFeature("idp")).setup().get()
        val unnamed = UnnamedPage()
        activity.replaceFragment(R.id.idp_fragment_container, unnamed, false)
        // The unnamed page is allowed to reach resumed, so it had its chance to be reported before
        // it is replaced.
        waitFor { unnamed.isResumed }
        activity.replaceFragment(R.id.idp_fragment_container, NamedPage(), false)
        waitFor { "NamedPage" in resumedPages() }
        // Checked after NamedPage's event has arrived, so any report of the unnamed page, which
        // resumed earlier, would already be in the list.
        assertFalse("UnnamedPage" in resumedPages())
    }
}
