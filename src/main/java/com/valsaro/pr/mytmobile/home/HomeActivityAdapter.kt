/*
 * Supplies a view pager with one page per tab bar item, each wrapped in a HomeTabHostFragment
 * whose child is chosen in getItem from the tab's CTA template: web content for "web_page", cards
 * for "card_page", or a blank Fragment otherwise. instantiateItem then pushes the current CTA into
 * the hosted child, records the page in registeredFragments and counts down tabsReadyLatch. When
 * that latch reaches zero, a deeplink-ready event is broadcast on the event bus. destroyItem
 * removes pages from registeredFragments, so refreshWebViewTabs only reloads web views of pages
 * that are currently registered.
 */
package com.valsaro.pr.mytmobile.home

import android.util.SparseArray
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valsaro.cardengine.coredata.chrome.TabBarItem
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.cardengine.util.CardEngineUtil
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.home.card.CardsViewFragment
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import com.valsaro.pr.mytmobile.home.webcontent.ui.LazyWebContentFragment
import java.util.concurrent.CountDownLatch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class HomeActivityAdapter(
    fm: FragmentManager?
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), KoinComponent {
    private val eventBus: EventBus by inject()
    private val chromeManager: ChromeManager by inject()

    /**
     * Keyed by pager position; an entry is added in instantiateItem and removed in destroyItem.
     */
    val registeredFragments = SparseArray<Fragment>()

    /**
     * This reads chromeManager during construction, so Koin must be able to resolve ChromeManager
     * before the adapter is created.
     */
    val tabsReadyLatch = CountDownLatch(chromeManager.getTabCount())

    /**
     * Both values are read once when the adapter is built; every later lookup by position goes
     * through them.
     */
    private val ctaMap = chromeManager.getCtas()
    private val tabBar = chromeManager.getTabConfigs()

    /**
     * A missing tab bar or item list yields zero pages.
     */
    override fun getCount(): Int = tabBar?.items?.size ?: 0

    override fun getItem(position: Int): Fragment {
        // An absent tab item gives the CTA id "", which is then used as the map key.
        val tabCta = ctaMap[getTabCtaId(position)]
        val prefetch = isTabPrefetch(position)

        // If cta content for this tab could not be retrieved, return an empty Fragment.
        when {
            CardEngineUtil.isCtaPayloadEmpty(tabCta) -> {
                return HomeTabHostFragment.newInstanceWithChild(Fragment())
            }
            // A payload with a null or empty templateId also gets a blank child.
            tabCta?.ctaPayload?.templateId.isNullOrEmpty() -> {
                return HomeTabHostFragment.newInstanceWithChild(Fragment())
            }
            tabCta?.ctaPayload?.templateId == "web_page" -> {
                val child = when (tabCta?.ctaId) {
                    // Bill and shop tabs load lazily unless the tab is marked for prefetch
                    "chrome_bill", "chrome_shop" ->
                        if (prefetch) {
                            WebContentFragment.newInstance(tabCta)
                        } else {
                            LazyWebContentFragment.newInstance(tabCta)
                        }
                    else ->
                        WebContentFragment.newInstance(tabCta)
                }

                return HomeTabHostFragment.newInstanceWithChild(child)

            }
            tabCta?.ctaPayload?.templateId == "card_page" -> {
                return HomeTabHostFragment.newInstanceWithChild(
                    CardsViewFragment.newInstance(
                        tabCta,
                        isFirstTab = position == 0,
                        prefetch = tabCta.ctaId == "chrome_bill" && prefetch
                    )
                )
            }
            else -> {
                return HomeTabHostFragment.newInstanceWithChild(Fragment())
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getTabBarItem(position)?.title ?: ""
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base adapter may hand back an already existing fragment instead of calling getItem,
        // so the CTA is pushed into the child here as well.
        val fragment = super.instantiateItem(container, position) as Fragment
        val tabCta = ctaMap[getTabCtaId(position)]
        if (tabCta != null) {
            try {
                // If the page is not a HomeTabHostFragment, the cast throws; the catch below logs
                // it, and the page is still registered and counted.
                val child = (fragment as HomeTabHostFragment).getHostedChildFragment()
                if (child is TmoViewModelFragment) {
                    child.updateCta(tabCta)

                    TmoLog.d("<Home> instantiate " + tabCta.url + "\n" + (child as? TmoViewModelFragment)?.cta?.url)
                }
            } catch (exception: Exception) {
                TmoLog.e("<Home> instantiateItem failed", exception)
            }
        }

        registeredFragments.put(position, fragment)

        // Each instantiation counts down, including a page that is created again after
        // destroyItem.
        signalTabReady()
        return fragment
    }

    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }

    /**
     * Pages that are not registered, or whose child is not a WebContentFragment, are skipped.
     */
    fun refreshWebViewTabs() {
        val count = count
        for (i in 0 until count) {
            val tab = getRegisteredFragment(i)
            if (tab is HomeTabHostFragment) {
                val fragment = tab.getHostedChildFragment()
                if (fragment is WebContentFragment) {
                    val webView = (fragment).webView
                    webView?.reload()
                }
            }
        }
    }

    private fun getTabBarItem(position: Int): TabBarItem? = tabBar?.items?.get(position)

    fun getTabCtaId(position: Int): String = getTabBarItem(position)?.ctaId ?: ""

    /**
     * A missing item or flag counts as no prefetch.
     */
    private fun isTabPrefetch(position: Int) = getTabBarItem(position)?.prefetch ?: false

    private fun signalTabReady() {
        tabsReadyLatch.countDown()
        // The latch stays at zero once reached, so each later call broadcasts the event again.
        if (tabsReadyLatch.count == 0L) {

            eventBus.broadcastDefaultScope(BusEvent("home.event.ready.for.deeplink"))
        }
    }

    companion object
}
