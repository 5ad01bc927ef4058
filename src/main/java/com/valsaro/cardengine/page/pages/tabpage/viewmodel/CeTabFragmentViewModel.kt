/*
 * Loads and organizes the cards for a tab page. loadTabCards stores the sub-navigation CTA and
 * fetches from the card base URL joined with that CTA's url. The fetch goes through the parent
 * fetchData and then fetchCards. setupTabTitleAndCards turns a returned CeData into parallel title
 * and card lists and picks the selected tab. subNavCta must be set before cardBaseUrl or
 * setupTabTitleAndCards runs, because both dereference it with !!.
 */
package com.valsaro.cardengine.page.pages.tabpage.viewmodel

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import com.valsaro.cardengine.page.pages.common.viewmodel.CeCardViewModel

internal class CeTabFragmentViewModel(
    application: Application,
    fragmentTag: String?
) : CeCardViewModel(application, fragmentTag) {
    var subNavCta: CeCta? = null
    /**
     * setupTabTitleAndCards only appends here, so a second call keeps the earlier entries.
     */
    val tabCards = ArrayList<CeCard>()
    val tabTitles = ArrayList<String>()
    var selectedTabId: String? = null

    public override fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean) {
        super.fetchData(url, cta, fromPullRefresh)
        // fetchCards gets the same url, cta and refresh flag, plus clientFacts.
        fetchCards(url, cta, fromPullRefresh, clientFacts)
    }

    @get:VisibleForTesting
    internal val cardBaseUrl: String
        get() = CeApiManager.getCardBaseUrl() + subNavCta!!.url

    fun loadTabCards(cta: CeCta?) {
        this.subNavCta = cta
        fetchData(cardBaseUrl, cta = cta, fromPullRefresh = false)
    }

    fun setupTabTitleAndCards(cardRequest: CeData) {
        if (!cardRequest.cards.isNullOrEmpty()) {
            for (card in cardRequest.cards) {
                // Throws if any card has no payload or no contentElements.
                val contentElementsList = card.payload!!.contentElements!!
                for (elements in contentElementsList) {
                    if ("tab_title" == elements.id) {
                        val tabTitle = elements.value?.get(0)
                        if (tabTitle != null) {
                            tabTitles.add(tabTitle)
                        }
                        // The card is added even when the title is null, so tabCards can be longer
                        // than tabTitles.
                        tabCards.add(card)
                        // This stores the matching card's title, not its id, and a later match
                        // overwrites an earlier one.
                        if (card.cardId == subNavCta!!.ctaPayload!!.tabId) {
                            selectedTabId = tabTitle
                        }
                        // Only the first tab_title element of each card is used.
                        break
                    }
                }
            }
            CeSdkLog.d("Tab Element size: " + tabTitles.size)
        }
    }
}
