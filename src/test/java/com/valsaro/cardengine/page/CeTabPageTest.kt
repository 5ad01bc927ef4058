/*
 * Checks a tab page. The server answers one group with two tab cards, and each tab card nests the
 * card it shows. The cta's tabId must select the second tab on open. Selecting the first tab must
 * move the pager and show that tab's nested card. Only one card request, for account, may reach
 * the server.
 */
package com.valsaro.cardengine.page

import android.app.Application
import com.google.android.material.tabs.TabLayout
import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.page.pages.tabpage.ui.CeTabFragment
import com.valsaro.cardengine.page.pages.tabpage.ui.CeTabViewPager
import com.valsaro.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.ExperimentalTime

// CeSDK's tab page, opened by a host's CeContainerFragment on a tab_page link: a tab for each card
// of the link's group that carries a tab title, each tab showing the cards of that card's content;
// the link's tab id selects the first tab shown, and a tab tapped shows its own cards.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CeTabPageTest : CeSdkPageTesting() {
    /**
     * Builds a tab card: tab_title gives the tab's text, and tab_cards nests the one card the tab
     * shows, whose cardId is the tab id plus "-card".
     */
    private fun tab(id: String, title: String, text: String) = CeCard(cardId = id, templateId = "card_page",
        payload = CardPayload(listOf(ContentElement(id = "tab_title", value = listOf(title)),
            ContentElement(id = "tab_cards", cards = listOf(CeCard(cardId = "$id-card", templateId = "two_label_box_cta",
                payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf(text))))))))))

    /**
     * Every group gets the same two tabs, Bill then Usage. Their cards are nested in the answer,
     * which is why the last assertion allows no further requests.
     */
    override fun cards(group: String) = CeData(pageId = group,
        cards = listOf(tab("bill-tab", "Bill", "Your bill"), tab("usage-tab", "Usage", "Your usage")))

    @Test
    fun tabPageShowsATabForEachCardAndTheTabTappedShowsItsCards() {
        // The tabId usage-tab matches the second tab card's cardId, so index 1 is expected to be
        // selected.
        val activity = openPage(CeCta(ctaId = "account_cta", url = "/account",
            ctaPayload = CeCtaPayload(templateId = "tab_page", tabId = "usage-tab")))
        val host = activity.supportFragmentManager.fragments.single() as CeHostPage
        val page = host.childFragmentManager.fragments.single() as CeTabFragment
        val tabs = page.requireView().findViewById<TabLayout>(R.id.account_tabs)
        val pager = page.requireView().findViewById<CeTabViewPager>(R.id.pager)
        // The tab count is 2 only once the account answer has been turned into tabs.
        waitFor(30_000) { tabs.tabCount == 2 }
        assertEquals(listOf("Bill", "Usage"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(1, pager.currentItem)
        // The pager can keep neighbouring tab fragments alive, so the tab on show is taken to be
        // the single resumed one. single throws if more than one is resumed.
        fun shown() = page.childFragmentManager.fragments.single { it.isResumed }.requireView()
        waitFor { page.childFragmentManager.fragments.count { it.isResumed } == 1 }
        assertEquals(listOf("Your usage"), firstCardTexts(shown()))

        tabs.getTabAt(0)!!.select()
        // The wait needs both the pager's move and the resumed fragment's text, so the switch is
        // not read half-way through.
        waitFor { pager.currentItem == 0 && page.childFragmentManager.fragments.singleOrNull { it.isResumed }?.let { texts(it.requireView()) } == listOf("Your bill") }
        assertEquals(listOf("Your bill"), firstCardTexts(shown()))
        // The tab switch caused no new card request; both tabs came from the one account answer.
        assertEquals(listOf("account"), cardGroupsAsked())
    }
}
